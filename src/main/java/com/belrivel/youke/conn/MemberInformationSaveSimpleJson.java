/*
 * Builds a Member/information request for profile fields and passes it to BaseGsonGet; the
 * callback gets a plain BaseResp. Both full forms set update to "1" and fill realname, year,
 * major, local and the class list, but only one of them sets nickname. The id-only form leaves
 * update and every profile field null.
 */
package com.belrivel.youke.conn;

import com.google.gson.annotations.SerializedName;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：完善，修改个人信息
 */
@HttpInlet("Member/information")
public class MemberInformationSaveSimpleJson extends BaseGsonGet<MemberInformationSaveSimpleJson.RequestBean,BaseResp> {

    public MemberInformationSaveSimpleJson(AsyCallBack<BaseResp> back, String id, String realname, String nickname, String year, String major, String local, List<String> mClass) {
        super(back,new RequestBean(id, realname, nickname, year, major, local, mClass));
    }

    /**
     * Omits nickname, which stays null in the request.
     */
    public MemberInformationSaveSimpleJson(AsyCallBack<BaseResp> back, String id, String realname, String year, String major, String local, List<String> mClass) {
        super(back,new RequestBean(id, realname, year, major, local, mClass));
    }

    /**
     * Only id is set; update stays null, unlike in the two full forms.
     */
    public MemberInformationSaveSimpleJson(AsyCallBack<BaseResp> back, String id) {
        super(back,new RequestBean(id));
    }

    public static class RequestBean {
        String id;
        /**
         * Set to "1" by both multi-field constructors and left null by the id-only and no-argument
         * ones.
         */
        String update;
        String realname;
        String nickname;
        String year;
        String major;
        String local;
        /**
         * Gson writes this field under the key class, which is a Java keyword and cannot be a
         * field name. Without the annotation the key would be mClass.
         */
        @SerializedName("class")
        List<String> mClass;

        public RequestBean(String id) {
            this.id = id;
        }

        /**
         * The caller's list is stored as given, not copied, so later edits to that list change
         * this bean's list too.
         */
        public RequestBean(String id, String realname, String year, String major, String local, List<String> mClass) {
            this.id = id;
            this.update = "1";
            this.realname = realname;
            this.year = year;
            this.major = major;
            this.local = local;
            this.mClass = mClass;
        }

        public RequestBean() {
        }

        public RequestBean(String id, String realname, String nickname, String year, String major, String local, List<String> mClass) {
            this.id = id;
            this.update = "1";
            this.realname = realname;
            this.nickname = nickname;
            this.year = year;
            this.major = major;
            this.local = local;
            this.mClass = mClass;
        }

    }

}
