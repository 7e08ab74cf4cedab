/*
 * Shows gift images in a grid and reports a tapped gift through the OnGiftClick listener. Each
 * bind loads the image, or a white fill when there is none, and sets a click listener on the image
 * that forwards the bound item.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.CourseMyInitJson;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<CourseMyInitJson.RespBean.DataBean.GiftBean, BaseViewHolder> {

    public GiftAdapter(int layoutResId, @Nullable List<CourseMyInitJson.RespBean.DataBean.GiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseMyInitJson.RespBean.DataBean.GiftBean item) {

        ImageView imageView = helper.getView(R.id.image);

        // An empty image URL loads the white colour resource instead, so a recycled view does not
        // keep a previous gift's picture.
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(mContext).load(item.getImg()).placeholder(R.mipmap.ic_ph_square).dontAnimate().into(imageView);
        } else {
            Glide.with(mContext).load(R.color.colorWhite).dontAnimate().into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is forwarded only when the gift has both an id and a title and a
                // listener has been set. Otherwise it is ignored.
                if (!TextUtils.isEmpty(item.getId()) && !TextUtils.isEmpty(item.getTitle())) {
                    if (null != onGiftClick) {
                        onGiftClick.onGiftItemClick(item);
                    }
                }
            }
        });
    }


    /**
     * Set by the host. It may stay null, and the click handler checks for that before each call.
     */
    OnGiftClick onGiftClick;

    public void setOnGiftClick(OnGiftClick onGiftClick) {
        this.onGiftClick = onGiftClick;
    }

    public interface OnGiftClick {

        void onGiftItemClick(CourseMyInitJson.RespBean.DataBean.GiftBean bean);
    }

}
