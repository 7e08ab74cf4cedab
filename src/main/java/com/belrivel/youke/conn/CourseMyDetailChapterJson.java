/*
 * Pages through the chapters of a course the member owns by sending type "1". Its RequestBean is
 * also built by CourseMyDetailEvaluationJson, which sends type "2". The reply is BaseListResp page
 * data whose items are this file's DataBean, one chapter each, with every field kept as a string,
 * including id, type, islive and livestate.
 */
package com.belrivel.youke.conn;

import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：我的课程-章节（分页，type 1）
 */
@HttpInlet("Course/mydetail")
public class CourseMyDetailChapterJson extends BaseGsonGet<CourseMyDetailChapterJson.RequestBean, BaseListResp<BaseListResp.DataBean<CourseMyDetailChapterJson.DataBean>>> {

    public CourseMyDetailChapterJson(AsyCallBack<BaseListResp<BaseListResp.DataBean<DataBean>>> back, String id, String page) {
        // mid is passed as null here, so this request fills only course_id, page and type; the
        // comment request is the one that sets mid.
        super(back, new RequestBean(id, null, page, "1"));
    }

    /** Shared with CourseMyDetailEvaluationJson; type 1 chapters, 2 comments. */
    public static class RequestBean {
        String course_id;
        String mid;
        String page;
        String type;

        public RequestBean(String course_id, String mid, String page, String type) {
            this.course_id = course_id;
            this.mid = mid;
            this.page = page;
            this.type = type;
        }
    }

    public static class DataBean {
        private String id;
        private String course_id;
        private String title;
        private String time_s;
        private String time_e;
        private String type;
        /**
         * islive and livestate are strings, so callers compare them as text rather than as
         * numbers.
         */
        private String islive;
        private String livestate;
        private String video;
        private String httpPullurl;
        private String imroom;
        private String file;

        public String getId() { return id; }
        public String getCourse_id() { return course_id; }
        public String getTitle() { return title; }
        public String getTime_s() { return time_s; }
        public String getTime_e() { return time_e; }
        public String getType() { return type; }
        public String getIslive() { return islive; }
        public String getLivestate() { return livestate; }
        public String getVideo() { return video; }
        public String getHttpPullurl() { return httpPullurl; }
        public String getImroom() { return imroom; }
        public String getFile() { return file; }
    }
}
