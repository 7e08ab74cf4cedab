/*
 * Describes the paged news-list request to Weblist/news, sent with only a page, and its reply.
 * Each item holds an image, a cd string, a title and a url.
 */
package com.belrivel.youke.conn;

import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;


/**
 * 内容：新闻列表（分页）
 */
@HttpInlet("Weblist/news")
public class WeblistNewsJson extends BaseGsonGet<WeblistNewsJson.RequestBean, WeblistNewsJson.RespBean> {

    public WeblistNewsJson(AsyCallBack<RespBean> back, String page) {
        // The page is passed through as a string, and this class neither checks nor converts it.
        super(back, new RequestBean(page));
    }

    public static class RequestBean {
        String page;

        public RequestBean(String page) {
            this.page = page;
        }
    }

    public static class RespBean extends BaseResp {

        private DataBeanX data;

        public DataBeanX getData() { return data; }

        /**
         * The type argument is this class's own nested DataBean, not BaseListResp.DataBean. So the
         * list and paging members inherited from BaseListResp.DataBean hold news items.
         */
        public static class DataBeanX extends BaseListResp.DataBean<DataBeanX.DataBean> {
            public static class DataBean {
                private String img;
                private String cd;
                private String title;
                private String url;

                public String getImg() { return img; }
                public String getCd() { return cd; }
                public String getTitle() { return title; }
                public String getUrl() { return url; }
            }
        }
    }
}
