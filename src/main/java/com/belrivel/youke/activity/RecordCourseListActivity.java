/*
 * Shows recorded courses built from six identical hard-coded sample entries rather than server
 * data. Any row tap opens CourseDetailActivity without saying which course, and a top-bar button
 * opens SearchActivity. The list, adapter and refresh layout work together, with initData changing
 * the list in place.
 */
package com.belrivel.youke.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.RecordCourseAdapter;
import com.belrivel.youke.base.BaseListActivity;
import com.belrivel.youke.bean.CourseTestBean;

import java.util.ArrayList;
import java.util.List;

public class RecordCourseListActivity extends BaseListActivity {

    /**
     * Same object the adapter shows, so initData changes it in place and then notifies the
     * adapter.
     */
    private List<CourseTestBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs super.onCreate to have created adapter already. Page 0 is not 1, so nothing is
        // cleared, and the empty list gets its first six rows.
        initData(0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startVerifyActivity(CourseDetailActivity.class);
            }
        });
    }

    @Override
    protected void setUpTopBar() {
        super.setUpTopBar();
        // Adds a search button at the right of the top bar; R.id.searchid is used as that button's
        // view id.
        topbar.addRightImageButton(R.mipmap.search_rght_menu, R.id.searchid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(SearchActivity.class);
            }
        });
    }

    @Override
    protected String getTopTitle() {
        return getString(R.string.record_course);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is backed by this activity's list, so later changes to list show after
        // notifyDataSetChanged.
        return new RecordCourseAdapter(R.layout.item_record_course, list);
    }

    /**
     * Page 1, as on a pull-to-refresh, starts the list again; any other call appends six identical
     * sample courses to the existing list.
     */
    @Override
    protected void initData(int page) {
        if (page == 1) list.clear();
        for (int i = 0; i < 6; i++) {
            CourseTestBean bean = new CourseTestBean();
            bean.setName("课程名称课程名称课程名称课程名称课程名称课程名称课程名称课程名");
            bean.setPrice("100.00");
            List<CourseTestBean.Teacher> teachers = new ArrayList<>();
            teachers.add(new CourseTestBean.Teacher("张老师","https://img.example/avatar1.jpg"));
            teachers.add(new CourseTestBean.Teacher("李老师","https://img.example/avatar2.jpg"));
            teachers.add(new CourseTestBean.Teacher("王老师","https://img.example/avatar3.jpg"));
            bean.setTeachers(teachers);
            list.add(bean);
        }
        adapter.notifyDataSetChanged();
        // Stops the pull-to-refresh spinner only when a refresh is what led to this call.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

}
