/*
 * Pages through the member's watch history: the request sends mid and page, and each item of the
 * BaseListResp page is a CourseWatchListBean. MemberDealJson sends this same RequestBean for its
 * own paged list.
 */
package com.belrivel.youke.conn;

import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：观看历史（分页）
 */
@HttpInlet("Course/watchlist")
public class CourseWatchListJson extends BaseGsonGet<CourseWatchListJson.RequestBean, BaseListResp<BaseListResp.DataBean<CourseWatchListJson.CourseWatchListBean>>> {

    public CourseWatchListJson(AsyCallBack<BaseListResp<BaseListResp.DataBean<CourseWatchListBean>>> back, String mid, String page) {
        // page is passed as text, so the caller converts its page number, for example 2 becomes
        // "2".
        super(back, new RequestBean(mid, page));
    }

    /** mid and page; shared by the other paged member lists. */
    public static class RequestBean {
        String mid;
        String page;

        public RequestBean(String mid, String page) {
            this.mid = mid;
            this.page = page;
        }
    }

    /**
     * Every field is a string. Compared with CourseMyIndexJson's WatchBean it adds time_s and
     * time_e and drops img.
     */
    public static class CourseWatchListBean {
        private String title;
        private String type;
        private String islive;
        private String livestate;
        private String video;
        private String course_id;
        private String zid;
        private String imroom;
        private String httpPullurl;
        /**
         * time, time_s and time_e are separate strings; nothing in this class combines or parses
         * them.
         */
        private String time;
        private String time_s;
        private String time_e;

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
        public String getTime_s() { return time_s; }
        public String getTime_e() { return time_e; }
    }
}
