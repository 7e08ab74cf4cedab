/*
 * Requests one page of a comment's detail: id, mid and page are posted, and the reply's data holds
 * the comment itself and a paged list of rows that point back to it through comment_id. DetailBean
 * takes current_page, last_page and the row list from BaseListResp.DataBean, so the page numbers
 * arrive as strings. Each row carries its author as a nested object.
 */
package com.belrivel.youke.conn;

import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;


/**
 * 内容：评论详情及其回复（分页）
 */
@HttpInlet("Course/comlist")
public class CourseComListJson extends BaseGsonGet<CourseComListJson.RequestBean, CourseComListJson.RespBean> {

    public CourseComListJson(AsyCallBack<RespBean> back, String id, String mid, String page) {
        super(back, new RequestBean(id, mid, page));
    }

    public static class RequestBean {
        String id;
        /**
         * Sent as a plain string here, while mid in the reply's rows is an object.
         */
        String mid;
        String page;

        public RequestBean(String id, String mid, String page) {
            this.id = id;
            this.mid = mid;
            this.page = page;
        }
    }

    public static class RespBean extends BaseResp {

        private DataBeanX data;

        public DataBeanX getData() { return data; }

        public static class DataBeanX {
            private CommentBean comment;
            private DetailBean detail;

            public CommentBean getComment() { return comment; }
            public DetailBean getDetail() { return detail; }

            public static class CommentBean {
                /**
                 * These counts and flags are ints, unlike the string ids of the rows; a value that
                 * is not a number makes Gson fail, which run reports with the parse message.
                 */
                private int id;
                private int ishot;
                private String content;
                private int like;
                private int islike;

                public int getId() { return id; }
                public int getIshot() { return ishot; }
                public String getContent() { return content; }
                public int getLike() { return like; }
                /**
                 * like and islike are the only fields with setters, so a shown comment's like
                 * state can be changed in place.
                 */
                public void setLike(int like) { this.like = like; }
                public int getIslike() { return islike; }
                public void setIslike(int islike) { this.islike = islike; }
            }

            /**
             * Gson also fills the private fields inherited from BaseListResp.DataBean, so
             * current_page, last_page and data are parsed here.
             */
            public static class DetailBean extends BaseListResp.DataBean<DetailBean.DataBean> {
                public static class DataBean {
                    private String id;
                    private String comment_id;
                    /**
                     * An object rather than a string, with the author's id, nickname and headimg.
                     */
                    private MidBean mid;
                    private String cd;
                    private String content;

                    public String getId() { return id; }
                    public String getComment_id() { return comment_id; }
                    public MidBean getMid() { return mid; }
                    public String getCd() { return cd; }
                    public String getContent() { return content; }

                    public static class MidBean {
                        private String id;
                        private String nickname;
                        private String headimg;

                        public String getId() { return id; }
                        public String getNickname() { return nickname; }
                        public String getHeadimg() { return headimg; }
                    }
                }
            }
        }
    }
}
