/*
 * Base for the app's screens. onCreate keeps the activity as context, setContentView also binds
 * the ButterKnife fields, and setUpTopBarWithTitle adds a back button that calls onBack.
 * showSuccessTips and showFailTips both go through showTips. isLogin sends users with no stored
 * uid to LoginActivity through startVerifyActivity.
 */
package com.belrivel.youke.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.youke.R;
import com.belrivel.youke.activity.LoginActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class BaseActivity extends AppCompatActivity {

    /**
     * Equal to this once onCreate has run, and null before.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /** Binds the @BindView fields as soon as the layout is set. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound fields stay null until a subclass has called this.
        ButterKnife.bind(this);
    }

    /** True when logged in; otherwise opens the login screen and returns false. */
    public boolean isLogin() {
        if (!TextUtils.isEmpty(MyApplication.preference.getUid())) return true;
        startVerifyActivity(LoginActivity.class);
        return false;
    }

    public void showSuccessTips(View view, String msg, DialogInterface.OnDismissListener listener) {
        showTips(view, msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, listener);
    }

    public void showFailTips(View view, String msg) {
        showTips(view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL, null);
    }

    /** The tip closes itself after 1.5 s; the listener runs when it is dismissed. */
    private void showTips(View view, String msg, int iconType, DialogInterface.OnDismissListener listener) {
        final QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.setOnDismissListener(listener);
        dialog.show();
        // The timer is posted on the given view. The isShowing check skips dismissing a tip that
        // is already closed.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, 1500);
    }

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    /** Only the target class is set, so extras already on intent are kept. */
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        startActivity(intent.setClass(this, cls));
    }

    protected void setUpTopBarWithTitle(QMUITopBarLayout topbar, String title, int backIconResId) {
        topbar.setTitle(title);
        // Clicks go through onBack, so a subclass that overrides onBack changes this button but
        // not the system back key.
        topbar.addLeftImageButton(backIconResId, R.id.backid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack(v);
            }
        });
    }

    public void onBack(View view) {
        finish();
    }
}
