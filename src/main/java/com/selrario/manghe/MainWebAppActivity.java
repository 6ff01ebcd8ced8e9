/*
 * Web app activity that reads a back-press interval in milliseconds from xdConfig.properties
 * before startup, then treats two back presses within that interval as a request to end the
 * process.
 */
package com.selrario.manghe;

import android.os.Bundle;
import android.util.Log;

import com.xd.android.XAndroidUtils;
import com.xd.properties.PropertiesUtils;

import io.dcloud.WebAppActivity;

import java.util.Properties;

public class MainWebAppActivity extends WebAppActivity {

    private static final String TAG = "MainWebAppActivity";
    private long mPressedTime = 0;
    private int DOUBLE_CLICK_INTERVAL = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Properties config = PropertiesUtils.loadProperties(this, "xdConfig.properties");
        String strInt = config.getProperty("DOUBLE_CLICK_INTERVAL") ;
        try {
            // A missing key gives null, which parseInt rejects; the caught failure leaves the
            // interval at 0 and only shows a dialog.
            DOUBLE_CLICK_INTERVAL = Integer.parseInt(strInt);
        } catch (Exception e) {
            Log.e(TAG, "Integer.parseInt Exception!");
            XAndroidUtils.showErrorDialog(this,"xdConfig配置DOUBLE_CLICK_INTERVAL错误:" + strInt);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 双击退出程序
     */
    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed:" + DOUBLE_CLICK_INTERVAL);
        // 双击退出程序.
        long nowTime = System.currentTimeMillis();// 获取本次按键时间
        // Example: with interval 2000, presses at 10000 and 11500 differ by 1500, not above 2000,
        // so the process exits; the first press passes because mPressedTime starts at 0.
        if ((nowTime - mPressedTime) > DOUBLE_CLICK_INTERVAL) {// 比较两次按键时间差
            Log.e(TAG, "再按一次退出程序");
            mPressedTime = nowTime;
            super.onBackPressed();
        } else{//退出程序
            Log.e(TAG, "退出程序");
            finish();
            System.exit(0);
        }

    }
}
