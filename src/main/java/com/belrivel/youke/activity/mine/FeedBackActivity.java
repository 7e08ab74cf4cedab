/*
 * Collects user feedback. On creation it fetches the feedback types from the server into the
 * spinner, and the button submits the selected type with the message text and contact details.
 * Both calls use MemberFeedbackJson: the fetch passes only a callback, and the submit passes type
 * id, user id, content and contact. Until the type list has loaded, a submit is refused and the
 * fetch is retried. A successful submit shows a tip and closes the screen once the tip is
 * dismissed.
 */
package com.belrivel.youke.activity.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivel.youke.R;
import com.belrivel.youke.adapter.MessageSpinnerAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MemberFeedbackJson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.sp)
    AppCompatSpinner sp;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Filled by the type fetch and handed to the spinner adapter; it stays null until the first
     * fetch succeeds.
     */
    private List<MemberFeedbackJson.RespBean.DataBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_feed_back);
        setUpTopBarWithTitle(topbar, getString(R.string.leave_message), R.mipmap.iv_back_white);

        setUTypeList();

    }

    private void setUTypeList() {
        new MemberFeedbackJson(new AsyCallBack<MemberFeedbackJson.RespBean>(){

            @Override
            public void onSuccess(String toast, int what, MemberFeedbackJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, what, respBean);

                list = respBean.getData();

                sp.setAdapter(new MessageSpinnerAdapter(list));

            }

            @Override
            public void onFail(String toast, int what) throws Exception {
                super.onFail(toast, what);

                // A failed fetch leaves list unchanged, so the next button tap retries the fetch.
                showFailTips(button, toast);

            }
        }).execute(true);
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // Checks run in this order: type list, then content, then contact, and they stop at the
        // first problem. The toasts for empty fields reuse each field's hint text as the message.
        if (list == null || list.isEmpty()) {
            Toast.makeText(context, "请选择反馈类型", Toast.LENGTH_SHORT).show();
            setUTypeList();
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            Toast.makeText(context, etContent.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etContact.getText().toString())) {
            Toast.makeText(context, etContact.getHint(), Toast.LENGTH_SHORT).show();
            return;
        }

        sentFeedBack();

    }

    private void sentFeedBack() {

        new MemberFeedbackJson(new AsyCallBack<MemberFeedbackJson.RespBean>(){

            @Override
            public void onSuccess(String toast, int what, MemberFeedbackJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, what, respBean);

                // The activity finishes only when the success dialog is dismissed, so the user
                // sees the server's message first.
                showSuccessTips(button, respBean.getMsg(), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                });

            }

            @Override
            public void onFail(String toast, int what) throws Exception {
                super.onFail(toast, what);

                showFailTips(button, toast);

            }
        }, ((MemberFeedbackJson.RespBean.DataBean)sp.getSelectedItem()).getId(), MyApplication.preference.getUid(),
                etContent.getText().toString(),etContact.getText().toString()
                ).execute(true);

    }

}
