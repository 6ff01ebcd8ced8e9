/*
 * Runs the app once end to end as a Robolectric test, printing every log to standard output. It
 * starts the launcher activity, opens MainWebAppActivity, prints the channel id, posts one report
 * per AnalysisScene, prints a token result and presses back twice. The launcher must be set up
 * first, because the channel lookup and the plug-in's init read XAndroidManager's current
 * activity. The back presses come last because the second is the exit that AppTest expects to call
 * System.exit(0).
 */
package com.selrario.manghe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mobile.auth.z.a;
import com.sdk.xd_analysis.XXdAnalysisSDKFactory;
import com.xd.android.XAndroidManager;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.ISDK;
import com.xd.sdk.XdExtraType;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * Starts the app under Robolectric with the stand-in server up and does the host's part:
 * {@code mvn -q test-compile exec:exec}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // JUnitCore.runClasses prints nothing itself, so failure traces are printed here before
        // the exit code is chosen.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent, so the activity started is whichever one the
        // manifest declares as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();

        MainWebAppActivity webApp = Robolectric.buildActivity(MainWebAppActivity.class).setup().get();
        System.out.println("getChannelId() = " + new XdSDKForUniApp().getChannelId());

        ISDK sdk = new XXdAnalysisSDKFactory().createSDK();
        sdk.init(XAndroidManager.getIns().getCurrActivity());
        for (AnalysisScene scene : AnalysisScene.values()) {
            sdk.uploadData(new AnalysisData(scene.getKey())
                    .putXdExtra(XdExtraType.UID.getName(), 10086)
                    .putXdExtra(XdExtraType.PHONE.getName(), "13800000000")
                    .putXdExtra(XdExtraType.DEVICEID.getName(), "device-1")
                    .putXdExtra(XdExtraType.DEVICEMARK.getName(), "mark-1")
                    .putXdExtra(XdExtraType.DEVICEMARKTYPE.getName(), 1));
            // Each post is awaited for up to 10 seconds before the next scene is sent, and the
            // received entry is discarded.
            StandInServer.RECEIVED.poll(10, TimeUnit.SECONDS);
        }

        TokenTest.Recorder token = new TokenTest.Recorder();
        // 5000 is the timeout in milliseconds, as TokenTest's request shows. If nothing arrives,
        // the poll below prints "token null".
        new a().a(context, 5000, 1, token);
        System.out.println("token " + token.results.poll(10, TimeUnit.SECONDS));

        webApp.onBackPressed();
        webApp.onBackPressed();
    }
}
