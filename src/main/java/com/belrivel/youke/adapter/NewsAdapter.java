/*
 * Binds news items to rows showing a rounded image loaded with Glide, a time taken from the item's
 * cd field, and a title.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.WeblistNewsJson;
import com.belrivel.youke.util.GlideRoundTransform;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<WeblistNewsJson.RespBean.DataBeanX.DataBean, BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<WeblistNewsJson.RespBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeblistNewsJson.RespBean.DataBeanX.DataBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        // Passes a corner radius of 7 to GlideRoundTransform and shows a square placeholder until
        // loading ends. dontAnimate skips the fade, so reused rows swap images at once.
        Glide.with(mContext)
                .load(item.getImg())
                .asBitmap()
                .transform(new GlideRoundTransform(mContext, 7))
                .placeholder(R.mipmap.ic_ph_square)
                .dontAnimate()
                .into(imageView);
        helper.setText(R.id.time, item.getCd());
        helper.setText(R.id.title, item.getTitle());
    }
}
