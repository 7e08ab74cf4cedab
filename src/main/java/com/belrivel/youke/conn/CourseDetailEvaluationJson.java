/*
 * Fetches the comment tab of a course detail by sending the shared CourseDetailJson.RequestBean
 * with type "4". Each DetailBean in the reply is one comment. Unlike the other reply beans here,
 * DetailBean has setters for islike and like, so a loaded comment can be changed in place, and
 * getLikeNum reads like back as text.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：课程详情-评论（type 4）
 */
@HttpInlet("Course/detail")
public class CourseDetailEvaluationJson extends BaseGsonGet<CourseDetailJson.RequestBean, CourseDetailEvaluationJson.RespBean> {

    public CourseDetailEvaluationJson(AsyCallBack<RespBean> back, String id, String mid) {
        super(back, new CourseDetailJson.RequestBean(id, mid, "4"));
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private List<DetailBean> detail;

            public List<DetailBean> getDetail() { return detail; }

            /** One comment; also the element of Course/mydetail type 2. */
            public static class DetailBean {
                private int id;
                private String content;
                private int ishot;
                private int islike;
                private int like;
                /**
                 * countNum arrives as a string and has no setter, so unlike like it always keeps
                 * the value from the reply.
                 */
                private String countNum;
                private String cd;

                public int getId() { return id; }
                /**
                 * Gives the numeric id as text, the form CourseLikeJson takes for its id argument;
                 * for id 15 it returns "15".
                 */
                public String getIdString() { return String.valueOf(id); }
                public String getContent() { return content; }
                public int getIshot() { return ishot; }
                public int getIslike() { return islike; }
                public void setIslike(int islike) { this.islike = islike; }
                public int getLike() { return like; }
                public void setLike(int like) { this.like = like; }
                // The like handlers change only like, so the shown count is derived from it.
                public String getLikeNum() { return String.valueOf(like); }
                public String getCountNum() { return countNum; }
                public String getCd() { return cd; }
            }
        }
    }
}
