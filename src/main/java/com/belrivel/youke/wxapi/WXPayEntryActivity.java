/*
 * Receives the WeChat SDK's callback intent, lets IWXAPI.handleIntent pass it to onReq or onResp,
 * and then closes. The result leaves this screen only through the static errCode, which is shared
 * across the process and stays readable after the activity is gone.
 */
package com.belrivel.youke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：WeChat 启动此页，errCode 记下结果（0 成功，-1 失败，-2 取消）后关闭，由 ChargeActivity.onResume 读取
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Holds 1 until a pay response arrives and keeps the last value after that; nothing here
     * resets it.
     */
    public static int errCode = 1;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // An intent the SDK cannot handle closes the screen straight away.
        if (!api.handleIntent(getIntent(), this))
            finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the newest callback when the running activity is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this))
            finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses update errCode, but every response closes the screen.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
            errCode = baseResp.errCode;
        finish();
    }
}
