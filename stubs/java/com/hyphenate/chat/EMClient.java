// Stands in for the Hyphenate chat SDK's EMClient: a client of the chat service (chat/*) of the replacement server.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    static final Gson GSON = new Gson();
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "chat-client");
        t.setDaemon(true);
        return t;
    });
    private static final EMClient INSTANCE = new EMClient();

    volatile String user;
    private final EMChatRoomManager roomManager = new EMChatRoomManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Every call in this stub is an HTTP form POST to the service at the youke.service system
     * property, or a local address if that is not set.
     */
    public void login(final String userName, String password, final EMCallBack callback) {
        request("chat/login", callback::onError, data -> {
            user = userName;
            callback.onSuccess();
        }, "user", userName, "password", password);
    }

    /**
     * The unbindDeviceToken argument is ignored here, while the SDK uses it to unbind the device's
     * push token on logout.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        roomManager.stopPolling();
        if (user == null) {
            main(callback::onSuccess);
            return;
        }
        request("chat/logout", callback::onError, data -> {
            user = null;
            callback.onSuccess();
        }, "user", user);
    }

    public EMChatRoomManager chatroomManager() {
        return roomManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    interface Failure {
        void onError(int code, String msg);
    }

    interface Reply {
        void ok(JsonElement data);
    }

    /**
     * Replies and errors are handed to the main thread in this stub, while the SDK calls its
     * callbacks on its own worker threads.
     */
    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Posts off the main thread; the reply or the error is delivered on the main thread. */
    static void request(final String path, final Failure failure, final Reply reply, final String... params) {
        EXECUTOR.execute(() -> {
            try {
                final JsonElement data = post(path, params);
                main(() -> reply.ok(data));
            } catch (ChatError e) {
                main(() -> failure.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                Log.w("EMClient", path, e);
                main(() -> failure.onError(303, String.valueOf(e.getMessage())));
            }
        });
    }

    /** One call to the chat service: params are name/value pairs; returns data, or throws ChatError with its code. */
    static JsonElement post(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("youke.service", "http://127.0.0.1:8080/") + path).openConnection();
        JsonObject reply;
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
                reply = JsonParser.parseReader(in).getAsJsonObject();
            }
        } finally {
            c.disconnect();
        }
        JsonElement data = reply.get("data");
        if ("1".equals(reply.get("status").getAsString())) return data;
        JsonElement code = data != null && data.isJsonObject() ? data.getAsJsonObject().get("code") : null;
        JsonElement msg = reply.get("msg");
        throw new ChatError(code == null ? 303 : code.getAsInt(), msg == null || msg.isJsonNull() ? "" : msg.getAsString());
    }

    static class ChatError extends Exception {
        final int code;

        ChatError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
