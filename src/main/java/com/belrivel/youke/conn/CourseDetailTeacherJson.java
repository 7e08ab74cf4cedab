/*
 * Fetches the teacher tab of a course detail by sending the shared CourseDetailJson.RequestBean
 * with type "3". Each DetailBean in the reply carries one teacher's nickname, head image and
 * content, the same three fields that CourseTeacherJson returns for a single teacher.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：课程详情-教师（type 3）
 */
@HttpInlet("Course/detail")
public class CourseDetailTeacherJson extends BaseGsonGet<CourseDetailJson.RequestBean, CourseDetailTeacherJson.RespBean> {

    public CourseDetailTeacherJson(AsyCallBack<RespBean> back, String id, String mid) {
        // Only the type differs from the other course-detail requests; id and mid are passed
        // through unchanged.
        super(back, new CourseDetailJson.RequestBean(id, mid, "3"));
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private List<DetailBean> detail;

            public List<DetailBean> getDetail() { return detail; }

            public static class DetailBean {
                private String nickname;
                private String headimg;
                private String content;

                public String getNickname() { return nickname; }
                public String getHeadimg() { return headimg; }
                public String getContent() { return content; }
            }
        }
    }
}
