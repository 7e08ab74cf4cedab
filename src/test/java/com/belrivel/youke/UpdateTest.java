/*
 * Tests the app's version check against the replacement server. Each test sets the version the
 * server advertises, starts the splash (WelcomeActivity) and drives the update dialog by its
 * button texts. Together the tests cover three paths: a download that ends in an install intent, a
 * forced update that offers only quitting, and an ignored version. The ignored version is skipped
 * at later launches but still offered from the settings page. Device.start and Device.stop bracket
 * every test.
 */
package com.belrivel.youke;

import android.content.Intent;
import android.view.View;

import com.belrivel.youke.activity.GuideActivity;
import com.belrivel.youke.activity.mine.SettingActivity;
import com.belrivel.youke.activity.mine.WelcomeActivity;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    /**
     * Writes all three version fields under the server's monitor so they change together for any
     * code that reads them under the same lock. For example, ("2", "0") gives versionName "2.0",
     * which is the text the dialog shows as "发现新版本 2.0".
     */
    private static void serverVersion(String code, String forced) {
        synchronized (Device.server) {
            Device.server.state().version.versionCode = code;
            Device.server.state().version.versionName = code + ".0";
            Device.server.state().version.isRequestUpdate = forced;
        }
    }

    /** Starts the splash and waits for its update dialog. */
    private static WelcomeActivity splashWithDialog() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Both the forced and the optional dialogs in these tests show "立即更新", so waiting for it
        // works for either kind.
        Device.waitFor(() -> Device.dialogTexts().contains("立即更新"));
        return splash;
    }

    @Test
    public void newerVersionAtLaunchIsDownloadedAndInstalled() throws Exception {
        serverVersion("2", "0");
        splashWithDialog();
        assertTrue(Device.dialogTexts().containsAll(Arrays.asList("发现新版本 2.0", "忽略此版本", "以后再说")));
        Device.clickDialog("立即更新");
        // A one-element array lets the lambda store the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] install = new Intent[1];
        // getNextStartedActivity consumes each intent it returns, so the predicate keeps polling
        // until the installer intent appears.
        Device.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file begins with the code and name set by serverVersion("2", "0"), which
        // shows that it is the package for version 2.
        assertTrue(FileUtils.readFileToString(new File(install[0].getData().getPath()), StandardCharsets.UTF_8).startsWith("YOUKE-APK 2 2.0"));
    }

    @Test
    public void forcedUpdateCannotBeIgnoredAndQuittingClosesTheSplash() {
        // "1" marks the update as forced; the other tests pass "0".
        serverVersion("3", "1");
        WelcomeActivity splash = splashWithDialog();
        // A forced update offers no way to skip it.
        assertFalse(Device.dialogTexts().contains("忽略此版本"));
        Device.clickDialog("退出");
        assertTrue(splash.isFinishing());
        // Quitting only finishes the splash; it starts no other activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void ignoredVersionIsSkippedAtLaunchButOfferedInSettings() {
        serverVersion("2", "0");
        WelcomeActivity splash = splashWithDialog();
        Device.clickDialog("忽略此版本");
        assertTrue(Device.next(splash) instanceof GuideActivity);
        // A second launch with the same server version reaches GuideActivity without any click, so
        // the ignored version is no longer asked about at launch.
        assertTrue(Device.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()) instanceof GuideActivity);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View check = setting.findViewById(R.id.tv_check_version);
        Device.click(check);
        // The check button stays disabled while the request is in flight. It is enabled again once
        // the dialog is dismissed or the up-to-date toast is shown.
        assertFalse(check.isEnabled());
        Device.waitFor(() -> Device.dialogTexts().contains("立即更新"));
        // The dialog opened from settings never offers to ignore the version.
        assertFalse(Device.dialogTexts().contains("忽略此版本"));
        Device.clickDialog("以后再说");
        assertTrue(check.isEnabled());
        assertFalse(setting.isFinishing());

        // Version 1 is not newer, so the check ends in the "已是最新版" toast instead of a dialog.
        serverVersion("1", "0");
        Device.click(check);
        Device.waitFor(() -> "已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(check.isEnabled());
    }
}
