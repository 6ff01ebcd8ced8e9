// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class XAndroidUtils {
    private XAndroidUtils() {
    }

    public static void showErrorDialog(Activity activity, String msg) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The channel id that a channel build puts in the application's meta-data "channelId", else null.
     */
    public static String getChannelId(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channelId = metaData == null ? null : metaData.get("channelId");
            return channelId == null ? null : String.valueOf(channelId);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
