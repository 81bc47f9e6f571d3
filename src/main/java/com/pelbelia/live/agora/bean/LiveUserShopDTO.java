/*
 * Holds a flat set of string values for a user's shop items, each in a snake_case field with a
 * matching getter and setter. Every field starts as the empty string, and every getter also turns
 * a stored null back into the empty string, so callers reading any value never receive null.
 * Setters store whatever they are given, null included, without checks; only the getters supply
 * the null fallback. No field depends on another, and no call order is required.
 */
package com.pelbelia.live.agora.bean;

public class LiveUserShopDTO {

    /**
     * With empty-string defaults, a new instance already returns "" from each getter before any
     * setter runs.
     */
    private String chat_bg_name = "";
    private String medal_name = "";
    private String badge_url = "";
    private String chat_bg_url = "";
    private String chat_bubble_ios_url = "";
    private String headwear_url = "";
    private String home_page_name = "";
    private String chat_bubble_name = "";
    private String home_page_url = "";
    private String badge_name = "";
    private String car_url = "";
    /**
     * noble_level and noble_level_coin, like level and level_coin, are kept as strings, so code
     * that needs a number must parse them itself and handle the "" returned when nothing was set.
     */
    private String noble_level = "";
    private String medal_url = "";
    private String mike_name = "";
    private String level = "";
    private String level_coin = "";
    private String headwear_name = "";
    private String noble_level_coin = "";
    private String chat_bubble_url = "";
    private String vip_color = "";
    private String mike_url = "";

    /**
     * The null check still matters despite the "" initializer, because setChat_bg_name(null)
     * replaces that default with null.
     */
    public String getChat_bg_name() {
        if (chat_bg_name == null) return "";
        return chat_bg_name;
    }

    /**
     * Stores the argument as given; null is accepted and is only masked later by the getter.
     */
    public void setChat_bg_name(String chat_bg_name) {
        this.chat_bg_name = chat_bg_name;
    }

    public String getMedal_name() {
        if (medal_name == null) return "";
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getBadge_url() {
        if (badge_url == null) return "";
        return badge_url;
    }

    public void setBadge_url(String badge_url) {
        this.badge_url = badge_url;
    }

    public String getChat_bg_url() {
        if (chat_bg_url == null) return "";
        return chat_bg_url;
    }

    public void setChat_bg_url(String chat_bg_url) {
        this.chat_bg_url = chat_bg_url;
    }

    /**
     * chat_bubble_ios_url is a separate field from chat_bubble_url; each has its own getter, and
     * neither falls back to the other.
     */
    public String getChat_bubble_ios_url() {
        if (chat_bubble_ios_url == null) return "";
        return chat_bubble_ios_url;
    }

    public void setChat_bubble_ios_url(String chat_bubble_ios_url) {
        this.chat_bubble_ios_url = chat_bubble_ios_url;
    }

    public String getHeadwear_url() {
        if (headwear_url == null) return "";
        return headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public String getHome_page_name() {
        if (home_page_name == null) return "";
        return home_page_name;
    }

    public void setHome_page_name(String home_page_name) {
        this.home_page_name = home_page_name;
    }

    public String getChat_bubble_name() {
        if (chat_bubble_name == null) return "";
        return chat_bubble_name;
    }

    public void setChat_bubble_name(String chat_bubble_name) {
        this.chat_bubble_name = chat_bubble_name;
    }

    public String getHome_page_url() {
        if (home_page_url == null) return "";
        return home_page_url;
    }

    public void setHome_page_url(String home_page_url) {
        this.home_page_url = home_page_url;
    }

    public String getBadge_name() {
        if (badge_name == null) return "";
        return badge_name;
    }

    public void setBadge_name(String badge_name) {
        this.badge_name = badge_name;
    }

    public String getCar_url() {
        if (car_url == null) return "";
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    public String getNoble_level() {
        if (noble_level == null) return "";
        return noble_level;
    }

    public void setNoble_level(String noble_level) {
        this.noble_level = noble_level;
    }

    public String getMedal_url() {
        if (medal_url == null) return "";
        return medal_url;
    }

    public void setMedal_url(String medal_url) {
        this.medal_url = medal_url;
    }

    public String getMike_name() {
        if (mike_name == null) return "";
        return mike_name;
    }

    public void setMike_name(String mike_name) {
        this.mike_name = mike_name;
    }

    public String getLevel() {
        if (level == null) return "";
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * The value comes back as text. For example, after setLevel_coin(null) this returns "", and
     * Integer.parseInt would reject that with NumberFormatException, so numeric callers need a
     * guard.
     */
    public String getLevel_coin() {
        if (level_coin == null) return "";
        return level_coin;
    }

    public void setLevel_coin(String level_coin) {
        this.level_coin = level_coin;
    }

    public String getHeadwear_name() {
        if (headwear_name == null) return "";
        return headwear_name;
    }

    public void setHeadwear_name(String headwear_name) {
        this.headwear_name = headwear_name;
    }

    public String getNoble_level_coin() {
        if (noble_level_coin == null) return "";
        return noble_level_coin;
    }

    public void setNoble_level_coin(String noble_level_coin) {
        this.noble_level_coin = noble_level_coin;
    }

    public String getChat_bubble_url() {
        if (chat_bubble_url == null) return "";
        return chat_bubble_url;
    }

    public void setChat_bubble_url(String chat_bubble_url) {
        this.chat_bubble_url = chat_bubble_url;
    }

    /**
     * The stored string is handed back unchanged; no format is checked on set, so callers get
     * exactly what was stored.
     */
    public String getVip_color() {
        if (vip_color == null) return "";
        return vip_color;
    }

    public void setVip_color(String vip_color) {
        this.vip_color = vip_color;
    }

    public String getMike_url() {
        if (mike_url == null) return "";
        return mike_url;
    }

    /**
     * Like every setter here, this replaces the field directly, so the last call wins and nothing
     * is merged with earlier values.
     */
    public void setMike_url(String mike_url) {
        this.mike_url = mike_url;
    }
}
