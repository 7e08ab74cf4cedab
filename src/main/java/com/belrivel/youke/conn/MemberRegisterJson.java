/*
 * Builds a Member/register request and passes it to BaseGsonGet. The callback receives a Resp
 * whose DataBean holds mid and register strings. The four-argument form fills mphone, code and
 * both passwords. The callback-only form sends a RequestBean with every field null.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet("Member/register")
public class MemberRegisterJson extends BaseGsonGet<MemberRegisterJson.RequestBean, MemberRegisterJson.Resp> {

    public MemberRegisterJson(AsyCallBack<Resp> back, String mphone, String code, String loginpass, String re_loginpass) {
        super(back, new RequestBean(mphone, code, loginpass, re_loginpass));
    }

    /**
     * Every RequestBean field stays null on this path.
     */
    public MemberRegisterJson(AsyCallBack<Resp> back){
        super(back, new RequestBean());
    }


    public static class RequestBean {
        String mphone;
        String code;
        String loginpass;
        String re_loginpass;

        public RequestBean() {
        }

        /**
         * Values are stored as given; nothing here checks that loginpass equals re_loginpass.
         */
        public RequestBean(String mphone, String code, String loginpass, String re_loginpass) {
            this.mphone = mphone;
            this.code = code;
            this.loginpass = loginpass;
            this.re_loginpass = re_loginpass;
        }


    }

    public static class Resp extends BaseResp {

        /**
         * Private, so it is reached only through getData and setData; it is null until assigned.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Nested inside Resp; both of its fields are private strings behind accessors.
         */
        public static class DataBean {

            private String mid;
            private String register;

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getRegister() {
                return register;
            }

            public void setRegister(String register) {
                this.register = register;
            }
        }
    }
}
