/*
 * Profile data; being Serializable, it can be put in an Intent or Bundle. Serialising it also
 * walks user_shop, whose class is Serializable too. String getters return "" for absent values.
 * The int fields default to 0, a value outside each documented set.
 */
package com.pelbelia.common.bean;

import java.io.Serializable;

/**
 * A user's profile: the logged-in user in CommonAppConfig, or a chat target. sex 1 is male, 2
 * female; mAuth 1 is a certified companion; isFollow 1 when the viewer follows this user.
 */
public class UserBean implements Serializable {

    private String id;
    private String userNiceName;
    private String avatar;
    /**
     * 0 when absent, which is neither 1 (male) nor 2 (female), so callers need a third case.
     */
    private int sex;
    /**
     * Age and coin are text; parse them before any arithmetic, and expect "" when absent.
     */
    private String age;
    private String coin;
    /**
     * 0 when absent, read as not followed.
     */
    private int isFollow;
    /**
     * 0 when absent, read as not certified. Its accessors are getmAuth and setmAuth, not getMAuth.
     */
    private int mAuth;
    /**
     * Can be null; getUser_shop() does not replace it.
     */
    private userShopBean user_shop;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNiceName() {
        return userNiceName == null ? "" : userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCoin() {
        return coin == null ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getmAuth() {
        return mAuth;
    }

    public void setmAuth(int mAuth) {
        this.mAuth = mAuth;
    }

    public userShopBean getUser_shop() {
        return user_shop;
    }

    public void setUser_shop(userShopBean user_shop) {
        this.user_shop = user_shop;
    }
}
