/*
 * Sends the time and duration values together with mid, zid and course_id. The constructor copies
 * all five into the request in the same order, and the reply adds no fields to BaseResp.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：退出/看完视频时上报观看进度
 */
@HttpInlet("Course/myexit")
public class CourseMyExitJson extends BaseGsonGet<CourseMyExitJson.RequestBean, CourseMyExitJson.RespBean> {

    public CourseMyExitJson(AsyCallBack<RespBean> back, String time, String duration, String mid, String zid, String course_id) {
        // All five values are strings, so the caller formats any numbers before making the call.
        super(back, new RequestBean(time, duration, mid, zid, course_id));
    }

    public static class RequestBean {
        String time;
        String duration;
        String mid;
        String zid;
        String course_id;

        public RequestBean(String time, String duration, String mid, String zid, String course_id) {
            this.time = time;
            this.duration = duration;
            this.mid = mid;
            this.zid = zid;
            this.course_id = course_id;
        }
    }

    public static class RespBean extends BaseResp {
    }
}
