/*
 * Holds text fields: title, avatar, voice type with its display name, announcement, two background
 * values, lon, lat and city. Every getter returns "" for a null field, and setters store whatever
 * they receive without checks.
 */
package com.pelbelia.live.agora.bean;

public class StartVoiceInfoBean {

    private String title;
    private String avatar;
    private String voice_type;
    private String voice_type_name;
    private String announcement;
    private String voice_bg;
    private String voice_bg_image;
    /**
     * lon and lat are strings, so code that needs coordinates must parse them and handle the ""
     * returned when they were never set; for example, Double.parseDouble("") throws
     * NumberFormatException.
     */
    private String lon;
    private String lat;
    private String city;

    public String getTitle() {
        if (title == null)return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        if (avatar == null)return "";
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * voice_type and voice_type_name are stored separately; setting one never updates the other.
     */
    public String getVoice_type() {
        if (voice_type == null)return "";
        return voice_type;
    }

    public void setVoice_type(String voice_type) {
        this.voice_type = voice_type;
    }

    public String getVoice_type_name() {
        if (voice_type_name == null)return "";
        return voice_type_name;
    }

    public void setVoice_type_name(String voice_type_name) {
        this.voice_type_name = voice_type_name;
    }

    public String getAnnouncement() {
        if (announcement == null)return "";
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    /**
     * voice_bg and voice_bg_image are independent fields, each with its own null fallback.
     */
    public String getVoice_bg() {
        if (voice_bg == null)return "";
        return voice_bg;
    }

    public void setVoice_bg(String voice_bg) {
        this.voice_bg = voice_bg;
    }

    public String getVoice_bg_image() {
        if (voice_bg_image == null)return "";
        return voice_bg_image;
    }

    public void setVoice_bg_image(String voice_bg_image) {
        this.voice_bg_image = voice_bg_image;
    }

    public String getLon() {
        if (lon == null)return "";
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        if (lat == null)return "";
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getCity() {
        if (city == null)return "";
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
