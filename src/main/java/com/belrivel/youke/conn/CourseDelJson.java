/*
 * Posts id and mid to the Course/del path and reads the reply into an empty RespBean, so only
 * status and msg are available.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：删除自己的回复
 */
@HttpInlet("Course/del")
public class CourseDelJson extends BaseGsonGet<CourseDelJson.RequestBean, CourseDelJson.RespBean> {

    public CourseDelJson(AsyCallBack<RespBean> back, String id, String mid) {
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

    /**
     * Declares no data, so its type only ties the reply to this request.
     */
    public static class RespBean extends BaseResp {
    }
}
