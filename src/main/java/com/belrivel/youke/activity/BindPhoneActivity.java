/*
 * Links a phone number to the platform account after a third-party sign-in, then signs in again.
 * Both buttons share onViewClicked, which rejects an invalid phone before anything else. The code
 * button requests an SMS code and starts a countdown; the submit button posts the phone and code
 * and, on success, calls login. login repeats the third-party sign-in, then either hands off to
 * SetPasswordActivity or signs in to the chat server and opens the main screen. The countdown is
 * the only state kept between calls, and it is cancelled in onDestroy.
 */
package com.belrivel.youke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.MainActivity;
import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MembeLoginJson;
import com.belrivel.youke.conn.MemberCoder;
import com.belrivel.youke.conn.MemberPhoneJson;
import com.belrivel.youke.util.StringMatchUtils;
import com.belrivel.youke.util.TimeCount;
import com.fenrilio.helper.http.AsyCallBack;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 第三方登录后绑定手机号。extra：id（平台 uid）、name、img、login_type。
 * 绑定后重新做一次第三方登录：账号已有密码则直接进入主页，否则去设置密码（此页保持打开，由设置密码页关闭）。
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.button)
    Button button;
    /**
     * Null until a code request succeeds; a new one is assigned on each success.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        setUpTopBarWithTitle(topbar, "绑定手机号", R.mipmap.iv_back_white);
    }

    @OnClick({R.id.tv_get_code, R.id.button})
    public void onViewClicked(View view) {
        final String phone = etPhone.getText().toString();
        // Checked before the switch, so the code button and the submit button both need a valid
        // number.
        if (!StringMatchUtils.phoneNumMatch(phone)) {
            showFailTips(button, getString(R.string.wrong_phone_warning));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                new MemberCoder(new AsyCallBack<MemberCoder.RespBean>() {
                    @Override
                    public void onSuccess(String toast, int type, MemberCoder.RespBean respBean) throws Exception {
                        super.onSuccess(toast, type, respBean);
                        showSuccessTips(tvGetCode, respBean.getMsg(), null);
                        // Runs for 60 * 1000 = 60 000 ms with a tick every 1 000 ms, driving
                        // tvGetCode.
                        timeCount = new TimeCount(60 * 1000, 1000, tvGetCode);
                        timeCount.start();
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        showFailTips(tvGetCode, toast);
                    }
                }, phone, "2", getIntent().getStringExtra("login_type")).execute(true);
                break;
            case R.id.button:
                final String code = etCode.getText().toString();
                // Checked only here, because the code button needs no code.
                if (TextUtils.isEmpty(code)) {
                    showFailTips(button, "请输入验证码");
                    return;
                }
                new MemberPhoneJson(new AsyCallBack<MemberPhoneJson.RespBean>() {
                    @Override
                    public void onSuccess(String toast, int type, MemberPhoneJson.RespBean respBean) throws Exception {
                        super.onSuccess(toast, type, respBean);
                        // The code is passed on so SetPasswordActivity can reuse it if the account
                        // has no password yet.
                        login(code);
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        showFailTips(button, toast);
                    }
                }, getIntent().getStringExtra("id"), phone, code).execute(true);
                break;
        }
    }

    private void login(final String code) {
        new MembeLoginJson(new AsyCallBack<MembeLoginJson.Resp>() {
            @Override
            public void onSuccess(String toast, int type, final MembeLoginJson.Resp resp) throws Exception {
                super.onSuccess(toast, type, resp);
                // An empty login password sends the user to set one, passing the member id, the
                // phone and the verified code; the return skips the chat sign-in.
                if (TextUtils.isEmpty(resp.getData().getLoginpass())) {
                    startVerifyActivity(SetPasswordActivity.class, new Intent().putExtra(SetPasswordActivity.ID, resp.getData().getMid())
                            .putExtra(SetPasswordActivity.PHONE, resp.getData().getMphone())
                            .putExtra(SetPasswordActivity.CODE, code));
                    return;
                }
                // Chat sign-in uses the id and pass from the login response, and the login info is
                // saved only after it succeeds, so a chat failure saves nothing here.
                EMClient.getInstance().login(resp.getData().getId(), resp.getData().getPass(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        MyApplication.preference.saveLoginInfo(resp);
                        // Asks the application to finish LoginActivity before the main screen
                        // opens and this screen closes.
                        MyApplication.INSTANCE.finishActivity(LoginActivity.class);
                        startVerifyActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(int code, final String message) {
                        // The chat callback may run off the main thread, so the toast is posted to
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BindPhoneActivity.this, "登录聊天服务器失败：" + message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showFailTips(button, toast);
            }
        }, getIntent().getStringExtra("login_type"), getIntent().getStringExtra("id"),
                getIntent().getStringExtra("name"), getIntent().getStringExtra("img")).execute(true);
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent; cancelling stops the ticks from reaching tvGetCode
        // after the screen is gone.
        if (timeCount != null)
            timeCount.cancel();
        super.onDestroy();
    }
}
