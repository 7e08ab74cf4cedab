/*
 * Collects profile details after sign-up or third-party sign-in and saves them with one request.
 * The is_third_login extra, read once in onCreate, hides the nickname row and picks the request
 * form that has no nickname. It also decides where the user goes after the success tip is
 * dismissed.
 */
package com.belrivel.youke.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.MainActivity;
import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.BaseResp;
import com.belrivel.youke.conn.MemberInformationSaveSimpleJson;
import com.fenrilio.helper.http.AsyCallBack;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

/**
 * 完善信息。extra：mid、is_third_login（第三方登录：昵称来自平台，完成后进主页；注册：完成后去登录）
 */
public class CompleteInfoActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.et_major)
    EditText etMajor;
    @BindView(R.id.et_local)
    EditText etLocal;
    @BindView(R.id.button)
    Button button;
    /**
     * True for third-party sign-in; set only in onCreate.
     */
    private boolean third;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        setUpTopBarWithTitle(topbar, "完善信息", R.mipmap.iv_back_white);
        third = getIntent().getBooleanExtra("is_third_login", false);
        if (third)
            ((View) etNickname.getParent()).setVisibility(View.GONE);
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        String realname = etRealname.getText().toString();
        if (TextUtils.isEmpty(realname)) {
            // Only the real name is required; its hint text doubles as the error message.
            showFailTips(button, etRealname.getHint().toString());
            return;
        }
        // One callback serves both request forms.
        AsyCallBack<BaseResp> back = new AsyCallBack<BaseResp>() {
            @Override
            public void onSuccess(String toast, int type, BaseResp baseResp) throws Exception {
                super.onSuccess(toast, type, baseResp);
                showSuccessTips(button, baseResp.getMsg(), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (third) {
                            MyApplication.INSTANCE.finishActivity(LoginActivity.class);
                            startVerifyActivity(MainActivity.class);
                        } else if (!MyApplication.INSTANCE.hasActivity(LoginActivity.class)) {
                            startVerifyActivity(LoginActivity.class);
                        }
                        // This screen closes in all three branches once the tip is dismissed.
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                showFailTips(button, toast);
            }
        };
        String mid = getIntent().getStringExtra("mid");
        // The third-party form leaves out the nickname, so the remaining arguments shift by one
        // place; both forms end with an empty list.
        if (third)
            new MemberInformationSaveSimpleJson(back, mid, realname, etYear.getText().toString(), etMajor.getText().toString(),
                    etLocal.getText().toString(), new ArrayList<String>()).execute(true);
        else
            new MemberInformationSaveSimpleJson(back, mid, realname, etNickname.getText().toString(), etYear.getText().toString(),
                    etMajor.getText().toString(), etLocal.getText().toString(), new ArrayList<String>()).execute(true);
    }
}
