/*
 * Lets a user set and confirm a password for an account, using the id, phone and code passed as
 * intent extras, then signs them into the Hyphenate chat client and moves on to profile
 * completion. The submit button stays disabled until both password fields are non-empty and the
 * agreement check box is selected. The shared text watcher and the check-box toggle both recompute
 * this through checKInput. On submit, the password is checked locally and sent with
 * MemberPhoneSetPasswordJson, and a chat login runs after the success dialog is dismissed. Only a
 * successful chat login saves the uid, phone and chat password, opens CompleteInfoActivity, and
 * closes this screen and BindPhoneActivity.
 */
package com.belrivel.youke.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.BaseResp;
import com.belrivel.youke.conn.MemberPhoneSetPasswordJson;
import com.belrivel.youke.conn.MemberRegisterJson;
import com.belrivel.youke.util.StringMatchUtils;
import com.belrivel.youke.view.SingleButtonDialog;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.tv_password_sure)
    TextView tvPasswordSure;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.iv_check_box)
    ImageView ivCheckBox;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_registration_agreement)
    TextView tvRegistrationAgreement;


    /**
     * Intent extra keys the caller must fill. All three are read at submit time, and ID also
     * serves as the chat login name.
     */
    public static final String PHONE = "phone";
    public static final String CODE = "code";
    public static final String ID = "id";

    /**
     * Shared by both password fields, so any edit re-checks whether submit is allowed.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checKInput();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        tvTitle.setText(getString(R.string.set_password));
        etPassword.addTextChangedListener(watcher);
        etPasswordSure.addTextChangedListener(watcher);
        // Starts disabled. The check box begins unselected, so only checKInput can enable the
        // button, after the box is toggled.
        button.setEnabled(false);
    }


    @OnClick({R.id.button, R.id.iv_check_box, R.id.tv_registration_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                // When the format check fails, the field's hint text is shown as the message.
                if (!StringMatchUtils.passwordMatch(etPassword.getText().toString())) {
                    showFailTips(button,etPassword.getHint().toString());
                    return;
                }
                // The confirmation must match the password exactly. TextUtils.equals compares the
                // two strings' contents.
                if (!TextUtils.equals(etPassword.getText().toString(), etPasswordSure.getText().toString())) {
                    showFailTips(button,"两次密码输入不一致");
                    return;
                }
                // The request runs only after both local checks pass, and it sends the password
                // and its confirmation.
                new MemberPhoneSetPasswordJson(new AsyCallBack<BaseResp>() {
                    @Override
                    public void onSuccess(String t, int id, BaseResp baseResp) throws Exception {
                        super.onSuccess(t, id,baseResp);
                        SingleButtonDialog dialog = new SingleButtonDialog(context, new SingleButtonDialog.DialogListener() {
                            @Override
                            public void affirm() {
                            }

                            @Override
                            public void cancel() {
                            }
                        }, "绑定成功", "确定");
                        dialog.show();
                        // The chat login waits for the dialog to be dismissed. affirm and cancel
                        // do nothing themselves, so closing the dialog is what continues the flow.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Logs into chat with the account id from the intent as the user
                                // name and the newly set password.
                                EMClient.getInstance().login(getIntent().getStringExtra(SetPasswordActivity.ID), etPassword.getText().toString(), new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // The local session is saved only after the chat login
                                        // succeeds. On a chat error nothing is stored and the
                                        // screen stays open.
                                        MyApplication.preference.saveUid(getIntent().getStringExtra(SetPasswordActivity.ID));
                                        MyApplication.preference.saveMphone(getIntent().getStringExtra(SetPasswordActivity.PHONE));
                                        MyApplication.preference.saveHxPw(etPassword.getText().toString());
                                        startVerifyActivity(CompleteInfoActivity.class, new Intent().putExtra("mid", getIntent().getStringExtra(SetPasswordActivity.ID)).putExtra("is_third_login",true));
                                        // Also finishes BindPhoneActivity, so going back from
                                        // profile completion does not return to the binding
                                        // screens.
                                        MyApplication.INSTANCE.finishActivity(BindPhoneActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onError(int code, final String msg) {
                                        // The toast is posted through runOnUiThread, so it shows
                                        // on the main thread whichever thread delivers the error.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "登录聊天服务器失败：" + msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(String t, int id) throws Exception {
                        super.onFail(t, id);
                        showFailTips(button,t);
                    }
                }, getIntent().getStringExtra(SetPasswordActivity.ID),
                        getIntent().getStringExtra(SetPasswordActivity.PHONE),
                        getIntent().getStringExtra(SetPasswordActivity.CODE),
                        etPassword.getText().toString(),
                        etPasswordSure.getText().toString()).execute(true);

                break;
            case R.id.iv_check_box:
                // Toggling the box must re-run checKInput, because the watcher reacts only to text
                // changes.
                ivCheckBox.setSelected(!ivCheckBox.isSelected());
                checKInput();
                break;
            case R.id.tv_registration_agreement:
                // The agreement URL is fetched from the server on each tap, and WebActivity opens
                // only if that request succeeds.
                new MemberRegisterJson(new AsyCallBack<MemberRegisterJson.Resp>() {
                    @Override
                    public void onSuccess(String t, int id, MemberRegisterJson.Resp resp) throws Exception {
                        super.onSuccess(t, id, resp);
                        startVerifyActivity(WebActivity.class, new Intent().putExtra("url", resp.getData().getRegister()).putExtra("title", "用户注册协议"));
                    }

                    @Override
                    public void onFail(String t, int id) throws Exception {
                        super.onFail(t, id);
                        showFailTips(button,t);
                    }
                }).execute(true);
                break;
        }
    }

    /**
     * Enables submit when both fields are non-empty and the agreement is selected. Format and
     * matching are checked only on click, so "abc" and "abd" enable the button and the mismatch is
     * reported on tap.
     */
    private void checKInput() {
        String pw = etPassword.getText().toString();
        String pw2 = etPasswordSure.getText().toString();
        button.setEnabled(!TextUtils.isEmpty(pw) && !TextUtils.isEmpty(pw2) && ivCheckBox.isSelected());
    }
}
