/*
 * Builds a Member/code request from a phone number and a type, optionally with a logintype, and
 * passes it to BaseGsonGet. The callback's RespBean carries a single data string.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet("Member/code")
public class MemberCoder extends BaseGsonGet<MemberCoder.RequestBean,MemberCoder.RespBean> {

    /**
     * logintype stays null on this path.
     */
    public MemberCoder(AsyCallBack<RespBean> back, String mphone, String type) {
        super(back,new RequestBean(mphone,type));
    }

    /**
     * Same as the two-argument form, but also sets logintype.
     */
    public MemberCoder(AsyCallBack<RespBean> back, String mphone, String type, String logintype) {
        super(back,new RequestBean(mphone,type,logintype));
    }

    public static class RequestBean {
        String mphone;
        String type;
        String logintype;

        public RequestBean(String mphone, String type) {
            this.mphone = mphone;
            this.type = type;
        }

        public RequestBean(String mphone, String type, String logintype) {
            this.mphone = mphone;
            this.type = type;
            this.logintype = logintype;
        }
    }

    public static class RespBean extends BaseResp{

        /**
         * Public and also behind accessors, so callers may read it either way.
         */
        public String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
