/*
 * Holds a seat application: the applicant's avatar, id, name, age, sex, a user_shop string and the
 * requested seat number. Values are set through setters or all at once by the constructor, and
 * String getters return "" for null.
 */
package com.pelbelia.live.agora.bean;

public class LiveApplyBean {
    String avatar;
    String toUserId;
    int wheat_id;
    String userName;
    String age;
    /**
     * user_shop is plain text here, not a nested object, so any structure in it must be parsed by
     * the reader.
     */
    String user_shop;
    String sex;

    public LiveApplyBean() {

    }

    /**
     * The argument order differs from the field order (avatar, seat, name, then user id), so
     * positional calls must follow it exactly.
     */
    public LiveApplyBean(String avatar, int wheat_id, String userName, String toUserId, String age, String user_shop, String sex) {
        this.avatar = avatar;
        this.wheat_id = wheat_id;
        this.userName = userName;
        this.toUserId = toUserId;
        this.age = age;
        this.user_shop = user_shop;
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * This int field reads 0 when the bean comes from the empty constructor.
     */
    public int getWheat_id() {
        return wheat_id;
    }

    public void setWheat_id(int wheat_id) {
        this.wheat_id = wheat_id;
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

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
