// Stands in for the Hyphenate chat SDK's EMMessage (text messages with string attributes).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType { ChatRoom }

    String from;
    String to;
    EMMessageBody body;
    final Map<String, String> attributes = new LinkedHashMap<>();
    volatile EMCallBack callback;

    EMMessage(String from, String to, String content) {
        this.from = from;
        this.to = to;
        this.body = new EMTextMessageBody(content);
    }

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(EMClient.getInstance().user, toChatUsername, content);
    }

    public void setChatType(ChatType type) {
        // Only chat-room messages exist here.
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    // Read when the send reply arrives, so it may be set after sendMessage.
    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
