/*
 * Binds ChapterBean items to a chapter row. Live chapters show a name line and a time line. Other
 * chapters hide the name view and show their name in the time view instead.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.bean.ChapterBean;

import java.util.List;

/**
 * 章节列表
 */

public class ChapterListSimpleAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {

    public ChapterListSimpleAdapter(int layoutResId, @Nullable List<ChapterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.time, item.getTime());
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);

        // For a non-live item the text set on the time view just above is replaced by the name, so
        // the time value never appears.
        if (item.isLive()) {//直播章节
            name.setVisibility(View.VISIBLE);
            name.setText(item.getName());
            time.setText(item.getTime());
            time.setTextColor(mContext.getResources().getColor(R.color.colorDarkGray));
        } else {
            name.setVisibility(View.GONE);
            time.setText(item.getName());
            time.setTextColor(mContext.getResources().getColor(R.color.colorGray));
        }

        // These final colours override the ones set in the branch. A selected item is blue in both
        // views. Otherwise the name view is dark gray, and the time view is dark gray for live
        // items and gray for others.
        helper.setTextColor(R.id.name, mContext.getResources().getColor(item.isSelect() ? R.color.colorBlue : R.color.colorDarkGray));
        helper.setTextColor(R.id.time, mContext.getResources().getColor(item.isSelect() ? R.color.colorBlue : (item.isLive() ? R.color.colorDarkGray : R.color.colorGray)));
    }
}
