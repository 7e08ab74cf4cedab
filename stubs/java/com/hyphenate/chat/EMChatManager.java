// Stands in for the Hyphenate chat SDK's EMChatManager: sends room messages, hands received ones to the listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void sendMessage(final EMMessage message) {
        // The status callback is read when the reply arrives: the code sets it after this call.
        EMClient.request("chat/send", (code, msg) -> {
            EMCallBack callback = message.callback;
            if (callback != null) callback.onError(code, msg);
        }, data -> {
            EMCallBack callback = message.callback;
            if (callback != null) callback.onSuccess();
        }, "user", EMClient.getInstance().user, "room", message.getTo(),
                "content", ((EMTextMessageBody) message.getBody()).getMessage(), "attrs", EMClient.GSON.toJson(message.attributes));
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void received(EMMessage message) {
        for (EMMessageListener listener : listeners) listener.onMessageReceived(Collections.singletonList(message));
    }
}
