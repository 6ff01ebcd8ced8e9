// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.sdk;

public enum AnalysisScene {
    SDK_INIT("sdk_init"),
    SDK_REGIST("sdk_regist"),
    SDK_LOGIN("sdk_login");

    private final String key;

    AnalysisScene(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
