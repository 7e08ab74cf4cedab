/*
 * Pages through comments on a course the member owns. It reuses
 * CourseMyDetailChapterJson.RequestBean with type "2" and takes CourseDetailEvaluationJson's
 * comment bean as the list item, so both comment screens share one item type.
 */
package com.belrivel.youke.conn;

import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：我的课程-评论（分页，type 2）
 */
@HttpInlet("Course/mydetail")
public class CourseMyDetailEvaluationJson extends BaseGsonGet<CourseMyDetailChapterJson.RequestBean, BaseListResp<BaseListResp.DataBean<CourseDetailEvaluationJson.RespBean.DataBean.DetailBean>>> {

    public CourseMyDetailEvaluationJson(AsyCallBack<BaseListResp<BaseListResp.DataBean<CourseDetailEvaluationJson.RespBean.DataBean.DetailBean>>> back, String id, String mid, String page) {
        super(back, new CourseMyDetailChapterJson.RequestBean(id, mid, page, "2"));
    }
}
