/*
 * Robolectric tests of LiveCourseListActivity. Each test opens the screen with type, class and
 * title extras and lets it settle before checking it. They cover paging through the recorded list,
 * opening a course and the search screen from it, and a category list that shows its own title and
 * no search button. They also check that the topbar wording changes once the check number is saved
 * as the running version code.
 */
package com.belrivel.youke;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrivel.youke.activity.CourseDetailActivity;
import com.belrivel.youke.activity.LiveCourseListActivity;
import com.belrivel.youke.activity.SearchActivity;
import com.belrivel.youke.base.MyApplication;
import com.fenrilio.helper.util.UtilApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    private static LiveCourseListActivity open(String type, String cls, String title) {
        Intent intent = new Intent().putExtra("type", type).putExtra("class", cls).putExtra("title", title);
        LiveCourseListActivity list = Robolectric.buildActivity(LiveCourseListActivity.class, intent).setup().get();
        // Lets the first page load before the list is returned.
        Device.settle();
        return list;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads only the rows that are currently attached, not every item in the adapter.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        return out;
    }

    /** Scrolls to the last row (which asks for the next page) and waits for the answer. */
    private static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Device.settle();
    }

    /**
     * Type 2 shows the 录播课 title and 10 rows, one more after reaching the end, and none after a
     * second scroll. Its last row opens course 201, and the search button opens SearchActivity.
     */
    @Test
    public void recordedCoursesLoadPageByPageAndARowOpensTheCourse() {
        LiveCourseListActivity list = open("2", null, null);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(Device.texts(list.findViewById(R.id.topbar)).contains("录播课"));
        assertEquals(10, rv.getAdapter().getItemCount());
        scrollToEnd(rv);
        assertEquals(11, rv.getAdapter().getItemCount());
        scrollToEnd(rv);
        assertEquals("the last page asks for no more", 11, rv.getAdapter().getItemCount());
        assertEquals("行测言语理解录播课", titles(rv).get(titles(rv).size() - 1));

        // Clicking the last attached row starts the detail screen with that course's id as an
        // extra.
        Device.click(rv.getChildAt(rv.getChildCount() - 1));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("id"));

        Device.click(list.findViewById(R.id.searchid));
        assertEquals(SearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With type 6, class 111 and a title, the topbar shows the passed title, the search view is
     * absent, and six courses are listed, with a free one first.
     */
    @Test
    public void categoryListsShowTheCoursesUnderTheCategoryWithItsTitleAndNoSearch() {
        LiveCourseListActivity list = open("6", "111", "行测");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(Device.texts(list.findViewById(R.id.topbar)).contains("行测"));
        // findViewById returns null, so the search view is not part of this layout at all.
        assertNull(list.findViewById(R.id.searchid));
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("免费行测入门录播课", titles(rv).get(0));
    }

    /**
     * Type 1 shows 直播课 until the saved check number equals the current version code; after that
     * the same list shows 视频课, and type 8 shows 精彩视频.
     */
    @Test
    public void liveWordingTurnsToVideoWordingInReviewMode() {
        assertTrue(Device.texts(open("1", null, null).findViewById(R.id.topbar)).contains("直播课"));
        // Saving the running version code switches the app into the review mode that the later
        // assertions expect.
        MyApplication.check.saveCheckNum(UtilApp.versionCode());
        assertTrue(Device.texts(open("1", null, null).findViewById(R.id.topbar)).contains("视频课"));
        assertTrue(Device.texts(open("8", null, null).findViewById(R.id.topbar)).contains("精彩视频"));
    }
}
