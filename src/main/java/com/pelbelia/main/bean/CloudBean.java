/*
 * Holds a user id and nickname as strings; both getters return "" instead of null, while the
 * setters accept null.
 */
package com.pelbelia.main.bean;

public class CloudBean {

    private String uid;
    private String user_nickname;

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_nickname() {
        return user_nickname == null ? "" : user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
