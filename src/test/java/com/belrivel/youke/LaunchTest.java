package com.belrivel.youke;

import android.app.Activity;

import com.belrivel.youke.activity.GuideActivity;
import com.belrivel.youke.activity.mine.WelcomeActivity;
import com.belrivel.youke.base.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

        MyApplication.guidePre.saveFirst(false);
        Activity main = Device.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
    }
}
