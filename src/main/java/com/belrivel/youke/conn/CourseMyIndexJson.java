/*
 * Loads the member's course home page; the request carries only mid. The reply's DataBean has
 * three lists. watch holds viewed entries with image, title, live state, video and stream fields,
 * course_id, zid and time. course holds today's live chapters with their anchors. classify pairs a
 * class id with its title.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：我的课程首页（观看历史、今日直播、分类）
 */
@HttpInlet("Course/myindex")
public class CourseMyIndexJson extends BaseGsonGet<CourseMyIndexJson.RequestBean, CourseMyIndexJson.RespBean> {

    public CourseMyIndexJson(AsyCallBack<RespBean> back, String mid) {
        super(back, new RequestBean(mid));
    }

    public static class RequestBean {
        String mid;

        public RequestBean(String mid) {
            this.mid = mid;
        }
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private List<WatchBean> watch;
            private List<CourseBean> course;
            private List<ClassifyBean> classify;

            public List<WatchBean> getWatch() { return watch; }
            public List<CourseBean> getCourse() { return course; }
            public List<ClassifyBean> getClassify() { return classify; }
            /**
             * This is the only setter in the reply, so classify can be replaced after parsing
             * while watch and course stay as parsed.
             */
            public void setClassify(List<ClassifyBean> classify) { this.classify = classify; }

            /**
             * Every field here is a string, including type, islive and livestate.
             * CourseWatchListJson's item uses the same names but adds time_s and time_e and lacks
             * img, so the two classes are not interchangeable.
             */
            public static class WatchBean {
                private String img;
                private String title;
                private String type;
                private String islive;
                private String livestate;
                private String video;
                private String course_id;
                private String zid;
                private String imroom;
                private String httpPullurl;
                private String time;

                public String getImg() { return img; }
                public String getTitle() { return title; }
                public String getType() { return type; }
                public String getIslive() { return islive; }
                public String getLivestate() { return livestate; }
                public String getVideo() { return video; }
                public String getCourse_id() { return course_id; }
                public String getZid() { return zid; }
                public String getImroom() { return imroom; }
                public String getHttpPullurl() { return httpPullurl; }
                public String getTime() { return time; }
            }

            /** Today's live chapter; id is the chapter id. */
            public static class CourseBean {
                private String id;
                private String course_id;
                private String title;
                private String time_s;
                private String time_e;
                /**
                 * imroom and httpPullurl also appear in WatchBean, so a live entry from either
                 * list carries the same two stream fields.
                 */
                private String imroom;
                private String httpPullurl;
                /**
                 * Anchors reuse AnchorIdBean from WeblistIndexJson, the same type
                 * CourseMyInitVideoJson uses for its course anchors.
                 */
                private List<WeblistIndexJson.RespBean.DataBean.ClassBean.AnchorIdBean> anchor_id;

                public String getId() { return id; }
                public String getCourse_id() { return course_id; }
                public String getTitle() { return title; }
                public String getTime_s() { return time_s; }
                public String getTime_e() { return time_e; }
                public String getImroom() { return imroom; }
                public String getHttpPullurl() { return httpPullurl; }
                public List<WeblistIndexJson.RespBean.DataBean.ClassBean.AnchorIdBean> getAnchor_id() { return anchor_id; }
            }

            public static class ClassifyBean {
                private String id;
                private String title;

                public String getId() { return id; }
                public String getTitle() { return title; }
            }
        }
    }
}
