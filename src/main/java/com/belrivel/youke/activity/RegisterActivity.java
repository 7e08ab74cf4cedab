/*
 * Drives a phone-number registration screen. Four text fields and an agreement checkbox feed
 * checkButton, which highlights the get-code link when the phone passes
 * StringMatchUtils.phoneNumMatch and enables submit only when all four fields are non-empty and
 * the box is selected. A single click handler, onViewClicked, dispatches on view id to open the
 * agreement page, request an SMS code, toggle the box or submit. Submission checks phone format,
 * password format and password equality locally before sending MemberRegisterJson. On success,
 * dismissing the dialog opens CompleteInfoActivity with the returned mid and closes this screen.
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

import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.conn.MemberCoder;
import com.belrivel.youke.conn.MemberRegisterJson;
import com.belrivel.youke.util.StringMatchUtils;
import com.belrivel.youke.util.TimeCount;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenrilio.helper.http.AsyCallBack;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.editText2)
    EditText editText2;
    @BindView(R.id.tv_password_sure)
    TextView tvPasswordSure;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.iv_check_box)
    ImageView ivCheckBox;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_registration_agreement)
    TextView tvRegistrationAgreement;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.view_code)
    View viewCode;
    /**
     * Countdown driving tvGetCode. It stays null until the first successful code request, and a
     * new instance is assigned on each success, which is why onDestroy checks for null.
     */
    private TimeCount timeCount;
    String code;
    /**
     * Phone number read from etPhone at the moment a code request succeeds; the local variable of
     * the same name in onViewClicked shadows this field.
     */
    private String phoneNum;

    /**
     * Runs after every text change and every checkbox toggle. It checks only emptiness; format and
     * equality wait for the click. Example: phone, code and both passwords filled but checkbox
     * unselected gives false, so the button stays disabled. The get-code highlight is computed
     * independently of the button state.
     */
    private void checkButton() {
        tvGetCode.setSelected(StringMatchUtils.phoneNumMatch(etPhone.getText().toString()));
        button.setEnabled(!TextUtils.isEmpty(etPhone.getText().toString())
                && !TextUtils.isEmpty(editText2.getText().toString()) &&
                !TextUtils.isEmpty(etPasswordSure.getText().toString()) &&
                !TextUtils.isEmpty(etCode.getText().toString())&&ivCheckBox.isSelected());
    }

    /**
     * Shared by all four EditTexts. Only afterTextChanged does work, so once setListener has run,
     * the button state follows every edit.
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
            checkButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_register);
        setUpTopBarWithTitle(topbar, getString(R.string.phone_register), R.mipmap.iv_back_black);
        // Listeners attach after setContentView because etPhone and the other fields must already
        // be bound by then.
        setListener();
        // Disabled explicitly so the screen opens with submit off, since no text change has yet
        // run checkButton.
        button.setEnabled(false);


    }

    private void setListener() {
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        editText2.addTextChangedListener(watcher);
        etPasswordSure.addTextChangedListener(watcher);
    }


    /**
     * Each case reads the field text at click time. Network results come back through AsyCallBack,
     * whose onSuccess and onFail bodies do the UI follow-up after calling super.
     */
    @OnClick({R.id.tv_registration_agreement, R.id.tv_get_code, R.id.iv_check_box,R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_registration_agreement:
                // MemberRegisterJson built with only a callback fetches the agreement page: the
                // response's getData().getRegister() becomes the url extra for WebActivity.
                new MemberRegisterJson(new AsyCallBack<MemberRegisterJson.Resp>() {
                    @Override
                    public void onSuccess(String toast, int type, MemberRegisterJson.Resp resp) throws Exception {
                        super.onSuccess(toast, type, resp);
                        startVerifyActivity(WebActivity.class, new Intent()
                                .putExtra("url", resp.getData().getRegister())
                                .putExtra("title", "用户注册协议"));
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        showFailTips(button, toast);
                    }
                }).execute(true);
                break;
            case R.id.tv_get_code:
                String phoneNum = etPhone.getText().toString();
                // Format is checked before any request, so an invalid number only shows a toast
                // and never starts the countdown.
                if (StringMatchUtils.phoneNumMatch(phoneNum)) {
                    new MemberCoder(new AsyCallBack<MemberCoder.RespBean>() {
                        @Override
                        public void onSuccess(String toast, int type, MemberCoder.RespBean respBean) throws Exception {
                            super.onSuccess(toast, type, respBean);
                            showSuccessTips(tvGetCode,respBean.getMsg(),null);
                            RegisterActivity.this.phoneNum = etPhone.getText().toString();
                            code = respBean.getData();
                            // 60 * 1000 = 60000 ms in total with a 1000 ms step, driving
                            // tvGetCode. The timer starts only after the server accepts the
                            // request, not on the click itself.
                            timeCount = new TimeCount(60 * 1000, 1000, tvGetCode);
                            timeCount.start();
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showFailTips(tvGetCode,toast);
                        }
                    }, phoneNum, "1").execute(true);
                } else {
                    Toast.makeText(context, getString(R.string.wrong_phone_warning), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_check_box:
                // Toggling the image fires no text watcher, so the button state is rechecked here
                // directly.
                ivCheckBox.setSelected(!ivCheckBox.isSelected());
                checkButton();
                break;
            case R.id.button:

                if (!StringMatchUtils.phoneNumMatch(etPhone.getText().toString())){
                        showFailTips(button,"请输入正确的手机号码");
                        return;
                }

                if (!StringMatchUtils.passwordMatch(editText2.getText().toString())) {
                    // The password field's hint text doubles as the error message.
                    showFailTips(button,editText2.getHint().toString());
                }else {

                    if (TextUtils.equals(editText2.getText().toString(),etPasswordSure.getText().toString())){
                        // Phone, code, password and confirmation are sent as typed; the code is
                        // the user's entry, not the value stored in the code field.
                        new MemberRegisterJson(new AsyCallBack<MemberRegisterJson.Resp>() {
                            @Override
                            public void onSuccess(String toast, int type, MemberRegisterJson.Resp
                                    respBean) throws Exception {
                                super.onSuccess(toast, type, respBean);
                                // Navigation waits for the success dialog to be dismissed. The
                                // response's mid is passed on with is_third_login set to false,
                                // and finish() removes this screen from the back stack.
                                showSuccessTips(button,respBean.getMsg(), new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        String mid = respBean.getData().getMid();
                                        startVerifyActivity(CompleteInfoActivity.class,
                                                new Intent().putExtra("mid", mid).putExtra("is_third_login", false));
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onFail(String toast, int type) throws Exception {
                                super.onFail(toast, type);
                                showFailTips(button,toast);
                            }
                        },etPhone.getText().toString(),etCode.getText().toString(),editText2.getText().toString()
                                ,etPasswordSure.getText().toString()).execute(true);
                    }else {
                        showFailTips(button,"两次密码输入不一致");

                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it no longer updates tvGetCode after the activity is gone.
        if (timeCount!=null){
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
