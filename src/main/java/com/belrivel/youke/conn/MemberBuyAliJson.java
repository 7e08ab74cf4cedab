/*
 * Builds a Member/buy request for a mid and money and passes it to BaseGsonGet. The callback
 * receives an AlipayBean whose data is a single string.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet("Member/buy")
public class MemberBuyAliJson extends BaseGsonGet<MemberBuyAliJson.RequestBean,MemberBuyAliJson.AlipayBean> {


    public MemberBuyAliJson(AsyCallBack<AlipayBean> back, String mid, String money) {
        super(back,new RequestBean(mid, money));
    }

    public static class RequestBean {
        /**
         * Field initializers run before the constructor body, and no constructor changes these
         * fields, so every instance sends type "2" and dealtype "3".
         */
        String type = "2";
        String dealtype = "3";
        String mid;
        String money;

        public RequestBean(String mid, String money) {
            this.mid = mid;
            this.money = money;
        }
    }

    public static class AlipayBean extends BaseResp{

        /**
         * Private, so it is reached only through getData and setData.
         */
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
