/*
 * Binds a course card. Glide loads the course image as a bitmap, rounds its corners with
 * GlideRoundTransform and shows a rectangular placeholder while loading; the course title goes to
 * the name label.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.WeblistIndexJson;
import com.belrivel.youke.util.GlideRoundTransform;

import java.util.List;

/**
 * Binds a course card of the home page: cover with rounded corners and title.
 */
public class SingleImageviewCourseAdapter extends BaseQuickAdapter<WeblistIndexJson.RespBean.DataBean.CourseBean, BaseViewHolder> {

    public SingleImageviewCourseAdapter(int layoutResId, @Nullable List<WeblistIndexJson.RespBean.DataBean.CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeblistIndexJson.RespBean.DataBean.CourseBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        // dontAnimate makes the loaded image replace the placeholder directly instead of fading
        // in.
        Glide.with(mContext).load(item.getImg()).asBitmap().transform(new GlideRoundTransform(mContext, 7))
                .placeholder(R.mipmap.ic_ph_rectangle).dontAnimate().into(imageView);
        helper.setText(R.id.name, item.getTitle());
    }
}
