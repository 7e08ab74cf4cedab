/*
 * Builds a course/upwatch request from time, mid, zid and course_id and passes it with the
 * callback to BaseGsonGet. The callback receives a RespBean that adds no fields to BaseResp.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet("course/upwatch")
public class CourseUpWatchJson extends BaseGsonGet<CourseUpWatchJson.RequestBean,CourseUpWatchJson.RespBean> {

    public CourseUpWatchJson(AsyCallBack<RespBean> back, String time, String mid, String zid, String course_id ) {
        super(back,new RequestBean(time, mid, zid, course_id));
    }

    public static class RequestBean {
        String time;
        String zid;
        String mid;
        String course_id;

        /**
         * Takes mid before zid, unlike the field order above; swapping those two arguments would
         * store each value in the other field.
         */
        public RequestBean(String time, String mid,String zid,String course_id) {
            this.time = time;
            this.zid = zid;
            this.mid = mid;
            this.course_id = course_id;
        }
    }

    public static class RespBean extends BaseResp {


    }
}
