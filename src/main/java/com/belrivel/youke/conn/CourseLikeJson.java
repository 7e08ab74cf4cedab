/*
 * Sends a like toggle for one comment, given its id and the member mid. The reply adds no fields
 * to BaseResp.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：评论点赞（切换）
 */
@HttpInlet("Course/like")
public class CourseLikeJson extends BaseGsonGet<CourseLikeJson.RequestBean, CourseLikeJson.RespBean> {

    public CourseLikeJson(AsyCallBack<RespBean> back, String id, String mid) {
        super(back, new RequestBean(id, mid));
    }

    public static class RequestBean {
        String id;
        String mid;

        public RequestBean(String id, String mid) {
            this.id = id;
            this.mid = mid;
        }
    }

    public static class RespBean extends BaseResp {
    }
}
