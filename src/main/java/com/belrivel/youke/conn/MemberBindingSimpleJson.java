/*
 * Builds the same Member/binding request as MemberBindingJson and passes it to BaseGsonGet, but
 * types the callback as a plain BaseResp instead of a bean with a data field. The five-argument
 * form fills every field, and the two-argument form sets only logintype and mid.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：绑定三方账号
 */
@HttpInlet("Member/binding")
public class MemberBindingSimpleJson extends BaseGsonGet<MemberBindingSimpleJson.RequestBean,BaseResp> {

    public MemberBindingSimpleJson(AsyCallBack<BaseResp> back, String logintype, String xid, String name, String img, String mid) {
        super(back, new RequestBean(logintype, xid, name, img, mid));
    }

    /**
     * Only logintype and mid are set; xid, name and img stay null.
     */
    public MemberBindingSimpleJson(AsyCallBack<BaseResp> back, String logintype, String mid) {
        super(back, new RequestBean(logintype, mid));
    }

    public static class RequestBean {
        String mid;
        String logintype;
        String xid;
        String name;
        String img;

        public RequestBean(String logintype, String xid, String name, String img, String mid) {
            this.logintype = logintype;
            this.xid = xid;
            this.name = name;
            this.img = img;
            this.mid = mid;
        }

        public RequestBean(String logintype, String mid) {
            this.logintype = logintype;
            this.mid = mid;
        }

        public RequestBean(String mid) {
            this.mid = mid;
        }
    }
}
