/*
 * Carries a seat number, a status, and the target user's id, name and avatar. It can be built
 * empty and filled through setters, or filled in one step with the five-argument constructor.
 */
package com.pelbelia.live.agora.bean;

public class LiveAgreeBean {
    /**
     * This is a primitive int, so a bean from the empty constructor holds seat 0 until one is set.
     */
    private int wheat_id;
    private String status;
    private String toUserId;
    private String userName;
    private String userAvatar;

    public LiveAgreeBean() {

    }

    public LiveAgreeBean(int wheat_id, String status, String toUserId, String userName, String userAvatar) {
        this.wheat_id = wheat_id;
        this.status = status;
        this.toUserId = toUserId;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    public int getWheatId() {
        return wheat_id;
    }

    public void setWheatId(int wheat_id) {
        this.wheat_id = wheat_id;
    }

    /**
     * Unlike the other String getters, this returns the raw field, so it can return null.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToUserId() {
        return toUserId == null ? "" : toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar == null ? "" : userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
