/*
 * Exercises the home tab of MainActivity against the local server. setUp builds the activity and
 * waits until requests are done and the recommend list has three laid-out rows. The tests read the
 * banner, the news ticker and the course lists, and click rows and menu entries to check the
 * intents they start. Others refresh after changing the server state, and detach and re-attach the
 * home fragment while a request is out. Row texts come from laid-out children and item counts come
 * from the adapters.
 */
package com.belrivel.youke;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivel.youke.activity.BreakingNewsActivity;
import com.belrivel.youke.activity.CourseDetailActivity;
import com.belrivel.youke.activity.CourseTypeActivity;
import com.belrivel.youke.activity.LiveCourseListActivity;
import com.belrivel.youke.activity.SearchActivity;
import com.belrivel.youke.activity.WebActivity;
import com.belrivel.youke.view.TextSwitchView;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Device.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /** Until every request's callbacks ran and the lists are laid out. */
    private void settle() {
        // Requests settling is not enough, because rows are laid out afterwards; the second wait
        // lasts until the recommend list shows three children.
        Device.settle();
        Device.waitFor(() -> rows(R.id.recyclerView_recommend).size() == 3);
    }

    @After
    public void tearDown() { Device.stop(); }

    private List<String> rows(int id) {
        RecyclerView rv = main.findViewById(id);
        List<String> out = new ArrayList<>();
        // Takes the first shown text of each laid-out row; a row with no text would make get(0)
        // throw.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(Device.texts(rv.getChildAt(i)).get(0));
        return out;
    }

    private int count(int id) {
        return ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount();
    }

    private String ticker() {
        // The switcher's current view holds the ticker line shown now.
        return ((TextView) ((TextSwitchView) main.findViewById(R.id.tv_message)).getCurrentView()).getText().toString();
    }

    private Intent clickRow(int list, int position) {
        // Returns null when the click started nothing.
        Device.click(((RecyclerView) main.findViewById(list)).getChildAt(position));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannerNewsAndCourseListsWhoseRowsOpenTheirCourses() {
        assertEquals("直播课", ((TextView) main.findViewById(R.id.tv_live_course)).getText().toString());
        assertEquals("笔试经验分享", ticker());
        assertEquals(3, count(R.id.recyclerView_fantastic));
        assertEquals(3, count(R.id.recyclerView_free));
        assertEquals("免费教师资格入门课", rows(R.id.recyclerView_free).get(0));
        assertEquals("数量关系录播课", rows(R.id.recyclerView_recommend).get(0));

        // The banner's first child is its ViewPager, and the pager's children are its laid-out
        // pages.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_bv)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        Device.click(pager.getChildAt(0));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url points at the local server's port, so banner links are served by the same server
        // as the requests.
        assertEquals(Device.server.port(), android.net.Uri.parse(web.getStringExtra("url")).getPort());
        assertEquals("/page/news/1.html", android.net.Uri.parse(web.getStringExtra("url")).getPath());
        Device.click(pager.getChildAt(1));
        assertNull("a banner without action opens nothing", shadowOf(main).getNextStartedActivity());

        Intent detail = clickRow(R.id.recyclerView_fantastic, 0);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("id"));
        assertEquals("303", clickRow(R.id.recyclerView_free, 0).getStringExtra("id"));
        assertEquals("202", clickRow(R.id.recyclerView_recommend, 0).getStringExtra("id"));
    }

    @Test
    public void menuEntriesOpenTheirScreensWithTheirListTypes() {
        // ids and types pair up by index, so menu_free and ll_free both expect "3".
        int[] ids = {R.id.menu_live, R.id.menu_record, R.id.menu_free, R.id.ll_free, R.id.ll_recommend, R.id.ll_live};
        String[] types = {"1", "2", "3", "3", "4", "8"};
        for (int i = 0; i < ids.length; i++) {
            Device.click(main.findViewById(ids[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(LiveCourseListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
        // These entries are checked only for the screen they open, not for extras.
        int[] plain = {R.id.menu_all, R.id.ll_search, R.id.ll_breaking_news};
        Class<?>[] screens = {CourseTypeActivity.class, SearchActivity.class, BreakingNewsActivity.class};
        for (int i = 0; i < plain.length; i++) {
            Device.click(main.findViewById(plain[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pullToRefreshLoadsTheNewIndexAndStopsTheSpinner() {
        synchronized (Device.server) {
            // Giving the first news item this date makes the ticker show its title, as asserted
            // below.
            Device.server.state().news.get(0).cd = "2030-01-01 00:00";
            // Course 303 is the first free row in the first test, so removing it leaves two free
            // rows after the refresh.
            Device.server.state().courses.removeIf(c -> c.id == 303);
        }
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Calls the layout's listener directly, so the spinner stops only when the app's refresh
        // handling turns it off.
        Device.pullToRefresh(refresh);
        Device.waitFor(() -> !refresh.isRefreshing());
        assertEquals(Device.server.state().news.get(0).title, ticker());
        assertEquals("免费申论公开课直播", rows(R.id.recyclerView_free).get(0));
        assertEquals(2, count(R.id.recyclerView_free));
    }

    @Test
    public void aRebuiltHomeViewFillsItsListsAgain() {
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("tab0");
        synchronized (Device.server) { // the view goes while an index request is out
            Device.pullToRefresh(main.findViewById(R.id.refreshLayout));
            fm.beginTransaction().detach(home).commitNow();
        }
        // The late reply's callbacks must not throw: callbackErrors lists what BaseGsonGet logged
        // with a throwable, leaving out plain request failures.
        Device.settle();
        assertEquals(List.of(), Device.callbackErrors());
        // Re-attaching rebuilds the view, and settle waits for its lists to fill again.
        fm.beginTransaction().attach(home).commitNow();
        settle();
        assertEquals(3, count(R.id.recyclerView_fantastic));
        assertEquals(3, count(R.id.recyclerView_free));
    }
}
