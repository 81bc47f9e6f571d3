/*
 * Decoration data attached to a user or a seat member. Each getter returns "" for an absent field.
 * Image loaders therefore receive "" rather than null, and colour parsing must handle "".
 */
package com.pelbelia.common.bean;

import java.io.Serializable;

/**
 * A user's dress-up decorations: headwear frame, noble and level badges, level, medal and the
 * name colour (one #RRGGBB).
 */
public class userShopBean implements Serializable {

    private String headwear_url;
    private String noble_level_coin;
    private String level_coin;
    /**
     * level is the display level; level_coin and noble_level_coin are separate text values that
     * are never derived from it here.
     */
    private String level;
    private String medal_url;
    /**
     * Color.parseColor throws on "" or on a malformed value. For example, "#FF8800" parses but ""
     * does not, so check getColors() before parsing.
     */
    private String colors;

    public String getHeadwear_url() {
        return headwear_url == null ? "" : headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public String getNoble_level_coin() {
        return noble_level_coin == null ? "" : noble_level_coin;
    }

    public void setNoble_level_coin(String noble_level_coin) {
        this.noble_level_coin = noble_level_coin;
    }

    public String getLevel_coin() {
        return level_coin == null ? "" : level_coin;
    }

    public void setLevel_coin(String level_coin) {
        this.level_coin = level_coin;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMedal_url() {
        return medal_url == null ? "" : medal_url;
    }

    public void setMedal_url(String medal_url) {
        this.medal_url = medal_url;
    }

    public String getColors() {
        return colors == null ? "" : colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }
}
