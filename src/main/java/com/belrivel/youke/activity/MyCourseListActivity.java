/*
 * Lists the user's courses with pull-to-refresh, on top of BaseListActivity, which supplies the
 * topbar, adapter and refreshLayout used here. getAdapter wraps the list field, so initData only
 * edits that list and then notifies the adapter. Each call appends six fixed sample courses.
 * Tapping any row opens MyCourseDetailActivity, and the right topbar button opens SearchActivity.
 */
package com.belrivel.youke.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.MyCourseAdapter;
import com.belrivel.youke.base.BaseListActivity;
import com.belrivel.youke.bean.CourseTestBean;

import java.util.ArrayList;
import java.util.List;

public class MyCourseListActivity extends BaseListActivity {

    private List<CourseTestBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with page 0, which does not clear the list, so the first load only appends.
        // adapter is used right after super.onCreate, so the base class must have built it by
        // then.
        initData(0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same detail screen, whatever its position.
                startVerifyActivity(MyCourseDetailActivity.class);
            }
        });
    }

    @Override
    protected void setUpTopBar() {
        super.setUpTopBar();
        topbar.addRightImageButton(R.mipmap.search_rght_menu, R.id.searchid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerifyActivity(SearchActivity.class);
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyCourseAdapter(list);
    }


    @Override
    protected void initData(int page) {
        // The first page, as on a pull-to-refresh, starts the list again.
        if (page == 1) list.clear();
        // Item types alternate through i % 2 + 1: i = 0 gives 1 and i = 1 gives 2, so the six rows
        // come out as 1, 2, 1, 2, 1, 2.
        for (int i = 0; i < 6; i++) {
            CourseTestBean bean = new CourseTestBean();
            bean.setName("课程名称课程名称课程名称课程名称课程名称课程名称课程名称课程名");
            bean.setTime("2018.3.20~2018.4.14");
            bean.setPrice("100.00");
            bean.setItemType(i % 2 + 1);
            // Each course gets its own new list of three teachers.
            List<CourseTestBean.Teacher> teachers = new ArrayList<>();
            teachers.add(new CourseTestBean.Teacher("杰伦", "https://tvax2.sinaimg.cn/crop.0.0.512.512.180/457a1f4ely8fyj1bkus2yj20e80e875a.jpg"));
            teachers.add(new CourseTestBean.Teacher("毛不易", "https://tvax4.sinaimg.cn/crop.0.0.512.512.180/6cce44bdly8fh5kuo81gdj20e80e83yo.jpg"));
            teachers.add(new CourseTestBean.Teacher("阿明", "https://img.example/teacher3.jpg"));
            bean.setTeachers(teachers);
            list.add(bean);
        }
        adapter.notifyDataSetChanged();
        // Stops the refresh spinner only when one is showing, such as after a pull.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

    }

    @Override
    protected String getTopTitle() {
        return getString(R.string.my_course);
    }
}
