/*
 * Payload of the join message (code "1"): who entered the room, with a user_shop JSON string.
 */
package com.pelbelia.live.agora.bean;

/**
 * Every getter turns a null field into "", so a key missing from the payload reads the same as an
 * empty value and callers can show or compare the result without null checks; the setters store
 * whatever they get, null included.
 */
public class LiveJoinBean {
    private String avatar;
    private String toUserId;
    private String userName;
    /**
     * Age is kept as the text received; no number conversion happens here.
     */
    private String age;
    /**
     * user_shop is JSON text, not a parsed object, so a reader has to parse it again and be ready
     * for "" when the key was absent.
     */
    private String user_shop;
    private String sex;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUser_shop() {
        return user_shop == null ? "" : user_shop;
    }

    public void setUser_shop(String user_shop) {
        this.user_shop = user_shop;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
