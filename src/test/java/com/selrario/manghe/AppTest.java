/*
 * Robolectric tests of the app's activities, its channel id lookup and its manifest entries,
 * checked through ShadowLog, the latest shadow AlertDialog and the shadow package manager. The
 * helpers logged and setPackageChannel are shared with AnalysisTest. logged needs a whole message
 * to match exactly under its tag, and setPackageChannel writes the manifest meta-data that the
 * channel lookup reads. The back-press test installs a SecurityManager so that System.exit turns
 * into an exception it can catch.
 */
package com.selrario.manghe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.selrario.manghe.wxapi.WXEntryActivity;
import com.selrario.manghe.wxapi.WXPayEntryActivity;
import com.xd.android.XAndroidManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    /** What a channel build puts in the manifest. */
    static void setPackageChannel(String channelId) {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("channelId", channelId);
        // Replaces the package's whole meta-data with a bundle that holds only channelId, in the
        // package info that the shadow package manager hands out.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    @Test
    public void launcherStartsMainActivityAsTheCurrentActivity() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // onCreate must register the activity as XAndroidManager's current one, which later
        // channel lookups read.
        assertSame(activity, XAndroidManager.getIns().getCurrActivity());
        assertTrue(logged("MainActivity", "MainActivity onCreate"));
    }

    @Test
    public void firstBackPressStaysOpenAndASecondWithinTheIntervalExitsWithZero() {
        MainWebAppActivity activity = Robolectric.buildActivity(MainWebAppActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(logged("MainWebAppActivity", "再按一次退出程序"));
        assertFalse(activity.isFinishing());
        // checkPermission is left empty so every other check passes. checkExit throws with the
        // status in its message, so System.exit(0) comes back as an exception instead of stopping
        // the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Pressed again at once, well inside the interval, so the activity exits.
            activity.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so that later exits, such as the one in Start.main, work again.
            System.setSecurityManager(null);
        }
        // Because the exit threw, these pass only if the activity logs and finishes before it
        // calls System.exit.
        assertTrue(logged("MainWebAppActivity", "退出程序"));
        assertTrue(activity.isFinishing());
    }

    /** Opens with an xdConfig.properties whose interval is no number. */
    public static class BadConfigWebAppActivity extends MainWebAppActivity {
        @Override
        public AssetManager getAssets() {
            AssetManager assets = new AssetManager();
            // A relative path is resolved against the working directory, so bad-config.apk must be
            // built into target before this test runs.
            assets.addAssetPath(new File("target/bad-config.apk").getAbsolutePath());
            return assets;
        }
    }

    @Test
    public void intervalThatIsNoNumberShowsTheErrorAndStaysZero() {
        MainWebAppActivity activity = Robolectric.buildActivity(BadConfigWebAppActivity.class).setup().get();
        assertEquals("xdConfig配置DOUBLE_CLICK_INTERVAL错误:2s", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        activity.onBackPressed();
        // After the parse error the interval stays 0, which onBackPressed logs.
        assertTrue(logged("MainWebAppActivity", "onBackPressed:0"));
    }

    @Test
    public void channelIdIsTheConfiguredOneUnlessThePackageCarriesOne() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1001", new XdSDKForUniApp().getChannelId());
        setPackageChannel("2002");
        assertEquals("2002", new XdSDKForUniApp().getChannelId());
        // The lookup reads the current activity, which is now one without configuration.
        XAndroidManager.getIns().setCurrActivity(Robolectric.buildActivity(AnalysisTest.NoAssetsActivity.class).get());
        // The package channel 2002 is still set, so the null shows that a missing configuration is
        // reported before the package's channel is used.
        assertNull(new XdSDKForUniApp().getChannelId());
        assertEquals("缺乏xdConfig配置!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void weChatCallbacksAreExportedUnderTheirNamesAndOpen() throws Exception {
        for (Class<? extends Activity> callback : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            // Building the name from the fixed package string, not callback.getName(), makes
            // getActivityInfo throw NameNotFoundException unless the manifest entry has exactly
            // this name.
            ComponentName name = new ComponentName(context, "com.selrario.manghe.wxapi." + callback.getSimpleName());
            assertTrue(context.getPackageManager().getActivityInfo(name, 0).exported);
            assertFalse(Robolectric.buildActivity(callback).setup().get().isFinishing());
        }
    }
}
