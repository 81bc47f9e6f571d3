/*
 * Holds a user id and a seat number; the id getter returns "" for null, and the seat reads 0 until
 * set.
 */
package com.pelbelia.live.agora.bean;

public class LiveDisconnectBean {
    String toUserId;
    int wheat_id;

    public int getWheat_id() {
        return wheat_id;
    }

    public void setWheat_id(int wheat_id) {
        this.wheat_id = wheat_id;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
