/*
 * Shows banner cards for the user's live courses. Each card has the first anchor's avatar with
 * rounded corners, that anchor's nickname, the course title, and the course's time span.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.CourseMyIndexJson;
import com.belrivel.youke.util.GlideRoundTransform;

import java.util.List;

public class LiveCourseBannerAdapter extends BaseQuickAdapter<CourseMyIndexJson.RespBean.DataBean.CourseBean, BaseViewHolder> {

    public LiveCourseBannerAdapter(int layoutResId, @Nullable List<CourseMyIndexJson.RespBean.DataBean.CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseMyIndexJson.RespBean.DataBean.CourseBean dataBean) {

        // Only the first anchor is read, so each course needs a non-empty anchor list; get(0)
        // throws on an empty one.
        ImageView head = baseViewHolder.getView(R.id.head);


        Glide.with(mContext).load(dataBean.getAnchor_id().get(0).getHeadimg()).asBitmap().transform(new GlideRoundTransform(mContext, 7)).placeholder(R.mipmap.fake_head).dontAnimate().into(head);
        baseViewHolder.setText(R.id.title, dataBean.getTitle());
        // With time_s S and time_e E, the line reads "S~E". Unlike the home card, there is no
        // branch for a missing end time.
        baseViewHolder.setText(R.id.time, dataBean.getTime_s() + "~" + dataBean.getTime_e());

        baseViewHolder.setText(R.id.name, dataBean.getAnchor_id().get(0).getNickname());
    }


}
