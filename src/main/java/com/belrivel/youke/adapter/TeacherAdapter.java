/*
 * Binds a teacher row from a TeacherBean. Glide loads the picture into the round head view with a
 * placeholder, and the name and introduction go to their labels.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.bean.TeacherBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds a teacher row: avatar, name and introduction.
 */
public class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

    public TeacherAdapter(int layoutResId, @Nullable List<TeacherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        CircleImageView head = helper.getView(R.id.head);
        // dontAnimate: CircleImageView cannot show Glide's crossfade drawable.
        Glide.with(mContext).load(item.getPic()).placeholder(R.mipmap.fake_head).dontAnimate().into(head);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.introduce, item.getIntroduce());
    }
}
