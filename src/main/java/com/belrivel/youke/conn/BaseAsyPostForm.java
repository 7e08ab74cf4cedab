/*
 * Builds a multipart/form-data body by reflection from the subclass's public fields and sends it
 * through BaseGsonGet's shared http and run helpers, so threading, callbacks and the loading tip
 * behave as for the form-encoded requests. The reply reaches parserData as a JSONObject, and only
 * when its status is "1". The body is read on the worker thread, so subclasses set their fields
 * before execute and leave them unchanged until the request has run.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the multipart form posts: the subclass's public fields are the parts (a File as a file
 * part); the reply goes to parserData. Same address, callbacks and loading tip as BaseGsonGet.
 */
public abstract class BaseAsyPostForm<T> {

    private final AsyCallBack<T> back;

    public BaseAsyPostForm(AsyCallBack<T> back) {
        this.back = back;
    }

    protected abstract T parserData(JSONObject object) throws Exception;

    public void execute() {
        execute(true);
    }

    public void execute(boolean showLoading) {
        BaseGsonGet.run(back, showLoading, new BaseGsonGet.Call<T>() {
            @Override
            public String body() throws Exception {
                // Each part is the boundary line, a Content-Disposition header named after the
                // field, a blank line, the value and CRLF; the closing boundary line ends with an
                // extra "--".
                String boundary = "----youke" + System.currentTimeMillis();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (Field field : BaseAsyPostForm.this.getClass().getFields()) {
                    Object value = field.get(BaseAsyPostForm.this);
                    // Null and static fields are skipped; getFields also returns inherited public
                    // fields, so a public field of any superclass is sent as well.
                    if (value == null || Modifier.isStatic(field.getModifiers())) continue;
                    String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getName() + "\"";
                    if (value instanceof File) {
                        out.write((head + "; filename=\"" + ((File) value).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        // The file is read fully into memory, so the whole upload sits in the byte
                        // array before sending.
                        out.write(FileUtils.readFileToByteArray((File) value));
                    } else {
                        // Other values are sent as their toString text, e.g. an int field page
                        // holding 2 sends the text 2.
                        out.write((head + "\r\n\r\n" + value).getBytes("UTF-8"));
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                return BaseGsonGet.http(BaseAsyPostForm.this.getClass(), "multipart/form-data; boundary=" + boundary, out.toByteArray());
            }

            @Override
            public T parse(String body) throws Exception {
                return parserData(new JSONObject(body));
            }
        });
    }
}
