/*
 * Lets a member change the login password. onViewClicked checks three things in order: the old
 * password is present, the new one passes StringMatchUtils.passwordMatch, and the confirmation
 * matches. It stops at the first failure and shows a tip. Only then does it send
 * MemberUpdatePassJson with the uid from MyApplication.preference. On success the new password is
 * stored locally and the screen closes once the success tip is dismissed; on failure the server's
 * message is shown.
 */
package com.belrivel.youke.activity.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MemberUpdatePassJson;
import com.belrivel.youke.util.StringMatchUtils;
import com.fenrilio.helper.http.AsyCallBack;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setUpTopBarWithTitle(topbar, "修改密码", R.mipmap.iv_back_white);
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // Read once and captured as final, so the success callback stores exactly the password
        // that was sent, even if the field is edited while the request runs.
        final String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(etOldPassword.getText().toString())) {
            // The field's hint doubles as its error message, so changing the hint text in the
            // layout also changes this tip.
            showFailTips(button, etOldPassword.getHint().toString());
            return;
        }
        if (!StringMatchUtils.passwordMatch(password)) {
            showFailTips(button, etPassword.getHint().toString());
            return;
        }
        if (!TextUtils.equals(password, etPasswordSure.getText().toString())) {
            showFailTips(button, "两次密码输入不一致");
            return;
        }
        new MemberUpdatePassJson(new AsyCallBack<MemberUpdatePassJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int type, MemberUpdatePassJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, type, respBean);
                // 聊天服务的密码与登录密码相同
                MyApplication.preference.saveHxPw(password);
                showSuccessTips(button, respBean.getMsg(), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // finish runs from the dismiss listener, so the screen stays open until
                        // the tip closes after about 1.5 seconds.
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showFailTips(button, toast);
            }
        }, MyApplication.preference.getUid(), etOldPassword.getText().toString(), password, etPasswordSure.getText().toString()).execute(true);
    }
}
