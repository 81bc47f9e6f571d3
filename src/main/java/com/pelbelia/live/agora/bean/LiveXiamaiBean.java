/*
 * Carries a target user id and an integer wheat_id; the id getter returns "" for null, while
 * wheat_id is 0 until set.
 */
package com.pelbelia.live.agora.bean;

public class LiveXiamaiBean {
    private String toUserId;
    private int wheat_id;

    public int getWheat_id() {
        return wheat_id;
    }

    public void setWheat_id(int wheat_id) {
        this.wheat_id = wheat_id;
    }

    public String getToUserId() {
        if (toUserId == null) return "";
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
