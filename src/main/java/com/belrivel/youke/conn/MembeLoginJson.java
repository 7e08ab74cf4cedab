/*
 * Logs a member in either with a phone and password or with an external account. The two-string
 * constructor fixes logintype to "1" and fills mphone and loginpass. The four-string constructor
 * takes logintype from the caller along with xid, name and img. The reply's DataBean returns the
 * member's id, mid, phone, nickname and other string fields.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：登录（手机号密码或三方账号）
 */
@HttpInlet("Member/login")
public class MembeLoginJson extends BaseGsonGet<MembeLoginJson.RequestBean, MembeLoginJson.Resp> {

    public MembeLoginJson(AsyCallBack<Resp> back, String mphone, String loginpass) {
        super(back, new RequestBean(mphone, loginpass));
    }

    public MembeLoginJson(AsyCallBack<Resp> back, String logintype, String xid, String name, String img) {
        super(back, new RequestBean(logintype, xid, name, img));
    }

    public static class RequestBean {
        String logintype;
        String mphone;
        String loginpass;
        String xid;
        String name;
        String img;

        public RequestBean(String mphone, String loginpass) {
            // Phone login is always type "1"; the other constructor leaves this choice to the
            // caller.
            this.logintype = "1";
            this.mphone = mphone;
            this.loginpass = loginpass;
        }

        /**
         * mphone and loginpass stay null here, just as the phone constructor leaves xid, name and
         * img null, so each request fills only its own set.
         */
        public RequestBean(String logintype, String xid, String name, String img) {
            this.logintype = logintype;
            this.xid = xid;
            this.name = name;
            this.img = img;
        }
    }

    public static class Resp extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private String id;
            private String mid;
            private String mphone;
            private String loginpass;
            private String pass;
            private String nickname;
            private String help;

            public String getId() { return id; }
            public String getMid() { return mid; }
            public String getMphone() { return mphone; }
            public String getLoginpass() { return loginpass; }
            public String getPass() { return pass; }
            public String getNickname() { return nickname; }
            public String getHelp() { return help; }
        }
    }
}
