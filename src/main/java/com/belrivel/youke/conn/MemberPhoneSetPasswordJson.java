/*
 * Builds the same Member/phone request as MemberPhoneJson, with the same two argument shapes, and
 * passes it to BaseGsonGet. The callback is typed as a plain BaseResp, so no mid or mphone bean is
 * read through this class.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：绑定手机号
 */
@HttpInlet("Member/phone")
public class MemberPhoneSetPasswordJson extends BaseGsonGet<MemberPhoneSetPasswordJson.RequestBean,BaseResp> {

    /**
     * Both password values are stored as given, with no comparison between them here.
     */
    public MemberPhoneSetPasswordJson(AsyCallBack<BaseResp> back, String id, String mphone, String code, String loginpass, String re_loginpass) {
        super(back,new RequestBean(id, mphone, code, loginpass, re_loginpass));
    }

    /**
     * loginpass and re_loginpass stay null on this path.
     */
    public MemberPhoneSetPasswordJson(AsyCallBack<BaseResp> back, String id, String mphone, String code) {
        super(back,new RequestBean(id, mphone, code));
    }


    public static class RequestBean {
        String id;
        String mphone;
        String code;
        String loginpass;
        String re_loginpass;

        public RequestBean(String id, String mphone, String code, String loginpass, String re_loginpass) {
            this.id = id;
            this.mphone = mphone;
            this.code = code;
            this.loginpass = loginpass;
            this.re_loginpass = re_loginpass;
        }

        public RequestBean(String id, String mphone, String code) {
            this.id = id;
            this.mphone = mphone;
            this.code = code;
        }
    }



}
