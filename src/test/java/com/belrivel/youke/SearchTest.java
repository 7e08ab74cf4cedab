/*
 * Drives the search screen for logged-in member 1 against the test server. find types a keyword,
 * sends the search action and settles. The list rv_left shows either paged results or the search
 * history; history returns null whenever the history panel is hidden. The tests cover paging, a
 * later page that fails, a search with no results, and a history that is capped, stored in
 * MyApplication.preference and edited there without touching the login.
 */
package com.belrivel.youke;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivel.youke.activity.CourseDetailActivity;
import com.belrivel.youke.activity.SearchActivity;
import com.belrivel.youke.base.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;

    @Before
    public void setUp() {
        Device.start();
        Device.loginAs("1", "abc12345");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void tearDown() { Device.stop(); }

    private void find(String keyword) {
        EditText box = search.findViewById(R.id.search);
        box.setText(keyword);
        // Sends IME_ACTION_SEARCH straight to the box, as the keyboard's search key would, then
        // settles so the results are shown.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.settle();
    }

    private RecyclerView list() {
        // The same RecyclerView holds both the results and the history entries.
        return search.findViewById(R.id.rv_left);
    }

    /** The shown history entries, or null when the history panel is hidden. */
    private List<String> history() {
        // A hidden panel gives null, so one equality check tells history mode from results mode.
        if (!search.findViewById(R.id.ll_history).isShown()) return null;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++)
            out.add(((TextView) list().getChildAt(i).findViewById(R.id.textView)).getText().toString());
        return out;
    }

    @Test
    public void keywordSearchShowsPagedResultsAndARowOpensTheCourse() {
        find("录播");
        assertEquals(null, history());
        // A page holds 10 rows. The second page adds only 2, so scrolling to the last row, row 11,
        // loads nothing more.
        assertEquals(10, list().getAdapter().getItemCount());
        list().scrollToPosition(9);
        Device.settle();
        assertEquals(12, list().getAdapter().getItemCount());
        list().scrollToPosition(11);
        Device.settle();
        assertEquals(12, list().getAdapter().getItemCount());
        View last = list().getChildAt(list().getChildCount() - 1);
        assertEquals("行测言语理解录播课", ((TextView) last.findViewById(R.id.tv_name)).getText().toString());
        Device.click(last);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("201", intent.getStringExtra("id"));
    }

    @Test
    public void aFailedLaterPageKeepsTheResultsShown() {
        find("录播");
        // With the server stopped, the request for the next page fails; the 10 rows and results
        // mode must stay as they were.
        Device.server.stop();
        list().scrollToPosition(9);
        Device.settle();
        assertEquals(null, history());
        assertEquals(10, list().getAdapter().getItemCount());
    }

    @Test
    public void noResultSaysSoAndShowsTheHistoryAgain() {
        find("无此课程");
        // An empty result shows a toast and goes back to the history, which now holds the keyword
        // just searched.
        assertEquals("暂无相关结果", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("无此课程"), history());
    }

    @Test
    public void historyKeepsFiveNewestAndDeletingEntriesKeepsTheRestAndTheLogin() {
        // Six searches, newest first and capped at five, drop "a"; a freshly built screen shows
        // the same five, so the list is read from stored preferences.
        for (String k : new String[]{"a", "b", "c", "d", "e", "f"}) find(k);
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("f", "e", "d", "c", "b"), history());

        // Deleting the third entry, "d", keeps the others in order and leaves the stored uid
        // alone.
        Device.click(list().getChildAt(2).findViewById(R.id.iv_delete));
        Device.waitFor(() -> list().getChildCount() == 4);
        assertEquals(Arrays.asList("f", "e", "c", "b"), history());
        assertEquals("1", MyApplication.preference.getUid());
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("f", "e", "c", "b"), history());

        // Tapping "b" fills the box with it, searches it again and moves it to the front of the
        // stored history.
        Device.click(list().getChildAt(3));
        Device.settle();
        assertEquals("b", ((EditText) search.findViewById(R.id.search)).getText().toString());
        assertEquals(Arrays.asList("b", "f", "e", "c"), MyApplication.preference.getHistory());

        // Clearing all hides the panel and empties both the list and the stored history while the
        // login stays.
        Device.click(search.findViewById(R.id.iv_delete_history));
        assertEquals(null, history());
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals("1", MyApplication.preference.getUid());
        assertTrue(MyApplication.preference.getHistory().isEmpty());
    }
}
