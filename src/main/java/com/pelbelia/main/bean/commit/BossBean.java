/*
 * Holds one row of the find-a-boss list. Every getter returns "" for a null field, so a row with
 * missing fields shows blanks.
 */
package com.pelbelia.main.bean.commit;

/**
 * One row of the find-a-boss list; online is "1" when the user is online.
 */
public class BossBean {

    private String id;
    private String avatar;
    private String user_nickname;
    private String online;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname == null ? "" : user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    /**
     * An absent value reads as "", which differs from "1".
     */
    public String getOnline() {
        return online == null ? "" : online;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
