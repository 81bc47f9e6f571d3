/*
 * The room's current dispatch order from getRequestDispatch. sex "0" any, "1" male, other female.
 */
package com.pelbelia.live.agora.bean;

/**
 * As in the other beans, each getter maps a null field to "", so an order with missing keys still
 * renders as empty text.
 */
public class LiveOrderBean {
    private String id;
    private String thumb;
    private String sex;
    private String game_name;
    private String level_name;
    private String des;

    /**
     * Returns "" rather than null for a missing id; ConfirmOrderDialogFragment passes this value
     * on unchanged as the order id in both its requests.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb == null ? "" : thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGame_name() {
        return game_name == null ? "" : game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getLevel_name() {
        return level_name == null ? "" : level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getDes() {
        return des == null ? "" : des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
