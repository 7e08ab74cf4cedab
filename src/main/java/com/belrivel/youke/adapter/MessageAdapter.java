/*
 * Shows system notices as rows, each with an icon image, its content text, and its cd value as the
 * time line.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.MemberSysTipJson;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MemberSysTipJson.MemberSysTipBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MemberSysTipJson.MemberSysTipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberSysTipJson.MemberSysTipBean memberSysTipBean) {
        ImageView type=baseViewHolder.getView(R.id.type);
        // The square placeholder fills the icon slot until the image loads, and the image appears
        // with no load animation.
        Glide.with(mContext).load(memberSysTipBean.getImg()).placeholder(R.mipmap.ic_ph_square).dontAnimate().into(type);
        baseViewHolder.setText(R.id.name,memberSysTipBean.getContent());
        baseViewHolder.setText(R.id.time,memberSysTipBean.getCd());
    }
}
