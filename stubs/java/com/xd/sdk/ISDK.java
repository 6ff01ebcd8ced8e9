// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.sdk;

import android.app.Activity;

public interface ISDK {
    void init(Activity activity);

    void uploadData(AnalysisData analysisData);
}
