/*
 * Builds a Member/buy request in two shapes and passes it to BaseGsonGet; the reply's data is a
 * single string. The four-argument form carries caller-chosen money, type and dealtype. The
 * type_id form fixes type and dealtype at "1" and leaves money null.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet("Member/buy")
public class MemberBuyJson extends BaseGsonGet<MemberBuyJson.RequestBean,MemberBuyJson.RespBean> {


    public MemberBuyJson(AsyCallBack<RespBean> back, String mid, String money, String type, String dealtype) {
        super(back,new RequestBean(mid, money, type, dealtype));
    }

    /**
     * Takes a type_id in place of money; RequestBean then forces type and dealtype to "1".
     */
    public MemberBuyJson(AsyCallBack<RespBean> back, String mid,  String type_id) {
        super(back,new RequestBean(mid, type_id));
    }

    public static class RequestBean {
        String mid;
        String type_id;
        String type;
        String dealtype;
        String money;

        /**
         * type_id stays null on this path.
         */
        public RequestBean(String mid, String money, String type, String dealtype) {
            this.mid = mid;
            this.money = money;
            this.type = type;
            this.dealtype = dealtype;
        }

        public RequestBean(String mid,  String type_id) {
            this.mid = mid;
            this.type_id = type_id;
            // Both values are hard-coded here, so this form cannot send any other type or
            // dealtype.
            this.type = "1";
            this.dealtype = "1";
        }
    }

    public static class RespBean extends BaseResp{

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
