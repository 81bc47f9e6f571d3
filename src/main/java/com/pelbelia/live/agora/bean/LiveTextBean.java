/*
 * Payload of a chat message (code "9999"): the text and the sender's user_shop as JSON text.
 */
package com.pelbelia.live.agora.bean;

public class LiveTextBean {
    private String content;
    private String user_shop;

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_shop() {
        return user_shop == null ? "" : user_shop;
    }

    public void setUser_shop(String user_shop) {
        this.user_shop = user_shop;
    }
}
