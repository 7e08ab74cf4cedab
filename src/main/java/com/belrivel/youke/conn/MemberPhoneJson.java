/*
 * Builds a Member/phone request and passes it to BaseGsonGet. The five-argument form sends id,
 * mphone, code and both password fields. The three-argument form leaves loginpass and re_loginpass
 * null. The reply's RespBean wraps a DataBean holding mid and mphone strings.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：绑定手机号
 */
@HttpInlet("Member/phone")
public class MemberPhoneJson extends BaseGsonGet<MemberPhoneJson.RequestBean,MemberPhoneJson.RespBean> {

    /**
     * Both passwords are passed through as given; nothing here checks that re_loginpass equals
     * loginpass.
     */
    public MemberPhoneJson(AsyCallBack<RespBean> back, String id, String mphone, String code, String loginpass, String re_loginpass) {
        super(back,new RequestBean(id, mphone, code, loginpass, re_loginpass));
    }

    /**
     * loginpass and re_loginpass stay null on this path.
     */
    public MemberPhoneJson(AsyCallBack<RespBean> back, String id, String mphone, String code) {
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

    public static class RespBean extends BaseResp{

        /**
         * Public and also behind accessors; it is null until assigned.
         */
        public DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Nested inside RespBean, unlike the DataBean in MemberBindingJson, which sits beside its
         * RespBean. It holds the mid and mphone strings from the reply.
         */
        public static class DataBean {

            public String mid;
            public String mphone;

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getMphone() {
                return mphone;
            }

            public void setMphone(String mphone) {
                this.mphone = mphone;
            }
        }
    }
}
