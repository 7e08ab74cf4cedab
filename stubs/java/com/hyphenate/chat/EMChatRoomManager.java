// Stands in for the Hyphenate chat SDK's EMChatRoomManager: rooms of the chat service, polled while joined.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Of the listener's events, only onMemberJoined is ever raised by this stub, and incoming messages
 * go to the chat manager; the SDK's other room events, such as members leaving or a room being
 * destroyed, never fire here.
 */
public class EMChatRoomManager {
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Object> polling = new ConcurrentHashMap<>();

    public void asyncFetchChatRoomFromServer(String roomId, final EMValueCallBack<EMChatRoom> callback) {
        EMClient.request("chat/room", callback::onError, data -> callback.onSuccess(room(data)),
                "user", EMClient.getInstance().user, "room", roomId);
    }

    public void asyncMuteChatRoomMembers(String roomId, List<String> members, long duration, final EMValueCallBack<EMChatRoom> callback) {
        EMClient.request("chat/mute", callback::onError, data -> callback.onSuccess(room(data)),
                "user", EMClient.getInstance().user, "room", roomId, "members", TextUtils.join(",", members), "duration", String.valueOf(duration));
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        final String user = EMClient.getInstance().user;
        EMClient.request("chat/join", (code, msg) -> {
            if (code == 701) { // already in the room (e.g. left without leaving): carry on as joined
                EMClient.request("chat/room", callback::onError, data -> joined(user, roomId, data, callback), "user", user, "room", roomId);
            } else {
                callback.onError(code == 602 ? 705 : code, msg); // the join's "no such room" is 705 for the app
            }
        }, data -> joined(user, roomId, data, callback), "user", user, "room", roomId);
    }

    public void leaveChatRoom(String roomId) {
        polling.remove(roomId);
        EMClient.request("chat/leave", (code, msg) -> { }, data -> { }, "user", EMClient.getInstance().user, "room", roomId);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    void stopPolling() {
        polling.clear();
    }

    private static EMChatRoom room(JsonElement data) {
        return EMClient.GSON.fromJson(data, EMChatRoom.class);
    }

    private void joined(final String user, final String roomId, JsonElement data, EMValueCallBack<EMChatRoom> callback) {
        final Object token = new Object();
        polling.put(roomId, token);
        final int joinedAt = data.getAsJsonObject().get("seq").getAsInt(); // only what comes after one's own join
        // Room events are fetched by polling the service every 500 ms on a worker thread, starting
        // just after this client's own join, whereas the SDK has them pushed over its own
        // connection to the chat service.
        EMClient.EXECUTOR.execute(() -> {
            int since = joinedAt;
            try {
                while (polling.get(roomId) == token) {
                    JsonObject reply = EMClient.post("chat/poll", "user", user, "room", roomId, "since", String.valueOf(since)).getAsJsonObject();
                    since = reply.get("seq").getAsInt();
                    final JsonArray events = reply.getAsJsonArray("events");
                    if (events != null && events.size() > 0) EMClient.main(() -> deliver(roomId, token, events));
                    Thread.sleep(500);
                }
            } catch (Exception e) { // logged out, left on the server, or the server is gone
                polling.remove(roomId, token);
            }
        });
        callback.onSuccess(room(data));
    }

    private void deliver(String roomId, Object token, JsonArray events) {
        for (JsonElement element : events) {
            if (polling.get(roomId) != token) return;
            JsonObject event = element.getAsJsonObject();
            String to = text(event, "to", roomId);
            if ("joined".equals(text(event, "type", ""))) {
                for (EMChatRoomChangeListener listener : listeners) listener.onMemberJoined(to, text(event, "member", ""));
            } else if ("message".equals(text(event, "type", ""))) {
                EMMessage message = new EMMessage(text(event, "from", ""), to, text(event, "content", ""));
                JsonElement attrs = event.get("attrs");
                if (attrs != null && attrs.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> a : attrs.getAsJsonObject().entrySet()) {
                        if (!a.getValue().isJsonNull()) message.attributes.put(a.getKey(), a.getValue().getAsString());
                    }
                }
                EMClient.getInstance().chatManager().received(message);
            }
        }
    }

    private static String text(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }
}
