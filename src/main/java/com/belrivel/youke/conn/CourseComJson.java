/*
 * Posts mid, course_id, id and content as form pairs to the Course/com path and parses the reply
 * as a bare BaseResp, so only status and msg come back.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：回复评论
 */
@HttpInlet("Course/com")
public class CourseComJson extends BaseGsonGet<CourseComJson.RequestBean, BaseResp> {

    public CourseComJson(AsyCallBack<BaseResp> back, String mid, String course_id, String id, String content) {
        super(back, new RequestBean(mid, course_id, id, content));
    }

    public static class RequestBean {
        String mid;
        String course_id;
        String id;
        String content;

        /**
         * A null argument is left out of the form, since Gson skips null fields.
         */
        public RequestBean(String mid, String course_id, String id, String content) {
            this.mid = mid;
            this.course_id = course_id;
            this.id = id;
            this.content = content;
        }
    }
}
