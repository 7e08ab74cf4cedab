/*
 * Builds a Member/repassword request from a phone number, a code and the new password given twice,
 * and passes it to BaseGsonGet. The RespBean adds nothing to BaseResp.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet("Member/repassword")
public class MemberRepasswordJson extends BaseGsonGet<MemberRepasswordJson.RequestBean,MemberRepasswordJson.RespBean> {

    public MemberRepasswordJson(AsyCallBack<RespBean> back, String mphone, String code, String loginpass, String re_loginpass) {
        super(back,new RequestBean(mphone, code, loginpass, re_loginpass));
    }

    public static class RequestBean {
        String mphone;
        String code;
        String loginpass;
        String re_loginpass;

        /**
         * The request carries no mid; mphone and code are its only identifying values.
         */
        public RequestBean(String mphone, String code, String loginpass, String re_loginpass) {
            this.mphone = mphone;
            this.code = code;
            this.loginpass = loginpass;
            this.re_loginpass = re_loginpass;
        }
    }

    public static class RespBean extends BaseResp{


    }
}
