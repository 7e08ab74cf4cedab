/*
 * Shows a teacher's profile. One request with the id extra fills in the head image, name and
 * introduction text, and a failure shows a tip anchored to the name view.
 */
package com.belrivel.youke.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.conn.CourseTeacherJson;
import com.bumptech.glide.Glide;
import com.fenrilio.helper.http.AsyCallBack;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 老师介绍：头像、名字、简介，按 extra "id"（主播 id）加载
 */
public class TeacherActivityActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        setUpTopBarWithTitle(topbar, "老师介绍", R.mipmap.iv_back_white);
        new CourseTeacherJson(new AsyCallBack<CourseTeacherJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int type, CourseTeacherJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, type, respBean);
                // Fields are read straight from the response data, and the views keep their layout
                // values until the request succeeds.
                CourseTeacherJson.RespBean.DataBean data = respBean.getData();
                // Glide is tied to this activity's lifecycle; the placeholder head shows until the
                // image loads, and dontAnimate skips the fade-in.
                Glide.with(TeacherActivityActivity.this).load(data.getHeadimg()).placeholder(R.mipmap.fake_head).dontAnimate().into(ivHead);
                tvName.setText(data.getNickname());
                tvContent.setText(data.getContent());
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showFailTips(tvName, toast);
            }
        }, getIntent().getStringExtra("id")).execute(true);
    }
}
