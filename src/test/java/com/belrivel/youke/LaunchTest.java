/*
 * Runs the splash screen WelcomeActivity through its launch paths. The first launch leads to the
 * guide and a later one to MainActivity. Missing permissions are requested, and a denial finishes
 * the splash. A version check that cannot reach the server shows a toast and finishes without
 * starting anything. Device.next waits for the started intent and builds that activity, which is
 * how the target of each path is checked.
 */
package com.belrivel.youke;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.belrivel.youke.activity.GuideActivity;
import com.belrivel.youke.activity.mine.WelcomeActivity;
import com.belrivel.youke.base.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    @Test
    public void splashChecksVersionThenOpensGuideOnFirstLaunchAndMainLater() {
        Activity guide = Device.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertTrue(guide instanceof GuideActivity);
        assertEquals(0, MyApplication.check.getCheckNum());

        // Clearing the first-launch flag makes the next splash skip the guide.
        MyApplication.guidePre.saveFirst(false);
        Activity main = Device.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
    }

    @Test
    public void splashAsksForMissingPermissionsClosesOnDenialAndGoesOnOnceGranted() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Device.start granted these three permissions; denying them again makes the splash ask.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        Device.waitFor(() -> (asked[0] = shadowOf(splash).getLastRequestedPermission()) != null);
        assertEquals(3, asked[0].requestedPermissions.length);
        int g = PackageManager.PERMISSION_GRANTED;
        // One denied permission out of three is enough to finish the splash.
        splash.onRequestPermissionsResult(asked[0].requestCode, perms, new int[]{g, g, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());

        // granted by the user: the check runs once and the guide opens once
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // This second splash asks again because the permissions are still denied.
        Device.waitFor(() -> shadowOf(again).getLastRequestedPermission() != null);
        shadowOf(again).clearNextStartedActivities(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // The request code of the first splash's request is reused for this result.
        again.onRequestPermissionsResult(asked[0].requestCode, perms, new int[]{g, g, g});
        assertTrue(Device.next(again) instanceof GuideActivity);
        assertTrue(again.isFinishing());
        // After one more idle no second start is queued, so the guide is opened once.
        Device.waitFor(() -> true);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void failedVersionCheckShowsTheErrorAndClosesTheSplash() {
        // With the server stopped before the splash is built, the version request fails.
        Device.stop();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Device.waitFor(splash::isFinishing);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
