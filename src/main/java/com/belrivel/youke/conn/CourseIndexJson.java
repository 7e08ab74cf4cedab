/*
 * Pages through the course list filtered by type and class, or searches it when a keyword is
 * given. Both constructors build the same RequestBean, and the shorter one passes null for
 * keyword. Each listed item is WeblistIndexJson's ClassBean, wrapped in BaseListResp page data.
 */
package com.belrivel.youke.conn;

import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;
import com.google.gson.annotations.SerializedName;

/**
 * 内容：课程列表（按类型、分类）与搜索
 */
@HttpInlet("Course/index")
public class CourseIndexJson extends BaseGsonGet<CourseIndexJson.RequestBean, BaseListResp<BaseListResp.DataBean<WeblistIndexJson.RespBean.DataBean.ClassBean>>> {

    public CourseIndexJson(AsyCallBack<BaseListResp<BaseListResp.DataBean<WeblistIndexJson.RespBean.DataBean.ClassBean>>> back, String type, String mClass, String mid, String page) {
        // keyword is null here, so the plain list call and the search call differ only in that one
        // field.
        super(back, new RequestBean(type, mClass, null, mid, page));
    }

    public CourseIndexJson(AsyCallBack<BaseListResp<BaseListResp.DataBean<WeblistIndexJson.RespBean.DataBean.ClassBean>>> back, String type, String mClass, String keyword, String mid, String page) {
        super(back, new RequestBean(type, mClass, keyword, mid, page));
    }

    public static class RequestBean {
        String type;
        @SerializedName("class")
        String mClass;
        String keyword;
        String mid;
        String page;

        public RequestBean(String type, String mClass, String keyword, String mid, String page) {
            this.type = type;
            this.mClass = mClass;
            this.keyword = keyword;
            this.mid = mid;
            this.page = page;
        }
    }
}
