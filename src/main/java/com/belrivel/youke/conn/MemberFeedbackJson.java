/*
 * One class serves two calls on the same inlet. The no-argument constructor sends a RequestBean
 * with every field null, and the reply's data lists feedback types as id and title. The
 * four-argument constructor sends type, mid, content and contact.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：意见反馈类型 / 提交意见反馈
 */
@HttpInlet("Member/feedback")
public class MemberFeedbackJson extends BaseGsonGet<MemberFeedbackJson.RequestBean, MemberFeedbackJson.RespBean> {

    public MemberFeedbackJson(AsyCallBack<RespBean> back) {
        super(back, new RequestBean());
    }

    public MemberFeedbackJson(AsyCallBack<RespBean> back, String type, String mid, String content, String contact) {
        super(back, new RequestBean(type, mid, content, contact));
    }

    public static class RequestBean {
        String type;
        String mid;
        String content;
        String contact;

        /**
         * All four fields stay null in this form.
         */
        public RequestBean() {
        }

        public RequestBean(String type, String mid, String content, String contact) {
            this.type = type;
            this.mid = mid;
            this.content = content;
            this.contact = contact;
        }
    }

    public static class RespBean extends BaseResp {

        /**
         * data is read straight into a list rather than into a single object.
         */
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String id;
            private String title;

            public String getId() { return id; }
            public String getTitle() { return title; }
        }
    }
}
