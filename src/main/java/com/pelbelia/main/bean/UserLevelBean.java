/*
 * Holds one record of seven String fields plus an int progress. The String getters map null to "",
 * while progress needs no such guard because a primitive int is never null and starts at 0.
 * Setters store values unchanged and nothing links the fields, so progress is not derived from exp
 * or level_up here and must be set explicitly.
 */
package com.pelbelia.main.bean;

public class UserLevelBean {

    private String level;
    /**
     * level_coin, exp and level_up are text, so arithmetic on them requires parsing that copes
     * with the "" returned for null.
     */
    private String level_coin;
    private String exp;
    private String level_up;
    /**
     * No range is enforced on progress: setProgress accepts any int, including negative values or
     * values above 100.
     */
    private int progress;
    private String avatar_thumb;
    private String is_vip;
    private String noble_end_time;

    public String getLevel() {
        if (level == null) {
            return "";
        }
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_coin() {
        if (level_coin == null) {
            return "";
        }
        return level_coin;
    }

    public void setLevel_coin(String level_coin) {
        this.level_coin = level_coin;
    }

    public String getExp() {
        if (exp == null) {
            return "";
        }
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getLevel_up() {
        if (level_up == null) {
            return "";
        }
        return level_up;
    }

    public void setLevel_up(String level_up) {
        this.level_up = level_up;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getAvatar_thumb() {
        if (avatar_thumb == null) {
            return "";
        }
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getIs_vip() {
        if (is_vip == null) {
            return "";
        }
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * noble_end_time is stored as unparsed text and reads as "" when unset.
     */
    public String getNoble_end_time() {
        if (noble_end_time == null) {
            return "";
        }
        return noble_end_time;
    }

    public void setNoble_end_time(String noble_end_time) {
        this.noble_end_time = noble_end_time;
    }
}
