/*
 * Sends form-encoded POST requests and turns replies into typed objects. execute hands run a Call
 * whose body is executeSync and whose parse uses Gson with the Resp type found by respType; run
 * shows an optional loading tip, calls onStart, runs the call on the shared executor, judges
 * success by the reply's status field and reports back on the main thread. http is the shared
 * transport, also used by BaseAsyPostForm. A subclass must carry @HttpInlet and extend BaseGsonGet
 * with concrete type arguments.
 */
package com.belrivel.youke.conn;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belrivel.youke.base.MyApplication;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base of the requests: posts the request bean's non-null fields (Gson names, a list as repeated
 * keys) as a form to the service address + the @HttpInlet path, off the main thread, and parses
 * the reply into the Resp type of the subclass's declaration.
 */
public abstract class BaseGsonGet<Req, Resp> {

    /** Runs every request; tests wait until it is idle, then run the main looper. */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Message reported when no reply body was fetched; it is msg's starting value in run.
     */
    static final String NET_ERROR = "网络异常，请稍后再试";
    /**
     * Message reported when a body arrived but was not a JSON object, or when parse threw on a
     * success status.
     */
    static final String PARSE_ERROR = "数据解析异常，请稍后再试";
    private static final String TAG = "BaseGsonGet";

    static {
        // Lets even the four core threads end after 30 idle seconds, so an idle app keeps no
        // request threads.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private final AsyCallBack<Resp> back;
    private final Req requestBean;

    public BaseGsonGet(AsyCallBack<Resp> back, Req requestBean) {
        this.back = back;
        this.requestBean = requestBean;
    }

    public void execute() {
        execute(true);
    }

    /** showLoading: a loading tip stays on the current screen until the request ends. */
    public void execute(boolean showLoading) {
        run(back, showLoading, new Call<Resp>() {
            @Override
            public String body() throws Exception {
                return executeSync();
            }

            @Override
            public Resp parse(String body) {
                return new Gson().fromJson(body, respType());
            }
        });
    }

    /** The HTTP call on the calling thread; returns the raw reply. */
    public String executeSync() throws Exception {
        StringBuilder form = new StringBuilder();
        // A null request bean sends an empty body.
        if (requestBean != null) {
            // Gson's tree leaves out null fields, package-private ones included, so only set
            // fields are sent under their Gson names; an array becomes one pair per element, e.g.
            // ids = [3, 5] gives ids=3&ids=5, and a nested object is sent as its JSON text.
            for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(requestBean).getAsJsonObject().entrySet()) {
                Iterable<JsonElement> values = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : Collections.singletonList(e.getValue());
                for (JsonElement v : values) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(v.isJsonPrimitive() ? v.getAsString() : v.toString(), "UTF-8"));
                }
            }
        }
        return http(getClass(), "application/x-www-form-urlencoded; charset=UTF-8", form.toString().getBytes("UTF-8"));
    }

    /**
     * Climbs from the runtime class to the first class whose generic superclass is BaseGsonGet
     * with type arguments and returns the second argument; e.g. for CourseDelJson it yields
     * CourseDelJson.RespBean.
     */
    private Type respType() {
        Class<?> c = getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType
                && ((ParameterizedType) c.getGenericSuperclass()).getRawType() == BaseGsonGet.class)) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[1];
    }

    interface Call<T> {
        String body() throws Exception;

        T parse(String body) throws Exception;
    }

    static String http(Class<?> request, String contentType, byte[] body) throws Exception {
        // The base address comes from the youke.service system property, else a built-in default,
        // and the path from the request class's @HttpInlet value; a class without the annotation
        // fails here.
        String url = System.getProperty("youke.service", "http://127.0.0.1:8080/") + request.getAnnotation(HttpInlet.class).value();
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Up to 15 s to connect and 30 s to read; a timeout throws, which run reports with the
            // network message.
            con.setConnectTimeout(15000);
            con.setReadTimeout(30000);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", contentType);
            OutputStream out = con.getOutputStream();
            out.write(body);
            out.close();
            // Status 400 and above reads the error stream, so an error reply still reaches run as
            // a body and is judged by its JSON like any other.
            InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
            // getErrorStream gives null when there is no body to read, so that case becomes an
            // IOException.
            if (in == null) throw new IOException("HTTP " + con.getResponseCode());
            try {
                return IOUtils.toString(in, "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            con.disconnect();
        }
    }

    /** onStart now, the call off the main thread, then onSuccess or onFail and onEnd back on it. */
    static <T> void run(final AsyCallBack<T> back, boolean showLoading, final Call<T> call) {
        // The tip is created and shown on the calling thread, so with showLoading true run must be
        // called on the main thread.
        final QMUITipDialog loading = showLoading ? showLoading() : null;
        // Exceptions from each callback are logged and swallowed, so a failing callback never
        // stops the request or skips onEnd.
        if (back != null) try {
            back.onStart(0);
        } catch (Exception e) {
            Log.e(TAG, "onStart", e);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // msg follows the stage reached: the network message until a body arrives, the
                // parse message until the JSON is read, then the reply's own msg, empty when
                // missing or null.
                String body = null, msg = NET_ERROR;
                T t = null;
                boolean ok = false;
                try {
                    body = call.body();
                    msg = PARSE_ERROR;
                    JSONObject json = new JSONObject(body);
                    msg = json.isNull("msg") ? "" : json.getString("msg");
                    // Success means status reads as the text 1 (optString turns a number 1 into
                    // "1" as well); any other status skips parse and goes to onFail with the
                    // reply's msg.
                    ok = "1".equals(json.optString("status"));
                    if (ok) t = call.parse(body);
                } catch (Exception e) {
                    Log.e(TAG, "request failed", e);
                    // A failure after a status of 1 can only come from parse, so it takes the
                    // parse message; earlier failures keep the message of their stage.
                    if (ok) msg = PARSE_ERROR;
                    ok = false;
                }
                final String toast = msg, raw = body;
                final T result = t;
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (back != null) {
                            try {
                                // onFail gets the reply's msg, or a fixed fallback text when that
                                // is empty; onEnd always follows with the unreplaced message.
                                if (success) back.onSuccess(toast, 0, raw, result);
                                else back.onFail(toast.isEmpty() ? "请求失败" : toast, 0);
                            } catch (Exception e) {
                                Log.e(TAG, "callback", e);
                            }
                            try {
                                back.onEnd(toast, 0);
                            } catch (Exception e) {
                                Log.e(TAG, "onEnd", e);
                            }
                        }
                        // The tip is dismissed only after the callbacks and only if still showing;
                        // a failing dismiss is only logged.
                        if (loading != null && loading.isShowing()) {
                            try {
                                loading.dismiss();
                            } catch (RuntimeException e) {
                                Log.e(TAG, "dismiss", e);
                            }
                        }
                    }
                });
            }
        });
    }

    private static QMUITipDialog showLoading() {
        // The tip goes on the newest non-finishing activity; with no application instance or no
        // such activity no tip is shown and the request still runs.
        Activity top = MyApplication.INSTANCE == null ? null : MyApplication.INSTANCE.currentActivity();
        if (top == null || top.isFinishing()) return null;
        QMUITipDialog dialog = new QMUITipDialog.Builder(top)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
        dialog.show();
        return dialog;
    }
}
