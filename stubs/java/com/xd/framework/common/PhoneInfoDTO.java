// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.framework.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.xd.framework.module.BaseDTO;

/**
 * Device and app fields that each report carries, signed over their values.
 */
public class PhoneInfoDTO extends BaseDTO {
    @JsonProperty("os")
    private String os;
    @JsonProperty("os_version")
    private String osVersion;
    @JsonProperty("model")
    private String model;
    @JsonProperty("package_name")
    private String packageName;
    @JsonProperty("app_version")
    private String appVersion;
    @JsonProperty("deviceid")
    private String deviceid;
    @JsonProperty("device_mark")
    private String deviceMark;
    @JsonProperty("device_mark_type")
    private int deviceMarkType;
    @JsonProperty("timestamp")
    private String timestamp;
    @JsonProperty("sign")
    private String sign;

    public PhoneInfoDTO setBaseValue(Activity activity) {
        os = "android";
        osVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        packageName = activity.getPackageName();
        try {
            appVersion = activity.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        return this;
    }

    public PhoneInfoDTO setDeviceid(String deviceid) {
        this.deviceid = deviceid;
        return this;
    }

    public PhoneInfoDTO setDeviceMark(String deviceMark) {
        this.deviceMark = deviceMark;
        return this;
    }

    public PhoneInfoDTO setDeviceMarkType(int deviceMarkType) {
        this.deviceMarkType = deviceMarkType;
        return this;
    }

    public PhoneInfoDTO setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * A hash of the other values, joined in their order.
     */
    public PhoneInfoDTO setSign() {
        sign = Integer.toHexString((os + osVersion + model + packageName + appVersion + deviceid + deviceMark
                + deviceMarkType + timestamp).hashCode());
        return this;
    }
}
