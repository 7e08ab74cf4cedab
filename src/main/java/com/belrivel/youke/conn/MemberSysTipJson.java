/*
 * Describes the paged system-message request to Member/systip and the reply it is parsed into: a
 * paged list whose items each hold an image, a content text and a cd string.
 */
package com.belrivel.youke.conn;

import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：系统消息（分页）
 */
@HttpInlet("Member/systip")
public class MemberSysTipJson extends BaseGsonGet<CourseWatchListJson.RequestBean, BaseListResp<BaseListResp.DataBean<MemberSysTipJson.MemberSysTipBean>>> {

    public MemberSysTipJson(AsyCallBack<BaseListResp<BaseListResp.DataBean<MemberSysTipBean>>> back, String mid, String page) {
        // The request bean of CourseWatchListJson is reused, so this request is built from the
        // same mid and page pair as that one.
        super(back, new CourseWatchListJson.RequestBean(mid, page));
    }

    public static class MemberSysTipBean {
        private String img;
        private String content;
        private String cd;

        public String getImg() { return img; }
        public String getContent() { return content; }
        public String getCd() { return cd; }
    }
}
