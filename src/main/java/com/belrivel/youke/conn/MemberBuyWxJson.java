/*
 * Places a WeChat Pay top-up order. The request carries mid and money, with type and dealtype
 * fixed to "2". The reply's data holds the app payment fields, from appid through sign.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;
import com.google.gson.annotations.SerializedName;

/**
 * 内容：微信充值下单
 */
@HttpInlet("Member/buy")
public class MemberBuyWxJson extends BaseGsonGet<MemberBuyWxJson.RequestBean, MemberBuyWxJson.WxBean> {

    public MemberBuyWxJson(AsyCallBack<WxBean> back, String mid, String money) {
        super(back, new RequestBean(mid, money));
    }

    public static class RequestBean {
        /**
         * Both values come from field initializers, so every instance sends them whatever the
         * constructor receives.
         */
        String type = "2";
        String dealtype = "2";
        String mid;
        String money;

        public RequestBean(String mid, String money) {
            this.mid = mid;
            this.money = money;
        }
    }

    public static class WxBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * timestamp is parsed as a long, unlike the string fields around it.
             */
            private long timestamp;
            private String sign;

            public String getAppid() { return appid; }
            public String getPartnerid() { return partnerid; }
            public String getPrepayid() { return prepayid; }
            public String getPackageX() { return packageX; }
            public String getNoncestr() { return noncestr; }
            public long getTimestamp() { return timestamp; }
            public String getSign() { return sign; }
        }
    }
}
