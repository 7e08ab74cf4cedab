/*
 * Checks the first-launch guide. Its pager has four pages, only the dot of the current page is
 * selected, and the enter button shows only on the last page. Clicking enter starts MainActivity,
 * finishes the guide and clears the first-launch flag, so a fresh splash then goes straight to
 * MainActivity.
 */
package com.belrivel.youke;

import android.support.v4.view.ViewPager;
import android.view.View;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    @Test
    public void fourPagesWithDotsThenEnterOpensMainAndTheGuideIsNotShownAgain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        View into = guide.findViewById(R.id.into);
        int[] dots = {R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4};
        assertEquals(4, pager.getAdapter().getCount());
        // Pages are visited out of order, so the dots are checked after moves both forward and
        // back; page 0 is the starting page, so it needs no setCurrentItem.
        for (int page : new int[]{0, 2, 1, 3}) {
            if (page > 0) pager.setCurrentItem(page);
            // A condition that is always true just idles the main looper once, letting page-change
            // callbacks run before the checks.
            Device.waitFor(() -> true);
            for (int i = 0; i < 4; i++) assertEquals(i == page, guide.findViewById(dots[i]).isSelected());
            assertEquals(page == 3, into.isShown());
        }
        assertTrue(MyApplication.guidePre.getFirst());
        Device.click(into);
        assertTrue(Device.next(guide) instanceof MainActivity);
        assertTrue(guide.isFinishing());
        assertFalse(MyApplication.guidePre.getFirst());
        // With the flag now false, a new splash skips the guide.
        assertTrue(Device.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()) instanceof MainActivity);
    }
}
