// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.sdk;

public enum XdExtraType {
    UID("uid"),
    PHONE("phone"),
    DEVICEID("deviceid"),
    DEVICEMARK("deviceMark"),
    DEVICEMARKTYPE("deviceMarkType");

    private final String name;

    XdExtraType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
