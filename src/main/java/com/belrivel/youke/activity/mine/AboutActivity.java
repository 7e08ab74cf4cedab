/*
 * Shows a contact screen. On creation it requests contact details through MemberUsJson and fills
 * the address, phone, description and logo views from the response, or shows a failure tip if the
 * request fails. Taps on the phone or address view go to onViewClicked. A phone tap asks for
 * confirmation and then dials the displayed number; an address tap opens the displayed address in
 * WebActivity. Both click paths read the text the request put on screen, so before the response
 * arrives they act on whatever text the layout starts with.
 */
package com.belrivel.youke.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.WebActivity;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.conn.MemberUsJson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilApp;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.url)
    TextView url;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent before the layout is set.
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_about);
        setUpTopBarWithTitle(topbar, getString(R.string.contact_us), R.mipmap.iv_back_white);
        topbar.setBackgroundDividerEnabled(false);
        // The views are filled only in onSuccess. The webkeywords value becomes the address text,
        // which the address click later opens as a link.
        new MemberUsJson(new AsyCallBack<MemberUsJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int type, MemberUsJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, type, respBean);
                url.setText(respBean.getData().getWebkeywords());
                tel.setText(respBean.getData().getTel());
                tvIntroduce.setText(respBean.getData().getWebdesc());
                // The bundled logo shows while the remote picture loads, and dontAnimate drops
                // Glide's crossfade when the picture replaces it.
                Glide.with(context).load(respBean.getData().getPic()).placeholder(R.mipmap.about_logo).dontAnimate().into(logo);
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                // The failure tip is anchored to the top bar, and the text views keep their layout
                // defaults.
                showFailTips(topbar, toast);
            }
        }).execute(true);
    }

    /**
     * Both views share this handler, and the branch is chosen by the clicked view's id.
     */
    @OnClick({R.id.tel, R.id.url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tel:
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否拨打客服热线?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The number is read when the user confirms, so it is the text
                                // last set by the contact request.
                                UtilApp.call(tel.getText().toString());
                            }
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
                break;
            case R.id.url:
                String str_url = url.getText().toString();
                if (!str_url.contains("http://") && !str_url.contains("https://")) {
                    str_url = "http://" + str_url;
                }
                Intent intent = new Intent(this, WebActivity.class);
                // WebActivity receives the address under the key "url" and a fixed page title
                // under "title".
                intent.putExtra("url", str_url);
                intent.putExtra("title", "联系我们");
                startActivity(intent);
                break;
        }
    }
}
