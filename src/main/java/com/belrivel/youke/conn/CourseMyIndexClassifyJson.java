/*
 * Fetches the member's courses in one class. The request carries mid and the class id, and the
 * reply's data.class lists ClassBean items from WeblistIndexJson.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 内容：我的课程-某一分类下的课程
 */
@HttpInlet("Course/myindexclassify")
public class CourseMyIndexClassifyJson extends BaseGsonGet<CourseMyIndexClassifyJson.RequestBean, CourseMyIndexClassifyJson.RespBean> {

    public CourseMyIndexClassifyJson(AsyCallBack<RespBean> back, String mid, String id) {
        // The id argument becomes mClass, which is sent under the key class.
        super(back, new RequestBean(mid, id));
    }

    public static class RequestBean {
        String mid;
        @SerializedName("class")
        String mClass;

        public RequestBean(String mid, String mClass) {
            this.mid = mid;
            this.mClass = mClass;
        }
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            @SerializedName("class")
            private List<WeblistIndexJson.RespBean.DataBean.ClassBean> classX;

            public List<WeblistIndexJson.RespBean.DataBean.ClassBean> getClassX() { return classX; }
        }
    }
}
