/*
 * Drives the news list screen against the test server behind Device. The first test checks the
 * title bar, the first row and paging from 10 rows to 11, then checks that tapping a row starts
 * the web screen with that row's title and page path. The second test removes a news item on the
 * server, pulls to refresh and checks that the list starts again from page one. Each test starts
 * Device before building the activity and stops it afterwards.
 */
package com.belrivel.youke;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivel.youke.activity.BreakingNewsActivity;
import com.belrivel.youke.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private BreakingNewsActivity news;

    @Before
    public void setUp() {
        Device.start();
        // setup() takes the activity through create, start and resume, and settle follows so the
        // first page is on screen before any test reads the list.
        news = Robolectric.buildActivity(BreakingNewsActivity.class).setup().get();
        Device.settle();
    }

    @After
    public void tearDown() { Device.stop(); }

    private RecyclerView list() {
        return news.findViewById(R.id.recyclerView);
    }

    @Test
    public void newsListPagesNewestFirstAndARowOpensItsPage() {
        assertTrue(Device.texts(news.findViewById(R.id.topbar)).contains("新闻资讯"));
        assertEquals(Arrays.asList("笔试经验分享", "2018-03-16 10:00"), Device.texts(list().getChildAt(0)));
        // A page holds 10 rows. Scrolling to row 9, the last one, loads the next page, which
        // brings just 1 more, so a later scroll to row 10 finds nothing further and the count
        // stays at 11.
        assertEquals(10, list().getAdapter().getItemCount());
        list().scrollToPosition(9);
        Device.settle();
        assertEquals(11, list().getAdapter().getItemCount());
        list().scrollToPosition(10);
        Device.settle();
        assertEquals(11, list().getAdapter().getItemCount());

        // The last attached child is the single row that came with the second page.
        View last = list().getChildAt(list().getChildCount() - 1);
        assertEquals("国考报名时间公布", Device.texts(last).get(0));
        Device.click(last);
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("国考报名时间公布", intent.getStringExtra("title"));
        assertEquals("/page/news/1.html", Uri.parse(intent.getStringExtra("url")).getPath());
    }

    @Test
    public void pullToRefreshStartsAgainFromTheFirstPage() {
        list().scrollToPosition(9);
        Device.settle();
        // The server state is changed under the server's lock. Removing id 11 leaves 10 items, so
        // a refresh from page one shows exactly 10 rows with a different first row.
        synchronized (Device.server) {
            Device.server.state().news.removeIf(n -> n.id == 11);
        }
        SwipeRefreshLayout refresh = news.findViewById(R.id.refreshLayout);
        Device.pullToRefresh(refresh);
        Device.settle();
        // The count falls from 11 back to 10, so the refresh replaced the rows instead of
        // appending to them.
        assertEquals(false, refresh.isRefreshing());
        assertEquals(10, list().getAdapter().getItemCount());
        list().scrollToPosition(0);
        Device.settle();
        assertEquals("职位表下载", Device.texts(list().getChildAt(0)).get(0));
    }
}
