/*
 * Pairs a target user id with a black-list flag; both getters return an empty string when the
 * field is null.
 */
package com.pelbelia.live.agora.bean;

public class LiveBlackBean {
    private String toUserId;
    private String is_black;

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getIs_black() {
        return is_black == null ? "" : is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }
}
