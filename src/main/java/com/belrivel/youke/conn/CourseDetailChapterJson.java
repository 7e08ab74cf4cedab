/*
 * Requests the chapter tab of a course detail: the constructor fills the shared
 * CourseDetailJson.RequestBean with type "2". The reply's data holds the course type and live
 * flag, plus one DetailBean per chapter with its title and its start and end times as strings.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：课程详情-章节（type 2）
 */
@HttpInlet("Course/detail")
public class CourseDetailChapterJson extends BaseGsonGet<CourseDetailJson.RequestBean, CourseDetailChapterJson.RespBean> {

    public CourseDetailChapterJson(AsyCallBack<RespBean> back, String id, String mid) {
        // Reuses the request shape of CourseDetailJson, so only the type string selects which tab
        // the reply describes.
        super(back, new CourseDetailJson.RequestBean(id, mid, "2"));
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private int type;
            private int islive;
            private List<DetailBean> detail;

            public int getType() { return type; }
            public int getIslive() { return islive; }
            public List<DetailBean> getDetail() { return detail; }

            public static class DetailBean {
                private String title;
                private String time_s;
                private String time_e;

                public String getTitle() { return title; }
                public String getTime_s() { return time_s; }
                public String getTime_e() { return time_e; }
            }
        }
    }
}
