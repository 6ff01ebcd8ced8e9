// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.sdk;

import android.app.Activity;
import android.util.Log;

import com.xd.result.ErrorMsg;

/**
 * Keeps the activity and type of an SDK plug-in; init runs the plug-in's subInit.
 */
public abstract class BaseSDK implements ISDK {
    private final SDKType sdkType;
    private Activity activity;

    protected BaseSDK(SDKType sdkType) {
        this.sdkType = sdkType;
    }

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        subInit();
    }

    protected abstract void subInit();

    protected abstract void subDestroy();

    public Activity getActivity() {
        return activity;
    }

    protected void log(String msg) {
        Log.d(sdkType.name(), msg);
    }

    protected void initSucceed() {
        log("init succeed");
    }

    protected void initFail(ErrorMsg errorMsg) {
        log("init fail: " + errorMsg);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
