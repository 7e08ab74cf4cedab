/*
 * Asks for the latest app version with a RequestBean that has no fields. The reply returns the
 * version code, name, description, file link, md5 and two flags, all as strings.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 内容：版本检查
 */
@HttpInlet("Member/version")
public class MembeVersionJson extends BaseGsonGet<MembeVersionJson.RequestBean, MembeVersionJson.RespBean> {

    public MembeVersionJson(AsyCallBack<RespBean> back) {
        super(back, new RequestBean());
    }

    public static class RequestBean {
    }

    public static class RespBean extends BaseResp {

        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            /**
             * versionCode is a string, so compare it as a number only after parsing; as text, "10"
             * sorts before "9".
             */
            private String versionCode;
            private String versionName;
            private String versionDesc;
            private String fileUrl;
            private String md5;
            /**
             * isRequestUpdate and check are strings rather than booleans, so callers compare them
             * against the exact text in the reply.
             */
            private String isRequestUpdate;
            private String check;

            public String getVersionCode() { return versionCode; }
            public String getVersionName() { return versionName; }
            public String getVersionDesc() { return versionDesc; }
            public String getFileUrl() { return fileUrl; }
            public String getMd5() { return md5; }
            public String getIsRequestUpdate() { return isRequestUpdate; }
            public String getCheck() { return check; }
        }
    }
}
