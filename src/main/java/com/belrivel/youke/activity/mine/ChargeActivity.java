/*
 * Runs a top-up screen where the user enters an amount, chooses Alipay or WeChat Pay with two
 * mutually exclusive check images, and taps the button to pay. The button path checks the amount,
 * asks the server for an order through MemberBuyAliJson or MemberBuyWxJson, and hands that order
 * to the chosen payment SDK. The Alipay result comes back from a worker thread through mHandler on
 * the main thread. The WeChat result comes back through the static WXPayEntryActivity.errCode,
 * which onResume reads once payType shows that a WeChat payment was started. Both success paths
 * call success(), which closes the screen.
 */
package com.belrivel.youke.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belrivel.youke.R;
import com.belrivel.youke.alipay.PayResult;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MemberBuyAliJson;
import com.belrivel.youke.conn.MemberBuyWxJson;
import com.belrivel.youke.util.MoneyTextWatcher;
import com.belrivel.youke.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.Map;

public class ChargeActivity extends BaseActivity {


    @BindView(R.id.indicate)
    View indicate;
    @BindView(R.id.charge_money)
    TextView chargeMoney;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rmb)
    TextView rmb;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.indicate_bottom)
    View indicateBottom;
    @BindView(R.id.charge_way)
    TextView chargeWay;




    @BindView(R.id.alipay)
    ImageView alipay;
    @BindView(R.id.ali_way)
    TextView aliWay;
    @BindView(R.id.ali_check_box)
    ImageView aliCheckBox;
    @BindView(R.id.wxpay)
    ImageView wxpay;
    @BindView(R.id.wx_way)
    TextView wxWay;
    @BindView(R.id.wx_check_box)
    ImageView wxCheckBox;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;


    /**
     * 支付部分
     */

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in onCreate and registered again just before each WeChat request is sent.
     */
    private IWXAPI msgApi;
    /**
     * Result codes compared against WXPayEntryActivity.errCode; onResume uses FAIL_PAY by name and
     * the literal 0 for success.
     */
    public static final int SUCESS_PAY = 1;
    public static final int FAIL_PAY = -1;
    public static final int CANCEL_PAY = 0;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_charge);

        setUpTopBarWithTitle(topbar, getString(R.string.charge), R.mipmap.iv_back_white);

        // Alipay is the default choice. The pay button reads only aliCheckBox, so any state other
        // than selected means WeChat.
        aliCheckBox.setSelected(true);

        money.addTextChangedListener(new MoneyTextWatcher(money));

        msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

    }



    /**
     * Set to 1 only after the WeChat order arrives and its request is sent, and set to 2 after the
     * Alipay SDK call returns. onResume acts only on 1, so returning to the screen before any
     * WeChat payment does nothing.
     */
    private int payType = 0;//0 其他 1 微信 2 支付宝


    private void success() {
        finish();
    }

    /**
     * Click target for the two check images and the pay button, wired by the generated binding.
     * Selecting one method always clears the other, so exactly one stays selected.
     */
    @OnClick({ R.id.ali_check_box, R.id.wx_check_box, R.id.button})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.ali_check_box:
                aliCheckBox.setSelected(true);
                wxCheckBox.setSelected(false);
                break;
            case R.id.wx_check_box:
                aliCheckBox.setSelected(false);
                wxCheckBox.setSelected(true);
                break;

            case R.id.button:

                String moneyText = money.getText().toString();
                // Rejects an empty field or an amount of zero or less, for example "0" or "0.00",
                // before any order is requested.
                if (TextUtils.isEmpty(moneyText) || Float.parseFloat(moneyText) <= 0) {
                    Toast.makeText(this, "请输入大于0的充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (aliCheckBox.isSelected()) {
                    //支付宝支付

                    alipay();

                } else {
                    //微信支付

                    wxpay();

                }

                break;

        }

    }

    private void wxpay() {
        // Requests a WeChat order for the current user and the amount text as typed. On success
        // the server's fields are copied one to one into a PayReq and sent to the WeChat app,
        // which runs the payment outside this activity.
        new MemberBuyWxJson(new AsyCallBack<MemberBuyWxJson.WxBean>(){

            @Override
            public void onSuccess(String toast, int what, MemberBuyWxJson.WxBean wxBean) throws Exception {
                super.onSuccess(toast, what, wxBean);

                // Resets the shared result code to a value that is neither 0 nor FAIL_PAY.
                // onResume therefore ignores any result left by an earlier payment until a new one
                // is written.
                WXPayEntryActivity.errCode = 1;

                PayReq req = new PayReq();

                req.appId = wxBean.getData().getAppid();
                req.partnerId = wxBean.getData().getPartnerid();
                req.prepayId = wxBean.getData().getPrepayid();
                req.packageValue = wxBean.getData().getPackageX();
                req.nonceStr = wxBean.getData().getNoncestr();
                req.timeStamp = String.valueOf( wxBean.getData().getTimestamp());
                req.sign = wxBean.getData().getSign();

                msgApi.registerApp("YOUR_WX_APP_ID");
                msgApi.sendReq(req);


                payType = 1;


            }
        },MyApplication.preference.getUid(), money.getText().toString()).execute(true);
    }

    private void alipay() {

        new MemberBuyAliJson(new AsyCallBack<MemberBuyAliJson.AlipayBean>(){

            @Override
            public void onSuccess(String toast, int what, MemberBuyAliJson.AlipayBean alipayBean) throws Exception {
                super.onSuccess(toast, what, alipayBean);

                // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The
                // result map is passed back to the main thread as a message tagged SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ChargeActivity.this);
                        Map<String, String> result = alipay.payV2(alipayBean.getData(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);

                        payType = 2;

                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }
        },MyApplication.preference.getUid(), money.getText().toString()).execute(true);

    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show toasts and finish the activity. Only SDK_PAY_FLAG messages are acted on.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(context,"支付成功", Toast.LENGTH_SHORT).show();

                        success();

                    } else {

                        // Any status other than "9000" counts as failure here, including a cancel
                        // by the user. The screen stays open so the user can try again.
                        Toast.makeText(context,"支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        };
    };


    @Override
    public void onResume() {
        super.onResume();
        // Runs when the WeChat app hands control back to this screen. With payType 1, an errCode
        // of 0 finishes the activity, while FAIL_PAY and any other code leave it open.
        if(payType == 1){

            // 微信返回码 0 为支付成功
            switch (WXPayEntryActivity.errCode){
                case FAIL_PAY:
                    break;

                case 0:

                    success();

                    break;
            }

        }


    }


}
