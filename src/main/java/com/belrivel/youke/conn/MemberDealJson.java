/*
 * Loads the wallet balance and a page of transactions by sending CourseWatchListJson.RequestBean
 * with mid and page. The reply's data holds money as a string and deal, a BaseListResp.DataBean
 * subclass whose items carry title, cd, money and s_money.
 */
package com.belrivel.youke.conn;

import com.belrivel.youke.bean.BaseListResp;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;


/**
 * 内容：钱包余额与交易记录（分页）
 */
@HttpInlet("Member/deal")
public class MemberDealJson extends BaseGsonGet<CourseWatchListJson.RequestBean, MemberDealJson.RespBean> {

    public MemberDealJson(AsyCallBack<RespBean> back, String mid, String page) {
        super(back, new CourseWatchListJson.RequestBean(mid, page));
    }

    public static class RespBean extends BaseResp {

        private DataBeanX data;

        public DataBeanX getData() { return data; }

        public static class DataBeanX {
            private String money;
            private DealBean deal;

            public String getMoney() { return money; }
            public DealBean getDeal() { return deal; }

            /**
             * Declaring deal as a subclass with a concrete type argument keeps the item type in
             * the class signature. That way the type survives erasure when the field's type is
             * read, and the nested item class is referred to as DealBean.DataBean.
             */
            public static class DealBean extends BaseListResp.DataBean<DealBean.DataBean> {
                public static class DataBean {
                    private String title;
                    private String cd;
                    private String money;
                    private String s_money;

                    public String getTitle() { return title; }
                    public String getCd() { return cd; }
                    public String getMoney() { return money; }
                    public String getS_money() { return s_money; }
                }
            }
        }
    }
}
