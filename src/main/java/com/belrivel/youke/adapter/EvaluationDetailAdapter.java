/*
 * Binds evaluation replies to a row: the avatar loaded with Glide into a CircleImageView, plus
 * nickname, time and content. Both the avatar and the nickname are read through item.getMid(), so
 * every item needs that object.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.CourseComListJson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 评论详情列表
 */

public class EvaluationDetailAdapter extends BaseQuickAdapter<CourseComListJson.RespBean.DataBeanX.DetailBean.DataBean, BaseViewHolder> {

    public EvaluationDetailAdapter(int layoutResId, @Nullable List<CourseComListJson.RespBean.DataBeanX.DetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseComListJson.RespBean.DataBeanX.DetailBean.DataBean item) {

        CircleImageView head = helper.getView(R.id.head);
        // fake_head shows while loading. dontAnimate avoids a fade, which a CircleImageView may
        // not draw correctly.
        Glide.with(mContext).load(item.getMid().getHeadimg()).placeholder(R.mipmap.fake_head).dontAnimate().into(head);
        helper.setText(R.id.name,item.getMid().getNickname());
        helper.setText(R.id.time,item.getCd());
        helper.setText(R.id.introduce,item.getContent());
    }
}
