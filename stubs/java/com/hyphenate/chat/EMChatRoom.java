// Stands in for the Hyphenate chat SDK's EMChatRoom; filled by Gson from the chat service's room object.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {
    private String id;
    private String owner;
    private List<String> admins;

    public String getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getAdminList() {
        return admins == null ? new ArrayList<String>() : admins;
    }
}
