/*
 * Describes the parameterless "contact us" request to Member/us and its reply, a single data
 * object with keywords, phone, description and picture strings.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：联系我们
 */
@HttpInlet("Member/us")
public class MemberUsJson extends BaseGsonGet<MemberUsJson.RequestBean, MemberUsJson.RespBean> {

    public MemberUsJson(AsyCallBack<RespBean> back) {
        // RequestBean declares no fields, so the request bean itself adds no parameters.
        super(back, new RequestBean());
    }

    public static class RequestBean {
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        /**
         * Each field stays null when the reply leaves it out, since nothing here sets a default.
         */
        public static class DataBean {
            private String webkeywords;
            private String tel;
            private String webdesc;
            private String pic;

            public String getWebkeywords() { return webkeywords; }
            public String getTel() { return tel; }
            public String getWebdesc() { return webdesc; }
            public String getPic() { return pic; }
        }
    }
}
