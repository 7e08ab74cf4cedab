/*
 * Binds each child category as a titled item. A click opens LiveCourseListActivity with the
 * fourth-level type, the category's id and its title as extras. The click goes through
 * startVerifyActivity, so the adapter's context must be a BaseActivity or the cast fails.
 */
package com.belrivel.youke.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.LiveCourseListActivity;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.conn.ClassifyIndexJson;

import java.util.List;

/**
 * The leaf categories inside a CourseTypeAdapter row, as chips. A chip opens the course list of
 * that category (type "7", the fourth level).
 */
public class SelectSonCourseAdapter extends BaseQuickAdapter<ClassifyIndexJson.RespBean.DataBean.SonBeanXX.SonBeanX.SonBean, BaseViewHolder> {

    public SelectSonCourseAdapter(int layoutResId, @Nullable List<ClassifyIndexJson.RespBean.DataBean.SonBeanXX.SonBeanX.SonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyIndexJson.RespBean.DataBean.SonBeanXX.SonBeanX.SonBean item) {
        helper.setText(R.id.title, item.getTitle());
        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) mContext).startVerifyActivity(LiveCourseListActivity.class, new Intent()
                        .putExtra(LiveCourseListActivity.TYPE, LiveCourseListActivity.TYPE_FOURTH_TYPE)
                        .putExtra(LiveCourseListActivity.CLASS, item.getId())
                        .putExtra(LiveCourseListActivity.TITLE, item.getTitle()));
            }
        });
    }
}
