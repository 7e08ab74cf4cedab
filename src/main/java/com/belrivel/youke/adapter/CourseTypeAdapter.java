/*
 * Binds second-level course categories, one row each. A row shows the title and a nested flexbox
 * grid of its child items, and tapping the row opens LiveCourseListActivity filtered by that
 * category's id. Each bind builds a new child adapter and layout manager for the nested
 * RecyclerView.
 */
package com.belrivel.youke.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.LiveCourseListActivity;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.conn.ClassifyIndexJson;

import java.util.ArrayList;
import java.util.List;

public class CourseTypeAdapter extends BaseQuickAdapter<ClassifyIndexJson.RespBean.DataBean.SonBeanXX.SonBeanX, BaseViewHolder> {

    public CourseTypeAdapter(int layoutResId, @Nullable List<ClassifyIndexJson.RespBean.DataBean.SonBeanXX.SonBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyIndexJson.RespBean.DataBean.SonBeanXX.SonBeanX item) {

        helper.setText(R.id.title, item.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A null son list becomes an empty list, so the nested grid shows nothing instead of
        // getting a null data set.
        final SelectSonCourseAdapter sonCourseAdapter = new SelectSonCourseAdapter(R.layout.item_course_type_child, item.getSon() == null ? new ArrayList<>() : item.getSon());
        // A flexbox row layout with FLEX_START lays the child items out left to right and wraps
        // them onto new lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sonCourseAdapter);

        LinearLayoutCompat layoutCompat = helper.getView(R.id.ll_type);
        // The cast requires the adapter's context to be a BaseActivity, otherwise the tap throws
        // ClassCastException. The extras pass the third-level type constant, the item id as CLASS
        // and the title.
        layoutCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) mContext).startVerifyActivity(LiveCourseListActivity.class, new Intent().putExtra(LiveCourseListActivity.TYPE, LiveCourseListActivity.TYPE_THRID_TYPE).putExtra(LiveCourseListActivity.CLASS, item.getId()).putExtra(LiveCourseListActivity.TITLE, item.getTitle()));
            }
        });
    }

}
