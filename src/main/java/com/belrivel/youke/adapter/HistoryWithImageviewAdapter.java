/*
 * Binds watch-history items for a horizontal list with images: a cover loaded as a bitmap with
 * rounded corners, and the title.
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

/**
 * 历史记录
 */

public class HistoryWithImageviewAdapter extends BaseQuickAdapter<CourseMyIndexJson.RespBean.DataBean.WatchBean, BaseViewHolder> {

    public HistoryWithImageviewAdapter(int layoutResId, @Nullable List<CourseMyIndexJson.RespBean.DataBean.WatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseMyIndexJson.RespBean.DataBean.WatchBean item) {

        ImageView imageView = helper.getView(R.id.imageview);

        // asBitmap makes the bitmap transform GlideRoundTransform(mContext, 7) usable here.
        // ic_ph_rectangle shows until the image loads, and dontAnimate turns off the fade-in.
        Glide.with(mContext)
                .load(item.getImg())
                .asBitmap()
                .transform(new GlideRoundTransform(mContext,7))
                .placeholder(R.mipmap.ic_ph_rectangle)
                .dontAnimate()
                .into(imageView);

        helper.setText(R.id.name,item.getTitle());

    }

}
