/*
 * Entry activity that runs the platform startup, then registers itself as the current activity,
 * which the channel-id module later reads to load its configuration.
 */
package com.selrario.manghe;

import android.os.Bundle;
import android.util.Log;

import com.xd.android.XAndroidManager;

import io.dcloud.PandoraEntry;

public class MainActivity extends PandoraEntry {
    private static final String TAG = "MainActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "MainActivity onCreate");
        XAndroidManager.getIns().setCurrActivity(this);
    }
}
