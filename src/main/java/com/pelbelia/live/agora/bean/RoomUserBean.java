/*
 * Holds basic user fields as strings: user id, nickname, sex, avatar, level and age. Each getter
 * returns the empty string when its field is null, so callers can show or compare values without
 * null checks. Setters store values exactly as given.
 */
package com.pelbelia.live.agora.bean;

public class RoomUserBean {

    private String user_id;
    private String user_nickname;
    private String sex;
    private String avatar;
    private String level;
    private String age;

    public String getUser_id() {
        if (user_id == null) return "";
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        if (user_nickname == null) return "";
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getSex() {
        if (sex == null) return "";
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        if (avatar == null) return "";
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        if (level == null) return "";
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * age is text rather than a number, so arithmetic on it needs parsing first, and that parsing
     * must handle the "" returned when age was never set.
     */
    public String getAge() {
        if (age == null) return "";
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
