/*
 * Pairs a kick-out flag with a target user id, both strings whose getters return "" instead of
 * null.
 */
package com.pelbelia.live.agora.bean;

public class LiveBannedBean {
    private String is_kick_out;
    private String toUserId;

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
}
