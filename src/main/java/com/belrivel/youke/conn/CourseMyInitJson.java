/*
 * Sends mid, course_id, zid and a type chosen by the caller, and the reply's data.gift lists gift
 * entries, each with an id, a title and an image. Its RequestBean is also built by
 * CourseMyInitVideoJson, which fixes the type to "2" and expects a different reply shape.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：进入直播间（礼物列表，type 1）
 */
@HttpInlet("Course/myinit")
public class CourseMyInitJson extends BaseGsonGet<CourseMyInitJson.RequestBean, CourseMyInitJson.RespBean> {

    public CourseMyInitJson(AsyCallBack<RespBean> back, String mid, String course_id, String zid, String type) {
        // Here type is taken from the caller rather than fixed, unlike CourseMyInitVideoJson.
        super(back, new RequestBean(mid, course_id, zid, type));
    }

    /** Shared with CourseMyInitVideoJson; type 1 live, 2 video. */
    public static class RequestBean {
        String mid;
        String course_id;
        String zid;
        String type;

        public RequestBean(String mid, String course_id, String zid, String type) {
            this.mid = mid;
            this.course_id = course_id;
            this.zid = zid;
            this.type = type;
        }
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private List<GiftBean> gift;

            public List<GiftBean> getGift() { return gift; }

            public static class GiftBean {
                private String id;
                private String title;
                private String img;

                public String getId() { return id; }
                public String getTitle() { return title; }
                public String getImg() { return img; }
            }
        }
    }
}
