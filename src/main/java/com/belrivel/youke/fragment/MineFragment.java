/*
 * Runs the "me" tab: it inflates its layout and binds views through ButterKnife in onCreateView,
 * and unbinds them in onDestroyView. On each resume the login label is set from the stored uid and
 * nickname. The six tappable rows all route to one click handler. That handler opens the login,
 * message, wallet, feedback, about or setting screen, and every screen except about is gated by
 * the host activity's isLogin check.
 */
package com.belrivel.youke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrivel.youke.R;
import com.belrivel.youke.activity.LoginActivity;
import com.belrivel.youke.activity.mine.AboutActivity;
import com.belrivel.youke.activity.mine.FeedBackActivity;
import com.belrivel.youke.activity.mine.MessageActivity;
import com.belrivel.youke.activity.mine.SettingActivity;
import com.belrivel.youke.activity.mine.WalletActivity;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;

/**
 * “我的”：登录入口和消息、钱包、意见反馈、关于我们、设置
 */
public class MineFragment extends Fragment {
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Held from onCreateView until onDestroyView, so the bound views are released together with
     * the fragment's view.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before onResume reads tvLogin, which Fragment lifecycle order ensures.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String nickname = MyApplication.preference.getNickname();
        // The label is set here, not in onCreateView, so returning from the login screen refreshes
        // it. An empty uid shows the login prompt. A uid with an empty nickname shows "已登录".
        // Otherwise the nickname itself is shown.
        if (TextUtils.isEmpty(MyApplication.preference.getUid()))
            tvLogin.setText("登录 / 注册");
        else
            tvLogin.setText(TextUtils.isEmpty(nickname) ? "已登录" : nickname);
    }

    @OnClick({R.id.tv_login, R.id.tv_message, R.id.tv_wallet, R.id.tv_feedback, R.id.tv_about, R.id.tv_setting})
    public void onViewClicked(View view) {
        // The cast assumes the host is a BaseActivity. Another host would throw ClassCastException
        // on the first tap.
        BaseActivity activity = (BaseActivity) getActivity();
        switch (view.getId()) {
            case R.id.tv_login:
                // When a uid is stored, tapping the login row does nothing.
                if (TextUtils.isEmpty(MyApplication.preference.getUid()))
                    startActivity(new Intent(activity, LoginActivity.class));
                break;
            case R.id.tv_message:
                // The message, wallet, feedback and setting rows open only when isLogin returns
                // true. When it returns false, no screen is started here.
                if (activity.isLogin())
                    startActivity(new Intent(activity, MessageActivity.class));
                break;
            case R.id.tv_wallet:
                if (activity.isLogin())
                    startActivity(new Intent(activity, WalletActivity.class));
                break;
            case R.id.tv_feedback:
                if (activity.isLogin())
                    startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.tv_about:
                // About is the only row that opens without a login check.
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.tv_setting:
                if (activity.isLogin())
                    startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their listeners once the view hierarchy is gone.
        unbinder.unbind();
    }
}
