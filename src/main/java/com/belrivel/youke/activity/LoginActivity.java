/*
 * Logs a user in either with phone and password or with a QQ, WeChat or Weibo account fetched
 * through UMShareAPI, and then logs into the EMClient chat server before opening MainActivity. On
 * the phone path the login button is enabled only while both fields pass the StringMatchUtils
 * checks, and the fields are prefilled from saved credentials. On the social path the platform is
 * recorded in logintype, and the platform uid, name and avatar are sent to MembeLoginJson. A
 * social account with no phone is sent to bind one, and one with no password is sent to set one.
 * Login data is stored in MyApplication only after the chat login succeeds. onActivityResult
 * forwards results to UMShareAPI so that its auth callbacks are delivered.
 */
package com.belrivel.youke.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.belrivel.youke.MainActivity;
import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MembeLoginJson;
import com.belrivel.youke.util.StringMatchUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.left)
    View left;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView6)
    View textView6;
    @BindView(R.id.tv_find_password)
    TextView tvFindPassword;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.other_login)
    TextView otherLogin;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_shut_down)
    ImageView ivShutDown;
    //1是手机号
    //2是qq
    //3是微信
    //4是微博
    String logintype = "1";
    /**
     * Reassigned on every social button tap; the Weibo path also reads it inside its deleteOauth
     * callback.
     */
    UMShareAPI mShareAPI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_login);

        // Both fields share one watcher, so editing either field re-checks both values.
        etPhone.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        // Starts disabled; only checKInput, run after a text change, can enable it.
        button.setEnabled(false);

        // setText fires the watcher, so when the saved phone and password pass the checks the
        // button ends up enabled without any typing.
        if (!TextUtils.isEmpty(MyApplication.phonePw.getLphone()))
        {
            etPhone.setText(MyApplication.phonePw.getLphone());
            etPassword.setText(MyApplication.phonePw.getLpw());
        }
    }

    @OnClick({R.id.button, R.id.tv_register, R.id.iv_qq, R.id.iv_wechat, R.id.iv_weibo,R.id.tv_find_password
    ,R.id.iv_shut_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shut_down:
                // Closing returns to a MainActivity already open, or starts a new one when none
                // exists, so the user always lands on the main screen.
                if (MyApplication.INSTANCE.hasActivity(MainActivity.class)) {
                    onBackPressed();
                } else {
                    startVerifyActivity(MainActivity.class);
                }
                break;
            case R.id.button:

                // Server login comes first; the chat login starts only when the success tip is
                // dismissed, using the server's user id and the typed password.
                new MembeLoginJson(new AsyCallBack<MembeLoginJson.Resp>() {
                    @Override
                    public void onSuccess(String toast, int type, final MembeLoginJson.Resp resp) throws Exception {
                        super.onSuccess(toast, type, resp);
                        showSuccessTips(button, resp.getMsg(), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The typed login password doubles as the chat password, which is
                                // why saveHxPw stores the same text below.
                                EMClient.getInstance().login(resp.getData().getId(), etPassword.getText().toString(), new EMCallBack() {//回调
                                    @Override
                                    public void onSuccess() {
                                        // These saves run only after the chat login succeeds; if
                                        // it fails, nothing is stored and the user stays on this
                                        // screen.
                                        MyApplication.phonePw.savePpw(etPhone.getText().toString(),etPassword.getText().toString());
                                        MyApplication.preference.saveLoginInfo(resp);
                                        MyApplication.preference.saveHxPw(etPassword.getText().toString());

                                        startVerifyActivity(MainActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, final String message) {
                                        // The chat callback is not assumed to run on the UI
                                        // thread, so the toast is posted through runOnUiThread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(LoginActivity.this, "登录聊天服务器失败：" +message, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        showFailTips(button, toast);
                    }
                }, etPhone.getText().toString(), etPassword.getText().toString()).execute(true);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_find_password:
                startActivity(new Intent(this,ResetPasswordActivity.class));
                break;
            case R.id.iv_qq:
                mShareAPI = UMShareAPI.get(context);
                logintype = "2";
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.iv_wechat:
                mShareAPI = UMShareAPI.get(context);
                logintype = "3";
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.iv_weibo:
                mShareAPI = UMShareAPI.get(context);
                logintype = "4";
                // For Weibo, any stored authorization is cleared first, and platform info is
                // requested only once clearing completes; if clearing errors or is cancelled,
                // nothing further happens and the icons stay enabled.
                mShareAPI.deleteOauth(this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
                break;
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this watcher
     * already exists when onCreate attaches it.
     */
    TextWatcher watcher = new TextWatcher(){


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
     * The button is enabled only when both checks pass; a valid phone with an invalid password, or
     * the reverse, leaves it disabled.
     */
    private void checKInput() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        button.setEnabled(StringMatchUtils.phoneNumMatch(phone) && StringMatchUtils.passwordMatch(password));
    }


    /**
     * onStart disables all three social icons, and each of onComplete, onError and onCancel
     * enables them again, which stops a second auth from starting while one is running.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ivWeibo.setEnabled(false);
            ivWechat.setEnabled(false);
            ivQq.setEnabled(false);
        }
        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            Log.e("tl_openid: ", data.get("uid"));
            Log.e("tl_昵称: ", data.get("name"));
            Log.e("tl_头像: ", data.get("iconurl"));
            Log.e("tl_性别: ", data.get("gender"));
            ivWeibo.setEnabled(true);
            ivWechat.setEnabled(true);
            ivQq.setEnabled(true);
            // Copied into final locals so the nested callbacks can read them; the same values go
            // to MembeLoginJson after logintype, and to BindPhoneActivity if the account has no
            // phone.
            final String uid = data.get("uid");
            final String name = data.get("name");
            final String iconurl = data.get("iconurl");

            new MembeLoginJson(new AsyCallBack<MembeLoginJson.Resp>() {
                @Override
                public void onSuccess(String toast, int type, final MembeLoginJson.Resp resp) throws Exception {
                    super.onSuccess(toast, type, resp);

                    showSuccessTips(button, resp.getMsg(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The response picks one of three paths: with no phone,
                            // BindPhoneActivity gets the platform data; with a phone but no login
                            // password, SetPasswordActivity gets an empty code; otherwise the chat
                            // login runs.
                            if (TextUtils.isEmpty(resp.getData().getMphone())) {
                                Intent intent = new Intent();
                                intent.putExtra("id", uid);
                                intent.putExtra("name", name);
                                intent.putExtra("img", iconurl);
                                intent.putExtra("login_type",logintype);
                                startVerifyActivity(BindPhoneActivity.class, intent);
                            } else if (TextUtils.isEmpty(resp.getData().getLoginpass())) {
                                //因为判断到没有登录密码 所以 短信验证码也没有使用
                                startVerifyActivity(SetPasswordActivity.class, getIntent().putExtra("id", resp.getData().getMid())
                                        .putExtra("code","")
                                        .putExtra("phone", resp.getData().getMphone()));
                            } else {
                                // Unlike the phone path, the chat password here comes from the
                                // server response, not from the password field.
                                EMClient.getInstance().login(resp.getData().getId(), resp.getData().getPass(), new EMCallBack() {//回调
                                    @Override
                                    public void onSuccess() {
                                        // Only the login info is stored on this path; no phone,
                                        // password or chat password is saved.
                                        MyApplication.preference.saveLoginInfo(resp);

                                        startVerifyActivity(MainActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, final String message) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(LoginActivity.this, "登录聊天服务器失败：" +message, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }
                                });
                            }
                        }
                    });

                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);

                    showFailTips(button, toast);
                }
            }, logintype, uid, name, iconurl).execute(true);
        }
        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("tl_onError: ", action + "");
            // The error tip shows the action value reported by the platform callback.
            showFailTips(button, "错误代码：" + action);
            ivWeibo.setEnabled(true);
            ivWechat.setEnabled(true);
            ivQq.setEnabled(true);
        }
        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("tl_onCancel: ", action + "");
            Toast.makeText(context, "已取消", Toast.LENGTH_SHORT).show();
            ivWeibo.setEnabled(true);
            ivWechat.setEnabled(true);
            ivQq.setEnabled(true);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the QQ, WeChat or Weibo authorization screens come back to this activity,
        // and passing them to UMShareAPI is what lets umAuthListener receive its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //友盟分享回调接口
    }
}
