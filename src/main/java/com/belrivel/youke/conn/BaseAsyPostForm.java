package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;

import org.json.JSONObject;

/**
 * Base of the multipart form posts. Nothing sends one (its only subclass, UpdateAdvertPost, is
 * never used), so it holds just what the subclass is declared against.
 */
public abstract class BaseAsyPostForm<T> {

    public BaseAsyPostForm(AsyCallBack<T> back) {
    }

    protected abstract T parserData(JSONObject object) throws Exception;
}
