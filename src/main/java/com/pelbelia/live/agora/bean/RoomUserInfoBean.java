/*
 * Holds a detailed profile of a user in a room as strings: identity, profile text, counters and a
 * group of is_* values, plus a userShopBean. Every string getter returns the empty string in place
 * of null, so unset values read as "" instead of failing. user_shop is the one getter without that
 * fallback and returns null until set. Fields are declared in several places in the class body;
 * none has an initializer, so their position changes nothing. Setters take any value without
 * checks, and no method reads another field, so calls can happen in any order.
 */
package com.pelbelia.live.agora.bean;

import com.pelbelia.common.bean.userShopBean;

public class RoomUserInfoBean {

    /**
     * is_host and is_admin are kept apart from is_host_own and is_admin_own; no getter derives one
     * of these values from another.
     */
    private String is_host;
    private String is_admin;
    private String age;
    private String star_nums;
    private String school;
    /**
     * voice_l and voice are independent fields; setting one never changes what the other getter
     * returns.
     */
    private String voice_l;
    private String isauth;
    private String birthday;
    private String addr;
    private String orders;
    private String stars;
    private String id;
    private String profession;
    private String user_status;
    private String sex;
    private String signature;
    private String create_time;
    private String hobby;
    /**
     * last_login_ip is stored as plain text, with no format check on set.
     */
    private String last_login_ip;
    private String consumption;
    private String voice;
    private String avatar;
    private String avatar_thumb;
    private String user_nickname;
    /**
     * The only non-string field. It is held by reference and returned without copying, so changes
     * made through the returned object are also seen through this bean.
     */
    private userShopBean user_shop;
    private String online;

    public userShopBean getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(userShopBean user_shop) {
        this.user_shop = user_shop;
    }

    /**
     * online is a string like the rest, so a status check must compare text rather than test a
     * boolean.
     */
    public String getOnline() {
        if (online == null) return "";
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * These fields are declared after the first accessors but behave like the ones above: null
     * until set, and read back as "" through their getters.
     */
    private String is_admin_own;
    private String is_kick_out;
    private String focus;
    private String level;
    private String is_black;
    private String attention_fans;

    public String getUser_nickname() {
        if (user_nickname == null) return "";
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar_thumb() {
        if (avatar_thumb == null) return "";
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    /**
     * Declared between accessors; its getter and setter appear near the end of the class.
     */
    private String is_host_own;
    public String getAvatar() {
        if (avatar == null) return "";
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVoice() {
        if (voice == null) return "";
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * The value comes back as text. For example, after setConsumption(null) this returns "", which
     * Integer.parseInt rejects with NumberFormatException, so numeric callers need a guard.
     */
    public String getConsumption() {
        if (consumption == null) return "";
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getLast_login_ip() {
        if (last_login_ip == null) return "";
        return last_login_ip;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public String getHobby() {
        if (hobby == null) return "";
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    /**
     * create_time is a raw string, as is birthday; no date parsing or validation happens in this
     * class.
     */
    public String getCreate_time() {
        if (create_time == null) return "";
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSignature() {
        if (signature == null) return "";
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        if (sex == null) return "";
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_status() {
        if (user_status == null) return "";
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getProfession() {
        if (profession == null) return "";
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getId() {
        if (id == null) return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStars() {
        if (stars == null) return "";
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getOrders() {
        if (orders == null) return "";
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getAddr() {
        if (addr == null) return "";
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBirthday() {
        if (birthday == null) return "";
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIsauth() {
        if (isauth == null) return "";
        return isauth;
    }

    public void setIsauth(String isauth) {
        this.isauth = isauth;
    }

    public String getVoice_l() {
        if (voice_l == null) return "";
        return voice_l;
    }

    public void setVoice_l(String voice_l) {
        this.voice_l = voice_l;
    }

    public String getSchool() {
        if (school == null) return "";
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getStar_nums() {
        if (star_nums == null) return "";
        return star_nums;
    }

    public void setStar_nums(String star_nums) {
        this.star_nums = star_nums;
    }

    public String getAge() {
        if (age == null) return "";
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Declared late, next to its accessors; like the other fields, it starts as null and reads
     * back as "".
     */
    private String constellation;

    public String getConstellation() {
        if (constellation == null) return "";
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getFocus() {
        if (focus == null) return "";
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getAttention_fans() {
        if (attention_fans == null) return "";
        return attention_fans;
    }

    public void setAttention_fans(String attention_fans) {
        this.attention_fans = attention_fans;
    }

    /**
     * The is_* getters return the stored text unchanged, so any yes/no test must compare against
     * the exact string that was set; an unset value reads as "".
     */
    public String getIs_black() {
        if (is_black == null) return "";
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getIs_kick_out() {
        if (is_kick_out == null) return "";
        return is_kick_out;
    }

    public void setIs_kick_out(String is_kick_out) {
        this.is_kick_out = is_kick_out;
    }

    public String getIs_admin() {
        if (is_admin == null) return "";
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getIs_host() {
        if (is_host == null) return "";
        return is_host;
    }

    public void setIs_host(String is_host) {
        this.is_host = is_host;
    }

    public String getIs_admin_own() {
        if (is_admin_own == null) return "";
        return is_admin_own;
    }

    public void setIs_admin_own(String is_admin_own) {
        this.is_admin_own = is_admin_own;
    }

    public String getIs_host_own() {
        if (is_host_own == null) return "";
        return is_host_own;
    }

    public void setIs_host_own(String is_host_own) {
        this.is_host_own = is_host_own;
    }

    /**
     * level is also text, and its null fallback works the same way as in the other getters.
     */
    public String getLevel() {
        if (level == null) return "";
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

}
