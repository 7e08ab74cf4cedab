/*
 * Builds a member/nickname request that carries only mid and passes it to BaseGsonGet. The reply's
 * RespBean exposes data as a single public string.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：获取用户昵称
 */
@HttpInlet("member/nickname")
public class MemberNicknameJson extends BaseGsonGet<MemberNicknameJson.RequestBean,MemberNicknameJson.RespBean> {
    public MemberNicknameJson(AsyCallBack<RespBean> back, String mid) {
        super(back,new RequestBean(mid));
    }


    public static class RequestBean {
        String mid;

        public RequestBean(String mid) {
            this.mid = mid;
        }
    }
    public static class RespBean extends BaseResp {
        /**
         * Public with no getter or setter, so callers read the field directly; it is null until
         * assigned.
         */
        public String data;


    }
}
