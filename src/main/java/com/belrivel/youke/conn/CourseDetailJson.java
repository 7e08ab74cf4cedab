/*
 * Requests the main tab of a course detail with type "1" and defines the RequestBean that all four
 * course-detail requests build with their own type string. The reply's DataBean describes one
 * course: id, type, live flag and buy as numbers, and the start and end dates, price, detail and
 * link as strings.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：课程详情（type 1）
 */
@HttpInlet("Course/detail")
public class CourseDetailJson extends BaseGsonGet<CourseDetailJson.RequestBean, CourseDetailJson.RespBean> {

    public CourseDetailJson(AsyCallBack<RespBean> back, String id, String mid) {
        super(back, new RequestBean(id, mid, "1"));
    }

    /** Shared by the four Course/detail requests; type selects the tab: 1 detail, 2 chapters, 3 teachers, 4 comments. */
    public static class RequestBean {
        /**
         * These fields have no getters; the constructor is the only place in this code that sets
         * them.
         */
        String id;
        String mid;
        String type;

        public RequestBean(String id, String mid, String type) {
            this.id = id;
            this.mid = mid;
            this.type = type;
        }
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private int id;
            private String title;
            private int type;
            private int islive;
            private String date_s;
            private String date_e;
            /**
             * price is kept as text, so it reaches the screen exactly as sent, with no number
             * formatting or rounding.
             */
            private String price;
            private int buy;
            private String detail;
            private String link;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public int getType() { return type; }
            public int getIslive() { return islive; }
            public String getDate_s() { return date_s; }
            public String getDate_e() { return date_e; }
            public String getPrice() { return price; }
            public int getBuy() { return buy; }
            public String getDetail() { return detail; }
            public String getLink() { return link; }
        }
    }
}
