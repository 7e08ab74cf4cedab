/*
 * Opens a video course by sending CourseMyInitJson.RequestBean with type "2". The reply's data
 * holds course, with a title, a hit count and anchors, and list, one page of chapters. Each
 * ChapterItem carries its id, course_id, title, start and end times, video and its own hit count.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：进入视频课程（课程信息与章节，type 2）
 */
@HttpInlet("Course/myinit")
public class CourseMyInitVideoJson extends BaseGsonGet<CourseMyInitJson.RequestBean, CourseMyInitVideoJson.RespBean> {

    public CourseMyInitVideoJson(AsyCallBack<RespBean> back, String mid, String course_id, String zid) {
        // type is fixed to "2", so this request always asks for the reply shape declared below
        // rather than the gift list.
        super(back, new CourseMyInitJson.RequestBean(mid, course_id, zid, "2"));
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private CourseBean course;
            private ListBean list;

            public CourseBean getCourse() { return course; }
            public ListBean getList() { return list; }

            public static class CourseBean {
                private String title;
                private int hits;
                private List<WeblistIndexJson.RespBean.DataBean.ClassBean.AnchorIdBean> anchor_id;

                public String getTitle() { return title; }
                public int getHits() { return hits; }
                public List<WeblistIndexJson.RespBean.DataBean.ClassBean.AnchorIdBean> getAnchor_id() { return anchor_id; }
            }

            /**
             * Paging is declared here rather than through BaseListResp, and last_page and
             * current_page are strings. A caller parses both before comparing them: current_page
             * "1" and last_page "3" means two more pages remain.
             */
            public static class ListBean {
                private String last_page;
                private String current_page;
                private List<ChapterItem> data;

                public String getLast_page() { return last_page; }
                public String getCurrent_page() { return current_page; }
                public List<ChapterItem> getData() { return data; }

                public static class ChapterItem {
                    private String id;
                    private String course_id;
                    private String title;
                    private String time_s;
                    private String time_e;
                    private String video;
                    private int hits;

                    public String getId() { return id; }
                    public String getCourse_id() { return course_id; }
                    public String getTitle() { return title; }
                    public String getTime_s() { return time_s; }
                    public String getTime_e() { return time_e; }
                    public String getVideo() { return video; }
                    public int getHits() { return hits; }
                }
            }
        }
    }
}
