/*
 * Carries black-list, admin and kick-out flags as strings plus a target user id; every getter maps
 * null to an empty string.
 */
package com.pelbelia.live.agora.bean;

public class LiveAdminBean {
    /**
     * The fields are package-private, so other classes in this package can read them directly and
     * skip the null-to-empty getters.
     */
    String is_black;
    String is_admin;
    String is_kick_out;
    String toUserId;

    public String getIs_black() {
        return is_black == null ? "" : is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getIs_kick_out() {
        return is_kick_out == null ? "" : is_kick_out;
    }

    public void setIs_kick_out(String is_kick_out) {
        this.is_kick_out = is_kick_out;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getIs_admin() {
        return is_admin == null ? "" : is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }
}
