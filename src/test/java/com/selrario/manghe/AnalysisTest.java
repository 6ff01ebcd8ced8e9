/*
 * Runs the analytics plug-in made by XXdAnalysisSDKFactory under Robolectric. Each test inits it
 * with an activity, uploads one report, and then checks one of three things: what StandInServer
 * received, what was logged under the tag XD_ANALYSIS, or which dialog was shown. Each entry
 * polled from StandInServer.RECEIVED is read as the request path at index 0 and the JSON body at
 * index 1.
 */
package com.selrario.manghe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.sdk.xd_analysis.XXdAnalysisSDKFactory;
import com.xd.sdk.AnalysisData;
import com.xd.sdk.AnalysisScene;
import com.xd.sdk.ISDK;
import com.xd.sdk.XdExtraType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with a fresh
     * plug-in that has not been initialised.
     */
    private final ISDK sdk = new XXdAnalysisSDKFactory().createSDK();
    private Activity activity;

    /** An activity whose assets hold no xdAnalysis.properties. */
    public static class NoAssetsActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Emptied before each test so that a post left over from an earlier test cannot satisfy
        // this test's poll.
        StandInServer.RECEIVED.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Carries all five extras. UID is an int, so the body check below can expect the unquoted
     * "uid":7.
     */
    private static AnalysisData report(String key) {
        return new AnalysisData(key)
                .putXdExtra(XdExtraType.UID.getName(), 7)
                .putXdExtra(XdExtraType.PHONE.getName(), "13800000000")
                .putXdExtra(XdExtraType.DEVICEID.getName(), "device-7")
                .putXdExtra(XdExtraType.DEVICEMARK.getName(), "mark-7")
                .putXdExtra(XdExtraType.DEVICEMARKTYPE.getName(), 1);
    }

    @Test
    public void initThenLoginUploadPostsTheReportToTheServer() throws Exception {
        sdk.init(activity);
        sdk.uploadData(report(AnalysisScene.SDK_LOGIN.getKey()));
        // Waits up to 10 seconds for the upload. If the poll returns null, the next line fails
        // with a NullPointerException rather than an assertion message.
        String[] received = StandInServer.RECEIVED.poll(10, TimeUnit.SECONDS);
        // The segment 1001 is the configured channel, and login follows from the sdk_login key;
        // compare /web/10/2002/register below.
        assertEquals("/web/10/1001/login", received[0]);
        assertTrue(received[1], received[1].contains("\"uid\":7") && received[1].contains("\"phone\":\"13800000000\"")
                && received[1].contains("\"deviceid\":\"device-7\"") && received[1].contains("\"device_mark\":\"mark-7\""));
    }

    @Test
    public void unknownKeyIsLoggedAndPostsNothing() throws Exception {
        sdk.init(activity);
        sdk.uploadData(report("sdk_pay"));
        assertTrue(AppTest.logged("XD_ANALYSIS", "未知的上报key类型:sdk_pay"));
        assertNull(StandInServer.RECEIVED.poll(1, TimeUnit.SECONDS));
    }

    @Test(expected = NumberFormatException.class)
    public void missingUidThrows() {
        sdk.init(activity);
        // Only DEVICEMARKTYPE is set, so with no UID the upload throws NumberFormatException on
        // the calling thread.
        sdk.uploadData(new AnalysisData(AnalysisScene.SDK_INIT.getKey()).putXdExtra(XdExtraType.DEVICEMARKTYPE.getName(), 1));
    }

    @Test
    public void packageChannelWinsOverTheConfiguredOneInTheUrl() throws Exception {
        // Set before init, the manifest channel 2002 replaces the configured 1001 in the URL.
        AppTest.setPackageChannel("2002");
        sdk.init(activity);
        sdk.uploadData(report(AnalysisScene.SDK_REGIST.getKey()));
        assertEquals("/web/10/2002/register", StandInServer.RECEIVED.poll(10, TimeUnit.SECONDS)[0]);
    }

    @Test
    public void missingConfigShowsTheDialogAndFailsInit() {
        // With NoAssetsActivity the configuration is missing, so init must both show the dialog
        // and log the failure text below.
        sdk.init(Robolectric.buildActivity(NoAssetsActivity.class).setup().get());
        assertEquals("缺乏xdAnalysis配置!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(AppTest.logged("XD_ANALYSIS", "init fail: ErrorMsg{code=INIT_FAIL}"));
    }
}
