/*
 * Drives the course-category screen under Robolectric against the local server that Device starts.
 * setUp adds two categories to the server's state before the activity is built, so the screen's
 * first load already returns them, and then waits for requests to settle. The first test checks
 * that the left menu's selected row, the tabs and the list below follow the selection, and that
 * list entries open the course list with the chosen entry's ids. The second test checks categories
 * with no sub-categories, or with sub-categories that are themselves empty.
 */
package com.belrivel.youke;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrivel.youke.activity.CourseTypeActivity;
import com.belrivel.youke.activity.LiveCourseListActivity;
import com.belrivel.youke.activity.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseTypeTest {
    private CourseTypeActivity types;

    @Before
    public void setUp() {
        // Device.start must come first: it creates Device.server and sets the service address the
        // activity's requests go to.
        Device.start();
        // a category without sub-categories and one whose only sub-category has none (the empty-list case)
        synchronized (Device.server) {
            // The state is changed under the server's lock, the same one Device.state takes for
            // its reads.
            Device.server.state().categories.add(cat("3", "会计", null));
            Device.server.state().categories.add(cat("4", "医疗", Collections.singletonList(cat("41", "执业医师", null))));
        }
        // The activity is built only after the categories are added, so its first request sees
        // them; Device.settle then waits until no request has been active for five checks in a
        // row.
        types = Robolectric.buildActivity(CourseTypeActivity.class).setup().get();
        Device.settle();
    }

    @After
    public void tearDown() { Device.stop(); }

    /**
     * A null son list is how a category with no sub-categories is written, as "会计" uses below.
     */
    private static State.Cat cat(String id, String title, List<State.Cat> son) {
        State.Cat c = new State.Cat();
        c.id = id;
        c.title = title;
        c.son = son;
        return c;
    }

    /**
     * Only rows currently laid out as children of the menu are searched, so a row scrolled off
     * screen fails with the AssertionError.
     */
    private View left(String title) {
        RecyclerView rv = types.findViewById(R.id.rv_left);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (Device.find(rv.getChildAt(i), title) != null) return rv.getChildAt(i);
        throw new AssertionError("no menu row " + title);
    }

    /** 1 selected, 2 not. */
    private int menuType(int position) {
        // Asks the adapter, not a laid-out view, so it also answers for positions that are not on
        // screen.
        return ((RecyclerView) types.findViewById(R.id.rv_left)).getAdapter().getItemViewType(position);
    }

    /** Each row of the list: its title, then its chips. */
    private List<String> list() {
        // Device.texts walks only shown views and skips empty texts, so hidden pages and blank
        // labels are left out.
        return Device.texts(types.findViewById(R.id.viewPager));
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call checks only
     * the start that this click caused.
     */
    private Intent opened(View view) {
        Device.click(view);
        Intent intent = shadowOf(types).getNextStartedActivity();
        assertEquals(LiveCourseListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void menuTabsAndListsFollowTheSelectionAndOpenTheCategoryCourses() {
        // Four rows: two of them are the categories setUp added.
        assertEquals(4, ((RecyclerView) types.findViewById(R.id.rv_left)).getAdapter().getItemCount());
        // On open the first row is the selected one (type 1).
        assertEquals(Arrays.asList(1, 2), Arrays.asList(menuType(0), menuType(1)));
        assertEquals(Arrays.asList("国考", "省考"), Device.texts(types.findViewById(R.id.tablayout)));
        assertEquals(Arrays.asList("行测", "全部 >", "言语理解", "数量关系", "申论", "全部 >", "归纳概括"), list());

        Device.click(Device.find(types.findViewById(R.id.tablayout), "省考"));
        assertEquals(Arrays.asList("行测", "全部 >", "判断推理"), list());
        // The click goes to the title text's parent view, not to the text itself.
        Intent intent = opened((View) Device.find(types.findViewById(R.id.viewPager), "行测").getParent());
        assertEquals("6", intent.getStringExtra("type"));
        assertEquals("121", intent.getStringExtra("class"));
        assertEquals("行测", intent.getStringExtra("title"));

        // Selecting the second row swaps the types: row 0 becomes 2 (not selected) and row 1
        // becomes 1.
        Device.click(left("教师"));
        assertEquals(Arrays.asList(2, 1), Arrays.asList(menuType(0), menuType(1)));
        assertEquals(Collections.singletonList("教师资格"), Device.texts(types.findViewById(R.id.tablayout)));
        // Here the chip itself is clicked, and the title extra carries the chip's own text.
        intent = opened(Device.find(types.findViewById(R.id.viewPager), "职业理念"));
        assertEquals("7", intent.getStringExtra("type"));
        assertEquals("2111", intent.getStringExtra("class"));
        assertEquals("职业理念", intent.getStringExtra("title"));

        Device.click(types.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoriesWithoutSubCategoriesShowEmptyTabsAndLists() {
        // "会计" has a null son list, so there are no tabs and the list adapter holds zero items.
        Device.click(left("会计"));
        assertEquals(new ArrayList<String>(), Device.texts(types.findViewById(R.id.tablayout)));
        // The view with the id viewPager is cast to a RecyclerView here.
        assertEquals(0, ((RecyclerView) types.findViewById(R.id.viewPager)).getAdapter().getItemCount());

        // "医疗"'s only sub-category has no sub-categories of its own, so it gets one tab while the
        // list stays empty.
        Device.click(left("医疗"));
        assertEquals(Collections.singletonList("执业医师"), Device.texts(types.findViewById(R.id.tablayout)));
        assertEquals(0, ((RecyclerView) types.findViewById(R.id.viewPager)).getAdapter().getItemCount());
    }
}
