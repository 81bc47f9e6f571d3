/*
 * Holds one ranking row: user id, nickname, avatar, total_diamonds, id, sex, age and level as
 * strings, plus a userShopBean. Every string getter returns "" instead of null. The user_shop
 * getter has no such fallback, so it returns null until setUser_shop is called.
 */
package com.pelbelia.live.agora.bean;

import com.pelbelia.common.bean.userShopBean;

public class RankingBean {

    private String user_id;
    private String user_nickname;
    private String avatar;
    /**
     * total_diamonds is a string, so any ordering by it needs parsing by the caller; compared as
     * text, "9" sorts after "10".
     */
    private String total_diamonds;
    private String id;
    private String sex;
    private String age;
    private String level;
    private userShopBean user_shop;

    /**
     * Unlike the string getters, this returns the stored reference as is, so callers must check
     * for null before reading shop data.
     */
    public userShopBean getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(userShopBean user_shop) {
        this.user_shop = user_shop;
    }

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

    public String getAvatar() {
        if (avatar == null) return "";
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTotal_diamonds() {
        if (total_diamonds == null) return "";
        return total_diamonds;
    }

    public void setTotal_diamonds(String total_diamonds) {
        this.total_diamonds = total_diamonds;
    }

    /**
     * id and user_id are separate fields with no fallback between them; each getter checks only
     * its own value.
     */
    public String getId() {
        if (id == null) return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        if (sex == null) return "";
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        if (age == null) return "";
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLevel() {
        if (level == null) return "";
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
