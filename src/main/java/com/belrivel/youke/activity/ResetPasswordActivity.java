/*
 * Runs a password reset by phone. A MemberCoder request, once its success dialog is dismissed,
 * stores the code and number, refreshes input state and starts a countdown. Submission sends
 * MemberRepasswordJson only when both passwords match, pass StringMatchUtils.passwordMatch, and
 * the phone field still equals the stored number. checKInput, called from a shared TextWatcher and
 * after a code request, enables the button when all four fields are non-empty. A successful reset
 * closes the screen when its dialog is dismissed, and onDestroy cancels any running countdown.
 */
package com.belrivel.youke.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.conn.MemberCoder;
import com.belrivel.youke.conn.MemberRepasswordJson;
import com.belrivel.youke.util.StringMatchUtils;
import com.belrivel.youke.util.TimeCount;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenrilio.helper.http.AsyCallBack;

public class ResetPasswordActivity extends BaseActivity {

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
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.view_code)
    View viewCode;
    /**
     * Both start empty and are set only when a code-request success dialog is dismissed; phoneNum
     * is the value submission compares against.
     */
    String codeNum = "";
    String phoneNum = "";
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_reset_password);
        setUpTopBarWithTitle(topbar, getString(R.string.find_password), R.mipmap.iv_back_white);
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        editText2.addTextChangedListener(watcher);
        etPasswordSure.addTextChangedListener(watcher);
        // Starts disabled; checKInput enables it once every field has text.
        button.setEnabled(false);
    }

    @OnClick({R.id.button, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                // Equality is checked before format, so a mismatch is reported even when the
                // password would also fail passwordMatch.
                if (!TextUtils.equals(editText2.getText().toString(), etPasswordSure.getText().toString())) {
                    showFailTips(button,"两次密码输入不一致");
                    return;
                }
                if (!StringMatchUtils.passwordMatch(editText2.getText().toString())) {
                    // The password field's hint is shown as a toast here, not as a tip.
                    Toast.makeText(context, editText2.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.equals(etPhone.getText().toString(),phoneNum)){
                    new MemberRepasswordJson(new AsyCallBack<MemberRepasswordJson.RespBean>() {
                        @Override
                        public void onSuccess(String toast, int type, MemberRepasswordJson.RespBean respBean) throws Exception {
                            super.onSuccess(toast, type, respBean);
                            showSuccessTips(button,respBean.getMsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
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
                    Toast.makeText(context, "请确认输入手机号为接收验证码的手机号", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_get_code:
                if (StringMatchUtils.phoneNumMatch(etPhone.getText().toString())) {
                    new MemberCoder(new AsyCallBack<MemberCoder.RespBean>() {
                        @Override
                        public void onSuccess(String toast, int type, MemberCoder.RespBean respBean) throws Exception {
                            super.onSuccess(toast, type, respBean);
                            // Storing the values and starting the countdown wait for the dialog to
                            // be dismissed. Until then, submission still compares against the
                            // previous phoneNum.
                            showSuccessTips(tvGetCode,respBean.getMsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    codeNum = respBean.data;
                                    phoneNum = etPhone.getText().toString();
                                    // Storing the values changes no text and fires no watcher, so
                                    // the enabled state and get-code highlight are refreshed
                                    // directly.
                                    checKInput();
                                    // 60000 ms in total with a 1000 ms step on tvGetCode. Each
                                    // success assigns a new instance, so the field holds only the
                                    // latest countdown.
                                    timeCount = new TimeCount(60 * 1000, 1000, tvGetCode);
                                    timeCount.start();

                                }
                            });

                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showFailTips(tvGetCode,toast);
                        }
                    }, etPhone.getText().toString(), "3").execute(true);
                } else {
                    // An invalid format sends no request and starts no countdown.
                    showFailTips(tvGetCode,"请输入正确的手机号码");
                }
                break;
        }
    }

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

    /**
     * Only lengths decide the button. Example: a non-empty phone that fails phoneNumMatch, with
     * the other fields filled, enables the button but leaves tvGetCode unselected, since the
     * highlight is computed separately.
     */
    private void checKInput() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = editText2.getText().toString();
        String passwordSure = etPasswordSure.getText().toString();
        tvGetCode.setSelected(StringMatchUtils.phoneNumMatch(phone));
        button.setEnabled(phone.length() > 0 && password.length() > 0 && passwordSure.length() > 0 &&
                code.length() > 0 );
    }

    @Override
    protected void onDestroy() {
        // Null when no code request was ever confirmed; otherwise stops the latest countdown from
        // updating tvGetCode after destruction.
        if (timeCount!=null){
            timeCount.cancel();
        }

        super.onDestroy();
    }
}
