/*
 * Data holder for one seat member as parsed from the server. Every String getter returns ""
 * instead of null, so callers can call equals on the result directly. getUser_shop() is the one
 * getter that can return null. The two boolean picks start false and change only through their
 * setters.
 */
package com.pelbelia.common.bean;

/**
 * A seat occupant or applicant. status "1" is on a seat; location is the seat number as text
 * ("-1" none, "2" the guest seat); is_ban_voice "1" muted. micSelete and selete are client-only
 * picks (multi-select, gift recipient).
 */
public class McvInfoBean {

    private String user_id;
    private String avatar;
    private String user_nickname;
    private String status;
    private String is_ban_voice;
    private String location;
    private String sex;
    private String gift_earnings;
    /**
     * Unlike the String fields this can be null; check it before reading decorations.
     */
    private userShopBean user_shop;
    private boolean micSelete;
    private boolean selete;

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
     * Compare as text: "1", not the number 1. An absent status reads as "", so that member does
     * not count as seated.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * An absent flag reads as "", which is not "1", so the member counts as unmuted.
     */
    public String getIs_ban_voice() {
        return is_ban_voice == null ? "" : is_ban_voice;
    }

    public void setIs_ban_voice(String is_ban_voice) {
        this.is_ban_voice = is_ban_voice;
    }

    /**
     * An absent location reads as "", not "-1". Integer.parseInt("") throws, so check for empty
     * before parsing the seat number.
     */
    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Earnings are kept as text; parse them before doing arithmetic, and expect "" when absent.
     */
    public String getGift_earnings() {
        return gift_earnings == null ? "" : gift_earnings;
    }

    public void setGift_earnings(String gift_earnings) {
        this.gift_earnings = gift_earnings;
    }

    public userShopBean getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(userShopBean user_shop) {
        this.user_shop = user_shop;
    }

    public boolean isMicSelete() {
        return micSelete;
    }

    public void setMicSelete(boolean micSelete) {
        this.micSelete = micSelete;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }
}
