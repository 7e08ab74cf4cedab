/*
 * Checks the course tab of MainActivity, MyCourseDetailActivity for live and recorded courses, and
 * CourseHistoryListActivity, all against the server's seeded courses, chapters and watch records.
 * Tests find rows by text or position with waiting helpers. shown polls for a view with a given
 * text, item waits until a RecyclerView row is bound, and listOf climbs up to the list that holds
 * a view. opens clicks a view and asserts which screen started, returning its intent so extras can
 * be checked. Several tests refresh, or leave a screen, while requests are out, and then expect
 * Device.callbackErrors to be empty.
 */
package com.belrivel.youke;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivel.youke.activity.CourseHistoryListActivity;
import com.belrivel.youke.activity.FileReaderActivity;
import com.belrivel.youke.activity.LiveActivity;
import com.belrivel.youke.activity.MyCourseDetailActivity;
import com.belrivel.youke.activity.PlayVideoActivity;
import com.belrivel.youke.base.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    /**
     * The one-element array lets the lambda keep the view that Device.find returned, and waitFor
     * repeats the search until it is not null.
     */
    private static View shown(Activity a, String text) {
        View[] v = new View[1];
        Device.waitFor(() -> (v[0] = Device.find(a.getWindow().getDecorView(), text)) != null);
        return v[0];
    }

    /**
     * Three steps are needed. First wait until the adapter has more than `position` items, then
     * scroll so the row is laid out, then wait for its holder, because a row off screen has no
     * holder to return.
     */
    private static View item(RecyclerView rv, int position) {
        Device.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        Device.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Climbs the parents from `v` to the nearest enclosing RecyclerView, so `v` must lie inside
     * one.
     */
    private static RecyclerView listOf(View v) {
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }

    /** Clicks and returns the intent of the screen this started. */
    private static Intent opens(Activity from, View view, Class<?> screen) {
        // The intent is taken from the shadow's queue, so each call checks only what this click
        // started.
        Device.click(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Member 1 watched chapter 1012 (on air now) last. */
    private static void watchLiveChapter() {
        synchronized (Device.server) {
            // This record makes chapter 1012 the first row of the watch history in the last test,
            // with the live room it opens.
            State.Watch w = new State.Watch();
            w.mid = "1";
            w.zid = "1012";
            w.time = 30;
            w.updated = 100;
            Device.server.state().watches.add(w);
        }
    }

    @Test
    public void myCoursesShowHistoryTodaysLiveWithDotsAndCategoryTabs() {
        // Member 1 is given course 205, so the second category tab has a course to open.
        synchronized (Device.server) { Device.server.state().member("1").owned.add("205"); }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Device.click(main.findViewById(R.id.tab_course));
        View page = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        // While logged out, the refresh layout is invisible.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.refreshLayout).getVisibility());

        Device.loginAs("1", "abc12345");
        // The login happens outside the UI, so pause and resume are needed for the tab to reload
        // as member 1.
        controller.pause().resume();
        RecyclerView history = page.findViewById(R.id.recyclerView_history);
        assertEquals("第2节 语句排序", text(item(history, 0), R.id.name));
        assertEquals("第1讲 言语理解", text(item(history, 1), R.id.name));

        RecyclerView live = page.findViewById(R.id.recyclerView_live);
        RecyclerView dots = page.findViewById(R.id.recyclerView_indicate);
        assertEquals("第2讲 逻辑填空", text(item(live, 0), R.id.title));
        assertEquals("张老师", text(item(live, 0), R.id.name));
        assertEquals(2, live.getAdapter().getItemCount());
        assertEquals(2, dots.getAdapter().getItemCount());
        // In the indicator, type 1 marks the dot of the current live item and type 2 every other
        // dot. Scrolling the live list to item 1 swaps the two.
        assertEquals(1, dots.getAdapter().getItemViewType(0));
        assertEquals(2, dots.getAdapter().getItemViewType(1));
        live.smoothScrollToPosition(1);
        Device.waitFor(() -> dots.getAdapter().getItemViewType(1) == 1);
        assertEquals(2, dots.getAdapter().getItemViewType(0));
        Intent room = opens(main, item(live, 1), LiveActivity.class);
        assertEquals("90002", room.getStringExtra("imroom"));

        // History row 0 opens the player on chapter 2012 at position "300".
        Intent play = opens(main, item(history, 0), PlayVideoActivity.class);
        assertEquals("2012", play.getStringExtra("jid"));
        assertEquals("300", play.getStringExtra("position"));

        // The first category lists 3 courses. Clicking the other category tab shows course 205,
        // and its row opens the detail screen with id "205".
        RecyclerView courses = listOf(shown(main, "免费行测入门录播课"));
        assertEquals(3, courses.getAdapter().getItemCount());
        Device.click(Device.find(main.getWindow().getDecorView(), "教师"));
        Intent detail = opens(main, listOf(shown(main, "教师职业理念录播课")).getChildAt(0), MyCourseDetailActivity.class);
        assertEquals("205", detail.getStringExtra("id"));

        // a pull-to-refresh loads everything again and builds the category tabs anew
        ViewPager tabs = page.findViewById(R.id.viewpager);
        // The first adapter is kept so the wait below can tell when the refresh has put in a new
        // one.
        PagerAdapter first = tabs.getAdapter();
        Device.pullToRefresh(page.findViewById(R.id.refreshLayout));
        Device.waitFor(() -> tabs.getAdapter() != first);
        assertEquals(List.of(), Device.callbackErrors());
    }

    @Test
    public void myCourseDetailChaptersOpenLiveReplayAndDocumentsAndPagesCommentsWithLikes() {
        Device.loginAs("1", "abc12345");
        // Element 1 of chapter("1013") is cast to State.Chapter, and setting its day to 1 makes
        // that chapter upcoming whatever the hour.
        synchronized (Device.server) { ((State.Chapter) Device.server.state().chapter("1013")[1]).day = 1; } // upcoming at any hour
        ActivityController<MyCourseDetailActivity> screen = Robolectric.buildActivity(MyCourseDetailActivity.class, new Intent().putExtra("id", "101")).setup();
        MyCourseDetailActivity a = screen.get();
        RecyclerView chapters = listOf(shown(a, "第1讲 言语理解"));
        // Rows 0, 1 and 2 are a replay, a chapter on air and an upcoming one, each with its own
        // left label.
        View replay = item(chapters, 0), onAir = item(chapters, 1), upcoming = item(chapters, 2);
        assertEquals("回放", text(replay, R.id.left_menu));
        assertEquals("暂无文档", text(replay, R.id.right_menu));
        assertEquals("进入直播间", text(onAir, R.id.left_menu));
        assertEquals("等待直播", text(upcoming, R.id.left_menu));
        // The replay plays media/1011.mp4, and the chapter on air opens room "90001".
        assertTrue(opens(a, replay.findViewById(R.id.ll_left), PlayVideoActivity.class).getStringExtra("url").endsWith("media/1011.mp4"));
        assertEquals("90001", opens(a, onAir.findViewById(R.id.ll_left), LiveActivity.class).getStringExtra("imroom"));

        // Downloading shows a success dialog and switches the right label to view the document.
        // The row is fetched again because it is rebound, and the next click opens
        // FileReaderActivity with the document's text.
        assertEquals("下载文档", text(onAir, R.id.right_menu));
        Device.click(onAir.findViewById(R.id.ll_right));
        Device.waitFor(() -> Device.dialogTexts().contains("下载成功"));
        Device.waitFor(() -> "查看文档".equals(text(item(chapters, 1), R.id.right_menu)));
        Device.click(item(chapters, 1).findViewById(R.id.ll_right));
        FileReaderActivity reader = Device.next(a);
        shown(reader, "第2讲 逻辑填空");
        assertTrue(String.join("\n", Device.texts(reader.getWindow().getDecorView())).contains("本讲要点见课程视频。"));

        // The comment tab's first page has 10 rows, led by the pinned comment.
        Device.click(Device.find(a.getWindow().getDecorView(), "评论"));
        RecyclerView comments = listOf(shown(a, "置顶 老师讲得很清楚，收获很大！"));
        assertEquals(10, comments.getAdapter().getItemCount());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) comments.getParent();
        synchronized (Device.server) { // the end of the list is reached while a refresh is out: no page is asked
            Device.pullToRefresh(refresh);
            // The scroll gets 200 ms to reach row 9, and the adapter must then report no load in
            // progress.
            comments.scrollToPosition(9);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertNotNull(comments.findViewHolderForAdapterPosition(9));
            assertFalse(((BaseQuickAdapter<?, ?>) comments.getAdapter()).isLoading());
        }
        // After the block the refresh completes with 12 comments. Row 1 shows 1 like, and clicking
        // it drops the count to 0 and leaves the server's comment "2" with no likes.
        Device.waitFor(() -> comments.getAdapter().getItemCount() == 12);
        assertEquals("1", text(item(comments, 1), R.id.thumb_up_num));
        Device.click(item(comments, 1).findViewById(R.id.thumb_up));
        Device.waitFor(() -> "0".equals(text(item(comments, 1), R.id.thumb_up_num)));
        assertTrue(Device.server.state().comment("2").likes.isEmpty());

        synchronized (Device.server) { // the screen is left while a like and a page are out
            Device.click(item(comments, 1).findViewById(R.id.thumb_up));
            Device.pullToRefresh(refresh);
            screen.pause().stop().destroy();
        }
        // Device.settle lets the pending like and page finish after the screen is destroyed, and
        // none of their callbacks may raise an error.
        Device.settle();
        assertEquals(List.of(), Device.callbackErrors());
    }

    @Test
    public void recordedCourseChaptersShowTitleAndPlay() {
        Device.loginAs("1", "abc12345");
        // Course 201 is a recorded course. Its chapter row shows a play label, hides the name, and
        // opens the player on chapter "2011".
        MyCourseDetailActivity a = Robolectric.buildActivity(MyCourseDetailActivity.class, new Intent().putExtra("id", "201")).setup().get();
        RecyclerView chapters = listOf(shown(a, "第1节 选词填空"));
        View row = item(chapters, 0);
        assertEquals("播放", text(row, R.id.left_menu));
        assertEquals(View.GONE, row.findViewById(R.id.name).getVisibility());
        assertEquals("2011", opens(a, row.findViewById(R.id.ll_left), PlayVideoActivity.class).getStringExtra("jid"));
    }

    @Test
    public void watchHistoryRowsOpenLiveRoomOrPlayerAtSavedPosition() {
        Device.loginAs("1", "abc12345");
        watchLiveChapter();
        CourseHistoryListActivity a = Robolectric.buildActivity(CourseHistoryListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Row 0 is the on-air chapter from watchLiveChapter, row 1 a recorded one and row 2 a
        // replay.
        View onAir = item(list, 0), recorded = item(list, 1), replay = item(list, 2);
        assertEquals("第2讲 逻辑填空", text(onAir, R.id.name));
        assertEquals(View.GONE, onAir.findViewById(R.id.tv_progress).getVisibility());
        // The recorded row's progress text comes from the saved position of 300 seconds, shown as
        // 5 minutes 0 seconds, and its time view is hidden.
        assertEquals("已观看5分0秒", text(recorded, R.id.tv_progress));
        assertEquals(View.GONE, recorded.findViewById(R.id.tv_time).getVisibility());
        Intent room = opens(a, onAir, LiveActivity.class);
        assertEquals("90001", room.getStringExtra("imroom"));
        assertEquals("1012", room.getStringExtra("jid"));
        // The replay row opens the player at its saved position of "600".
        assertEquals("600", opens(a, replay, PlayVideoActivity.class).getStringExtra("position"));

        // The recorded row opens the player on chapter 2012 at position 300, the same position its
        // progress text shows.
        Intent play = opens(a, recorded, PlayVideoActivity.class);
        assertEquals("2012 300", play.getStringExtra("jid") + " " + play.getStringExtra("position"));
    }
}
