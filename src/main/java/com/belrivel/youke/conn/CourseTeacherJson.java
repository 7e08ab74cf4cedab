/*
 * Fetches one teacher by id and returns the nickname, head image and content in data. The request
 * holds only that id, with no mid.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：教师详情（教师页）
 */
@HttpInlet("Course/teacher")
public class CourseTeacherJson extends BaseGsonGet<CourseTeacherJson.RequestBean, CourseTeacherJson.RespBean> {

    public CourseTeacherJson(AsyCallBack<RespBean> back, String id) {
        super(back, new RequestBean(id));
    }

    public static class RequestBean {
        String id;

        public RequestBean(String id) {
            this.id = id;
        }
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        /**
         * Has the same three fields as CourseDetailTeacherJson's DetailBean, but as a single
         * object rather than a list.
         */
        public static class DataBean {
            private String nickname;
            private String headimg;
            private String content;

            public String getNickname() { return nickname; }
            public String getHeadimg() { return headimg; }
            public String getContent() { return content; }
        }
    }
}
