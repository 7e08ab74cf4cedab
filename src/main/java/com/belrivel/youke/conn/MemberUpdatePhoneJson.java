/*
 * Builds a Member/update_phone request and passes it to BaseGsonGet. The four-argument form adds a
 * code, and the three-argument form leaves code null. The RespBean adds nothing to BaseResp.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：更改手机号码
 */
@HttpInlet("Member/update_phone")
public class MemberUpdatePhoneJson extends BaseGsonGet<MemberUpdatePhoneJson.RequestBean,MemberUpdatePhoneJson.RespBean> {

    /**
     * Argument order is mid, mphone, loginpass, code, so code comes last. In MemberPhoneJson, code
     * comes before the passwords instead.
     */
    public MemberUpdatePhoneJson(AsyCallBack<RespBean> back, String mid, String mphone, String loginpass, String code) {
        super(back,new RequestBean(mid, mphone, loginpass, code));
    }

    /**
     * code stays null on this path.
     */
    public MemberUpdatePhoneJson(AsyCallBack<RespBean> back, String mid, String mphone, String loginpass) {
        super(back,new RequestBean(mid, mphone, loginpass));
    }

    public static class RequestBean {
        String mid;
        String mphone;
        String loginpass;
        String code;

        public RequestBean(String mid, String mphone, String loginpass, String code) {
            this.mid = mid;
            this.mphone = mphone;
            this.loginpass = loginpass;
            this.code = code;
        }

        public RequestBean(String mid, String mphone, String loginpass) {
            this.mid = mid;
            this.mphone = mphone;
            this.loginpass = loginpass;
        }
    }

    public static class RespBean extends BaseResp{


    }
}
