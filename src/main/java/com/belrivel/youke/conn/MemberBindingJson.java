/*
 * Builds a Member/binding request in one of three shapes and passes it with the callback to
 * BaseGsonGet. The five-argument form fills every RequestBean field. The two-argument form sets
 * only logintype and mid, and the mid-only form sets just mid. The reply is read as a RespBean
 * whose data holds qqid, sinaid and wxid strings.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：绑定三方账号
 */
@HttpInlet("Member/binding")
public class MemberBindingJson extends BaseGsonGet<MemberBindingJson.RequestBean,MemberBindingJson.RespBean> {

    /**
     * Argument order is logintype, xid, name, img, mid, matching the full RequestBean constructor,
     * so mid comes last here but first in the other two forms.
     */
    public MemberBindingJson(AsyCallBack<RespBean> back, String logintype, String xid, String name, String img, String mid) {
        super(back,new RequestBean(logintype, xid, name, img, mid));
    }

    /**
     * Only mid is set; logintype, xid, name and img stay null.
     */
    public MemberBindingJson(AsyCallBack<RespBean> back, String mid) {
        super(back,new RequestBean(mid));
    }

    /**
     * Sets logintype and mid; xid, name and img stay null.
     */
    public MemberBindingJson(AsyCallBack<RespBean> back, String logintype, String mid) {
        super(back,new RequestBean(logintype, mid));
    }

    /**
     * Fields are package-private with no getters and are set only through the constructors below.
     */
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

    public static class RespBean extends BaseResp {

        /**
         * data : {"qqid":"","sinaid":"","wxid":""}
         */

        public DataBean data;

        /**
         * Returns null until data is assigned, since the field has no default value.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }

    /**
     * Declared beside RespBean rather than inside it. Each id is a plain string, empty in the
     * sample reply shown above.
     */
    public static class DataBean {
        /**
         * qqid :
         * sinaid :
         * wxid :
         */

        public String qqid;
        public String sinaid;
        public String wxid;

        public String getQqid() {
            return qqid;
        }

        public void setQqid(String qqid) {
            this.qqid = qqid;
        }

        public String getSinaid() {
            return sinaid;
        }

        public void setSinaid(String sinaid) {
            this.sinaid = sinaid;
        }

        public String getWxid() {
            return wxid;
        }

        public void setWxid(String wxid) {
            this.wxid = wxid;
        }
    }
}
