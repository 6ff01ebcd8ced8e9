/*
 * Analytics plugin that reads its endpoint and ids from xdAnalysis.properties at init, then turns
 * each AnalysisData upload into a JSON POST for the init, register or login scene. subInit has to
 * succeed first, since uploadData builds URLs from the uri, appId and channelId it stores. Device
 * and user values are re-read from the data's extras on every upload and kept in fields. postJson
 * only logs the outcome.
 */
package com.sdk.xd_analysis;

import android.app.Activity;

import com.sdk.xd_analysis.common.UrlKey;
import com.sdk.xd_analysis.dto.ActivateDTO;
import com.sdk.xd_analysis.dto.LoginDTO;
import com.sdk.xd_analysis.dto.RegisterDTO;
import com.xd.XUtils;
import com.xd.android.XAndroidUtils;
import com.xd.framework.module.BaseDTO;
import com.xd.http.HttpUtils;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.BaseSDK;
import com.xd.sdk.SDKResultCode;
import com.xd.sdk.SDKType;
import com.xd.sdk.XdExtraType;

import java.util.Properties;

public class XXdAnalysisSDK extends BaseSDK {
    String uri;
    String gameKey;
    String appId;
    String channelId;
    int uid;
    String deviceId;
    String deviceMark;

    XXdAnalysisSDK(SDKType sdkType) {
        super(sdkType);
    }

    @Override
    protected void subInit() {
        Activity activity = getActivity();
        Properties xp = PropertiesUtils.loadProperties(activity, "xdAnalysis.properties");
        // Without the file, init fails with INIT_FAIL after showing a dialog, and the fields stay
        // null.
        if (xp == null) {
            XAndroidUtils.showErrorDialog(activity, "缺乏xdAnalysis配置!");
            ErrorMsg errorMsg = ErrorMsg.fromCode(SDKResultCode.INIT_FAIL);
            initFail(errorMsg);
            return;
        }
        uri = xp.getProperty("uri");
        appId = xp.getProperty("appId");
        gameKey = xp.getProperty("gameKey");
        String defaultChannel = xp.getProperty("channelId");
        // A non-empty channel id from the package wins over the properties default; package "c1"
        // with default "c0" gives "c1".
        String channelId = XAndroidUtils.getChannelId(activity);
        if (XUtils.isNotEmpty(channelId)) {
            log("use packageChannelId：" + channelId);
            this.channelId = channelId;
        } else {
            log("use defaultChannelId：" + defaultChannel);
            this.channelId = defaultChannel;
        }
        initSucceed();
    }

    @Override
    public void uploadData(AnalysisData analysisData) {
        log("uploadData：" + analysisData.toString());
        // Whole seconds, truncated: 12345678 ms gives "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        String aKey = analysisData.getKey();
        // String.valueOf turns a missing extra into the text "null". For uid and deviceMarkType,
        // parseInt then throws NumberFormatException, so both must hold decimal integers even for
        // the init scene, which sends no uid.
        String xdUid = String.valueOf(analysisData.getXdExtra(XdExtraType.UID.getName()));
        uid = Integer.parseInt(xdUid);
        String phone = String.valueOf(analysisData.getXdExtra(XdExtraType.PHONE.getName()));
        deviceId = String.valueOf(analysisData.getXdExtra(XdExtraType.DEVICEID.getName()));
        deviceMark = String.valueOf(analysisData.getXdExtra(XdExtraType.DEVICEMARK.getName()));
        int deviceMarkType = Integer.parseInt("" + analysisData.getXdExtra(XdExtraType.DEVICEMARKTYPE.getName()));
        String url = "";
        // Scenes are matched by key, and each builds its path from the stored uri, appId and
        // channelId; uri "B", appId "7" and channelId "c1" give "B/web/7/c1/init". Register and
        // login also carry uid and phone.
        if (aKey.equals(AnalysisScene.SDK_INIT.getKey())) {
            url = UrlKey.ACTIVATE_PATH.getUrl(uri, appId, channelId);
            ActivateDTO activateDTO = ActivateDTO.create();
            activateDTO.setBaseValue(getActivity())
                    .setDeviceid(deviceId)
                    .setDeviceMark(deviceMark)
                    .setDeviceMarkType(deviceMarkType)
                    .setTimestamp(timestamp)
                    .setSign();
            postJson(url, activateDTO);

        } else if (aKey.equals(AnalysisScene.SDK_REGIST.getKey())) {
            url = UrlKey.REGISTER_PATH.getUrl(uri, appId, channelId);
            RegisterDTO registerDTO = RegisterDTO.create();
            registerDTO.setUid(uid)
                    .setPhone(phone)
                    .setBaseValue(getActivity())
                    .setDeviceid(deviceId)
                    .setDeviceMark(deviceMark)
                    .setDeviceMarkType(deviceMarkType)
                    .setTimestamp(timestamp)
                    .setSign();
            postJson(url, registerDTO);

        } else if (aKey.equals(AnalysisScene.SDK_LOGIN.getKey())) {
            url = UrlKey.LOGIN_PATH.getUrl(uri, appId, channelId);
            LoginDTO loginDTO = LoginDTO.create();
            loginDTO.setUid(uid)
                    .setPhone(phone)
                    .setBaseValue(getActivity())
                    .setDeviceid(deviceId)
                    .setDeviceMark(deviceMark)
                    .setDeviceMarkType(deviceMarkType)
                    .setTimestamp(timestamp)
                    .setSign();
            postJson(url, loginDTO);
        }
        // url stays empty only when no scene matched, so nothing was posted.
        if (XUtils.isEmpty(url)) {
            log("未知的上报key类型:" + aKey);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void subDestroy() {

    }

    private void postJson(String url, BaseDTO dto) {
        // Serializes the DTO with XUtils.toJson; the callback only logs, and the Object-typed
        // result is not read.
        HttpUtils.getIns().postJson(url, XUtils.toJson(dto), result -> {
            if (!result.isSuccessful()) {
                log("请求失败");
            } else {
                log("请求成功:");
            }
        }, Object.class);
    }
}
