/*
 * Holds one visit record as parsed from a list reply, mapped by field name. String getters return
 * "" for an absent value, while the object getters return null as is; FootBean reuses this whole
 * shape.
 */
package com.pelbelia.main.bean;

import com.pelbelia.common.bean.userShopBean;

/**
 * One visitor record: who visited (userinfo), how often (nums), their decorations and when.
 */
public class VisitBean {

    /**
     * May be null when the reply has no userinfo, and the getter returns it unchanged, so callers
     * must check before reading its fields.
     */
    private UserInfo userinfo;
    /**
     * Kept as text and returned as "" when absent, not as a number.
     */
    private String nums;
    private userShopBean user_shop;
    private String datetime;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public String getNums() {
        return nums == null ? "" : nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    /**
     * Returned unchanged, so it is null when the record carries no decorations.
     */
    public userShopBean getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(userShopBean user_shop) {
        this.user_shop = user_shop;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * The visitor's summary, with the same rule: its string getters return "" when a value is
     * absent.
     */
    public static class UserInfo {
        private String id;
        private String user_nickname;
        private String age;
        private int sex;
        private String avatar;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_nickname() {
            return user_nickname == null ? "" : user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getAge() {
            return age == null ? "" : age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * An int, so an absent value reads as 0 rather than "".
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
