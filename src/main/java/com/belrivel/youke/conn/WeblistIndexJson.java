/*
 * Describes the home-page request to Weblist/index, sent with a single mid, and the nested reply:
 * banners, news headlines, two course lists and a list of class cards. ClassBean implements
 * MultiItemEntity, so a multi-type list adapter asks it which card layout to use. It answers from
 * an explicit itemType when the reply sets one, and otherwise from its type and islive fields.
 */
package com.belrivel.youke.conn;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 内容：首页
 */
@HttpInlet("Weblist/index")
public class WeblistIndexJson extends BaseGsonGet<WeblistIndexJson.RequestBean, WeblistIndexJson.RespBean> {

    public WeblistIndexJson(AsyCallBack<RespBean> back, String mid) {
        super(back, new RequestBean(mid));
    }

    public static class RequestBean {
        String mid;

        public RequestBean(String mid) {
            this.mid = mid;
        }
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private List<BannerBean> banner;
            private List<NewsBean> news;
            private List<CourseBean> course;
            /**
             * Free and paid course lists share CourseBean, so both are read through the same id,
             * title and img getters.
             */
            private List<CourseBean> coursefee;
            /**
             * The reply key is the Java keyword class, so the field takes another name and this
             * annotation maps the JSON key onto it.
             */
            @SerializedName("class")
            private List<ClassBean> classX;

            public List<BannerBean> getBanner() { return banner; }
            public List<NewsBean> getNews() { return news; }
            public List<CourseBean> getCourse() { return course; }
            public List<CourseBean> getCoursefee() { return coursefee; }
            public List<ClassBean> getClassX() { return classX; }

            public static class BannerBean {
                private String img;
                private String action;

                public String getImg() { return img; }
                public String getAction() { return action; }
            }

            /** A ticker headline; toString() is the text shown. */
            public static class NewsBean {
                private String title;

                /**
                 * A list of NewsBean can be given straight to a view that renders items with
                 * toString. A headline with no title yields null here.
                 */
                @Override
                public String toString() { return title; }
            }

            public static class CourseBean {
                private String id;
                private String title;
                private String img;

                public String getId() { return id; }
                public String getTitle() { return title; }
                public String getImg() { return img; }
            }

            /** Course card of the course lists: item type 1 = live-style card, 2 = recorded card. */
            public static class ClassBean implements MultiItemEntity {
                private int id;
                private String title;
                private String price;
                private String date_s;
                private String date_e;
                private int type;
                private int islive;
                /**
                 * Holds 0 unless the reply sends an itemType. Any value other than 1 or 2 makes
                 * getItemType fall back to type and islive.
                 */
                private int itemType;
                private List<AnchorIdBean> anchor_id;

                @Override
                public int getItemType() {
                    // An explicit 1 or 2 wins. Otherwise type 1 gives 1, type 3 gives 1 only when
                    // islive is 1, and every other case gives 2. For example, type 3 with islive 0
                    // gives 2, and type 2 with islive 1 also gives 2.
                    if (itemType == 1 || itemType == 2) return itemType;
                    return type == 1 || (type == 3 && islive == 1) ? 1 : 2;
                }

                public int getId() { return id; }
                /**
                 * Converts the int id for callers that need it as a string. A reply without an id
                 * leaves the field at 0, so this returns "0".
                 */
                public String getIdString() { return String.valueOf(id); }
                public String getTitle() { return title; }
                public String getPrice() { return price; }
                public String getDate_s() { return date_s; }
                public String getDate_e() { return date_e; }
                public List<AnchorIdBean> getAnchor_id() { return anchor_id; }

                /** A teacher (anchor); shared by every anchor_id list. */
                public static class AnchorIdBean {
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
