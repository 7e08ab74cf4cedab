/*
 * Lets the signed-in user link or unlink QQ, WeChat and Weibo accounts. setUpStatusView fetches
 * the current links for the stored uid. For each platform it shows a warning icon and 未绑定 when the
 * id is empty, or hides the icon and shows 已绑定. onViewClicked treats the warning icon's visibility
 * as the link state. When the icon is visible, it sets logintype and starts a Umeng platform
 * login; the result is forwarded by onActivityResult to umAuthListener, which sends the profile to
 * the bind request. Otherwise it asks unBind to confirm removal. Each successful change calls
 * setUpStatusView again so the rows match the server.
 */
package com.belrivel.youke.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.BaseResp;
import com.belrivel.youke.conn.MemberBindingJson;
import com.belrivel.youke.conn.MemberBindingSimpleJson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.Map;

public class AccountBindActivity extends BaseActivity {

    @BindView(R.id.warning_qq)
    ImageView warningQq;
    @BindView(R.id.bind_status)
    TextView bindStatus;
    @BindView(R.id.ll_qq)
    LinearLayoutCompat llQq;
    @BindView(R.id.warning_wx)
    ImageView warningWx;
    @BindView(R.id.bind_status_wx)
    TextView bindStatusWx;
    @BindView(R.id.ll_wx)
    LinearLayoutCompat llWx;
    @BindView(R.id.warning_wb)
    ImageView warningWb;
    @BindView(R.id.bind_status_wb)
    TextView bindStatusWb;
    @BindView(R.id.ll_wb)
    LinearLayoutCompat llWb;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Obtained again on each bind tap just before the platform login starts.
     */
    UMShareAPI mShareAPI;
    String logintype = "1";//登录方式 2 qq登录 3 微信登录 4微博登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_account_bind);
        setUpTopBarWithTitle(topbar, getString(R.string.account_bind), R.mipmap.iv_back_white);
        setUpStatusView();

    }

    private void setUpStatusView() {
        // The request is keyed by the stored uid. If the response has no data, every row keeps its
        // previous state.
        new MemberBindingJson(new AsyCallBack<MemberBindingJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int type, MemberBindingJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, type, respBean);
                if (respBean.getData() != null) {
                    // An empty id means unlinked. For example, a qqid of "" makes the icon VISIBLE
                    // and shows 未绑定 in colorBlue, while a non-empty qqid hides the icon and shows
                    // 已绑定 in grey.
                    warningQq.setVisibility(TextUtils.isEmpty(respBean.getData().getQqid()) ? View.VISIBLE : View.GONE);
                    bindStatus.setTextColor(!TextUtils.isEmpty(respBean.getData().getQqid()) ? Color.parseColor("#FFA4A9BD") : getResources().getColor(R.color.colorBlue));
                    bindStatus.setText(TextUtils.isEmpty(respBean.getData().getQqid()) ? "未绑定" : "已绑定");
                    warningWx.setVisibility(TextUtils.isEmpty(respBean.getData().getWxid()) ? View.VISIBLE : View.GONE);
                    bindStatusWx.setTextColor(!TextUtils.isEmpty(respBean.getData().getWxid()) ? Color.parseColor("#FFA4A9BD") : getResources().getColor(R.color.colorBlue));
                    bindStatusWx.setText(TextUtils.isEmpty(respBean.getData().getWxid()) ? "未绑定" : "已绑定");
                    warningWb.setVisibility(TextUtils.isEmpty(respBean.getData().getSinaid()) ? View.VISIBLE : View.GONE);
                    bindStatusWb.setTextColor(!TextUtils.isEmpty(respBean.getData().getSinaid()) ? Color.parseColor("#FFA4A9BD") : getResources().getColor(R.color.colorBlue));
                    // The ternary is written the other way round from the QQ and WeChat lines but
                    // gives the same mapping.
                    bindStatusWb.setText(!TextUtils.isEmpty(respBean.getData().getSinaid()) ? "已绑定" : "未绑定");
                }
            }
        }, MyApplication.preference.getUid())
                .execute(true);
    }

    /**
     * One listener serves all three platforms. The platform sent to the server comes from the
     * logintype field set by the tap, not from the share_media argument.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // All three rows are disabled while a login is in progress, so another tap cannot
            // start a second login or change logintype midway. Every completion path below
            // re-enables them.
            llWb.setEnabled(false);
            llWx.setEnabled(false);
            llQq.setEnabled(false);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("tl_openid: ", map.get("uid"));
            Log.e("tl_昵称: ", map.get("name"));
            Log.e("tl_头像: ", map.get("iconurl"));
            Log.e("tl_性别: ", map.get("gender"));
            llWb.setEnabled(true);
            llWx.setEnabled(true);
            llQq.setEnabled(true);
            // Only the uid, name and iconurl entries are sent to the server; gender is only
            // logged.
            String openId = map.get("uid");
            String name = map.get("name");
            String iconurl = map.get("iconurl");

            // The bind request takes its arguments in this order: platform code, platform user id,
            // nickname, avatar URL, then the local uid.
            new MemberBindingSimpleJson(new AsyCallBack<BaseResp>() {
                @Override
                public void onSuccess(String toast, int type, BaseResp baseResp) throws Exception {
                    super.onSuccess(toast, type, baseResp);
                    // The status is refreshed only after the success tip is dismissed.
                    showSuccessTips(bindStatus, baseResp.getMsg(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setUpStatusView();
                        }
                    });
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    showFailTips(bindStatus, toast);
                }
            }, logintype, openId, name, iconurl, MyApplication.preference.getUid())
                    .execute(true);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The SDK's error code is logged and shown to the user as the failure text.
            Log.e("tl_onError: ", "" + i);
            showFailTips(bindStatus, "错误代码：" + i);
            llWb.setEnabled(true);
            llWx.setEnabled(true);
            llQq.setEnabled(true);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("tl_onCancel: ", "" + i);
            Toast.makeText(context, "已取消", Toast.LENGTH_SHORT).show();
            llWb.setEnabled(true);
            llWx.setEnabled(true);
            llQq.setEnabled(true);
        }
    };

    @OnClick({R.id.ll_qq, R.id.ll_wx, R.id.ll_wb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qq:
                // A visible warning icon means the platform is unlinked, so a tap starts a login;
                // otherwise the tap offers to unlink.
                if (warningQq.getVisibility() == View.VISIBLE) {
                    mShareAPI = UMShareAPI.get(context);
                    logintype = "2";//登录方式 2 qq登录 3 微信登录 4微博登录
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    // The code passed to unBind matches the bind code used for the same platform.
                    unBind("2");
                }
                break;
            case R.id.ll_wx:
                if (warningWx.getVisibility() == View.VISIBLE) {
                    mShareAPI = UMShareAPI.get(context);
                    logintype = "3";
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    unBind("3");
                }
                break;
            case R.id.ll_wb:
                if (warningWb.getVisibility() == View.VISIBLE) {
                    mShareAPI = UMShareAPI.get(context);
                    logintype = "4";
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                } else {
                    unBind("4");
                }
                break;
        }
    }

    /**
     * loginType is the login type: "2" is labelled QQ, "3" WeChat, any other value Weibo. It is sent with
     * the uid once the user confirms.
     */
    private void unBind(final String loginType) {
        // Maps the code to a display name. For example, "3" gives 微信, and any code other than "2"
        // or "3" gives 微博.
        String platformName = TextUtils.equals("2", loginType) ? "QQ" : TextUtils.equals("3", loginType) ? "微信" : "微博";
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要解绑" + platformName + "吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The unlink request uses the two-argument form, with only the platform
                        // code and uid and no profile data.
                        new MemberBindingSimpleJson(new AsyCallBack<BaseResp>() {
                            @Override
                            public void onSuccess(String toast, int type, BaseResp baseResp) throws Exception {
                                super.onSuccess(toast, type, baseResp);
                                showSuccessTips(bindStatus, baseResp.getMsg(), null);
                                // Unlike binding, this refresh runs right away rather than waiting
                                // for the tip to close.
                                setUpStatusView();
                            }

                            @Override
                            public void onFail(String toast, int type) throws Exception {
                                super.onFail(toast, type);
                                showFailTips(bindStatus, toast);
                            }
                        }, loginType, MyApplication.preference.getUid())
                                .execute(true);
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    /*重写activity的onActivityResult()方法*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to Umeng lets a pending platform login finish and reach
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
