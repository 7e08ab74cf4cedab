/*
 * Builds a Member/update_pass request from mid, the old password and the new password given twice,
 * and passes it to BaseGsonGet. The RespBean adds nothing to BaseResp.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：修改密码
 */
@HttpInlet("Member/update_pass")
public class MemberUpdatePassJson extends BaseGsonGet<MemberUpdatePassJson.RequestBean,MemberUpdatePassJson.RespBean> {


    /**
     * Arguments are stored as given; nothing here checks that loginpass equals re_loginpass or
     * differs from old_loginpass.
     */
    public MemberUpdatePassJson(AsyCallBack<RespBean> back, String mid, String old_loginpass, String loginpass, String re_loginpass) {
        super(back,new RequestBean(mid, old_loginpass, loginpass, re_loginpass));
    }


    public static class RequestBean {
        String mid;
        String old_loginpass;
        String loginpass;
        String re_loginpass;

        public RequestBean(String mid, String old_loginpass, String loginpass, String re_loginpass) {
            this.mid = mid;
            this.old_loginpass = old_loginpass;
            this.loginpass = loginpass;
            this.re_loginpass = re_loginpass;
        }
    }

    public static class RespBean extends BaseResp{


    }
}
