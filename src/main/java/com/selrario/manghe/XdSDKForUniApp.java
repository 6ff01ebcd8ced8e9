/*
 * Uni-app module with one JavaScript-callable method returning the channel id, preferring the id
 * read from the installed package and falling back to channelId in xdConfig.properties.
 */
package com.selrario.manghe;

import android.app.Activity;
import android.util.Log;

import com.taobao.weex.annotation.JSMethod;
import com.xd.XUtils;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.properties.PropertiesUtils;

import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Properties;

public class XdSDKForUniApp extends UniModule {
    public static String TAG = "XdSDKForUniApp";

    /**
     * Runs off the UI thread, yet depends on MainActivity having stored the current activity
     * first.
     */
    @JSMethod(uiThread = false)
    public String getChannelId() {
        Activity activity = XAndroidManager.getIns().getCurrActivity();
        Properties config = PropertiesUtils.loadProperties(activity, "xdConfig.properties");
        // Without the configuration file the caller receives null after an error dialog.
        if (config == null) {
            XAndroidUtils.showErrorDialog(activity,"缺乏xdConfig配置!");
            return null;
        }
        String defaultChannelId = config.getProperty("channelId");
        String packageChannelId = XAndroidUtils.getChannelId(activity);

        // A non-empty package channel id wins even when the configured default is set.
        if (XUtils.isNotEmpty(packageChannelId))
        {
            //主渠道
            Log.d(TAG, "use packageChannelId：" + packageChannelId);
            return packageChannelId ;
        }
        else
        {
            //默认渠道
            Log.d(TAG, "use defaultChannelId：" + defaultChannelId);
            return defaultChannelId ;
        }
    }
}
