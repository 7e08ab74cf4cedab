/*
 * Changes the member's bound phone number. Both the get-code label and the submit button call
 * onViewClicked, which requires a valid phone number before either action. The get-code path asks
 * MemberCoder to send a code to that number and, on success, starts a 60-second TimeCount on the
 * label. The submit path also needs the login password and code, and sends MemberUpdatePhoneJson
 * with the uid. A successful change saves the new number locally and closes the screen after its
 * tip; onDestroy cancels any countdown that was started.
 */
package com.belrivel.youke.activity.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MemberCoder;
import com.belrivel.youke.conn.MemberUpdatePhoneJson;
import com.belrivel.youke.util.StringMatchUtils;
import com.belrivel.youke.util.TimeCount;
import com.fenrilio.helper.http.AsyCallBack;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 更换绑定手机：登录密码 + 新手机号 + 发到新手机的验证码
 */
public class SafeCheckActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.button)
    Button button;
    /**
     * Null until a code request succeeds; each later success replaces it with a new countdown.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_check);
        setUpTopBarWithTitle(topbar, "更换手机号", R.mipmap.iv_back_white);
    }

    @OnClick({R.id.tv_get_code, R.id.button})
    public void onViewClicked(View view) {
        // Read once and captured as final, so the code request, the update request and the locally
        // saved number all use this same value.
        final String phone = etPhone.getText().toString();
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
                        // The arguments are the total time of 60 000 ms and a step of 1000 ms,
                        // together with the get-code label.
                        timeCount = new TimeCount(60 * 1000, 1000, tvGetCode);
                        timeCount.start();
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        showFailTips(tvGetCode, toast);
                    }
                }, phone, "4").execute(true);
                break;
            case R.id.button:
                // Checked only on submit, because sending a code needs nothing but the phone
                // number.
                if (TextUtils.isEmpty(etPassword.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString())) {
                    showFailTips(button, "请输入登录密码和验证码");
                    return;
                }
                new MemberUpdatePhoneJson(new AsyCallBack<MemberUpdatePhoneJson.RespBean>() {
                    @Override
                    public void onSuccess(String toast, int type, MemberUpdatePhoneJson.RespBean respBean) throws Exception {
                        super.onSuccess(toast, type, respBean);
                        // Stored only after the server accepts the change, so a failed request
                        // leaves the saved number unchanged.
                        MyApplication.preference.saveMphone(phone);
                        showSuccessTips(button, respBean.getMsg(), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        showFailTips(button, toast);
                    }
                }, MyApplication.preference.getUid(), phone, etPassword.getText().toString(), etCode.getText().toString()).execute(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // timeCount is only set after a successful code request, hence the null check.
        if (timeCount != null)
            timeCount.cancel();
        super.onDestroy();
    }
}
