/*
 * Builds a Course/mydetail request from page, type and course_id and passes it to BaseGsonGet. The
 * callback's RespBean adds no fields to BaseResp.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：问答列表
 */
@HttpInlet("Course/mydetail")
public class MemberMyDetailJson extends BaseGsonGet<MemberMyDetailJson.RequestBean,MemberMyDetailJson.RespBean> {
    public MemberMyDetailJson(AsyCallBack<RespBean> back, String page, String type, String course_id ) {
        super(back,new RequestBean(page, type, course_id));
    }

    public static class RequestBean {
        String page;
        String type;
        String course_id;

        /**
         * All three values are held as strings, so page travels as text, for example "1", rather
         * than as a number.
         */
        public RequestBean(String page, String type, String course_id) {
            this.page = page;
            this.type = type;
            this.course_id = course_id;
        }
    }

    public static class RespBean extends BaseResp {


    }
}
