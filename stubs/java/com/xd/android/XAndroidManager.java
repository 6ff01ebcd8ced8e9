// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.android;

import android.app.Activity;

/**
 * Keeps the activity that the app registers as the current one.
 */
public final class XAndroidManager {
    private static final XAndroidManager INS = new XAndroidManager();
    private Activity currActivity;

    public static XAndroidManager getIns() {
        return INS;
    }

    public Activity getCurrActivity() {
        return currActivity;
    }

    public void setCurrActivity(Activity activity) {
        currActivity = activity;
    }
}
