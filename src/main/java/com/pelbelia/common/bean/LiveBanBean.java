package com.pelbelia.common.bean;

/**
 * Body of the seat mic ban/unban group message: seat, target user and the ban flag (1 banned).
 */
public class LiveBanBean {

    private int wheat_id;
    private String toUserId;
    private int is_ban_voice;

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

    public int getIs_ban_voice() {
        return is_ban_voice;
    }

    public void setIs_ban_voice(int is_ban_voice) {
        this.is_ban_voice = is_ban_voice;
    }
}
