/*
 * Holds an id and a File as public fields for a member/upimg request sent through BaseAsyPostForm,
 * and turns the reply JSON into a BaseResp.
 */
package com.belrivel.youke.conn;

import com.google.gson.Gson;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

//广告
@HttpInlet("member/upimg")
public class UpdateAdvertPost extends BaseAsyPostForm<BaseResp> {

    public String id;
    public File headimg;

    public UpdateAdvertPost(AsyCallBack<BaseResp> back, String id, File headimg) {
        super(back);
        this.id = id;
        this.headimg = headimg;
    }

    @Override
    protected BaseResp parserData(JSONObject t) {
        // Turns the JSONObject back into text and lets Gson map it onto BaseResp. A new Gson
        // instance is created on every call.
        return new Gson().fromJson(t.toString(), BaseResp.class);
    }



}
