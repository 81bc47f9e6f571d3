/*
 * Holds one record made only of String fields. Each getter turns a null field into an empty
 * string, and each setter stores its argument unchanged. Nothing reads or checks one field against
 * another, so the getters and setters can be called in any order and any number of times. Null is
 * hidden only on read: a field set to null, a field never set and a field set to "" all read back
 * as "".
 */
package com.pelbelia.main.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * and every getter returning "" until a setter is called.
 */
public class NobleTabBean {

    private String id;
    private String name;
    /**
     * coin, return_coin and renew_coin are kept as text. A caller that needs a number must parse
     * the getter's result itself and handle the "" returned for a null field, because
     * Integer.parseInt("") and Double.parseDouble("") throw NumberFormatException.
     */
    private String coin;
    private String return_coin;
    private String renew_coin;
    private String noble_img;
    /**
     * noble_time is stored exactly as given, and no format is checked or imposed here.
     */
    private String noble_time;
    private String content;
    /**
     * The *_id fields below are plain strings, so comparisons with them must use equals, and a
     * missing id reads as "" rather than null.
     */
    private String privilege_id;
    private String chat_bg_id;
    private String chat_bubble_id;
    private String avatar_frame_id;
    private String home_page_id;
    private String medal_id;
    private String car_id;
    private String colors;
    private String vip_color;
    private String entry_effects;
    private String status;
    private String orderno;
    private String addtime;
    private String show_noble_img;

    /**
     * Returning "" instead of null lets callers use equals, isEmpty or length on the result
     * without a null check, while the field itself stays null.
     */
    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    /**
     * There is no trimming, validation or null check, so setId(null) is accepted and getId() then
     * reports "".
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoin() {
        if (coin == null) {
            return "";
        }
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getReturn_coin() {
        if (return_coin == null) {
            return "";
        }
        return return_coin;
    }

    public void setReturn_coin(String return_coin) {
        this.return_coin = return_coin;
    }

    public String getRenew_coin() {
        if (renew_coin == null) {
            return "";
        }
        return renew_coin;
    }

    public void setRenew_coin(String renew_coin) {
        this.renew_coin = renew_coin;
    }

    public String getNoble_img() {
        if (noble_img == null) {
            return "";
        }
        return noble_img;
    }

    public void setNoble_img(String noble_img) {
        this.noble_img = noble_img;
    }

    public String getNoble_time() {
        if (noble_time == null) {
            return "";
        }
        return noble_time;
    }

    public void setNoble_time(String noble_time) {
        this.noble_time = noble_time;
    }

    public String getContent() {
        if (content == null) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrivilege_id() {
        if (privilege_id == null) {
            return "";
        }
        return privilege_id;
    }

    public void setPrivilege_id(String privilege_id) {
        this.privilege_id = privilege_id;
    }

    public String getChat_bg_id() {
        if (chat_bg_id == null) {
            return "";
        }
        return chat_bg_id;
    }

    public void setChat_bg_id(String chat_bg_id) {
        this.chat_bg_id = chat_bg_id;
    }

    public String getChat_bubble_id() {
        if (chat_bubble_id == null) {
            return "";
        }
        return chat_bubble_id;
    }

    public void setChat_bubble_id(String chat_bubble_id) {
        this.chat_bubble_id = chat_bubble_id;
    }

    public String getAvatar_frame_id() {
        if (avatar_frame_id == null) {
            return "";
        }
        return avatar_frame_id;
    }

    public void setAvatar_frame_id(String avatar_frame_id) {
        this.avatar_frame_id = avatar_frame_id;
    }

    public String getHome_page_id() {
        if (home_page_id == null) {
            return "";
        }
        return home_page_id;
    }

    public void setHome_page_id(String home_page_id) {
        this.home_page_id = home_page_id;
    }

    public String getMedal_id() {
        if (medal_id == null) {
            return "";
        }
        return medal_id;
    }

    public void setMedal_id(String medal_id) {
        this.medal_id = medal_id;
    }

    public String getCar_id() {
        if (car_id == null) {
            return "";
        }
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getColors() {
        if (colors == null) {
            return "";
        }
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getVip_color() {
        if (vip_color == null) {
            return "";
        }
        return vip_color;
    }

    public void setVip_color(String vip_color) {
        this.vip_color = vip_color;
    }

    public String getEntry_effects() {
        if (entry_effects == null) {
            return "";
        }
        return entry_effects;
    }

    public void setEntry_effects(String entry_effects) {
        this.entry_effects = entry_effects;
    }

    /**
     * status is text, so any check against an expected code must be a string comparison, and a
     * missing status reads as "" and matches no non-empty code.
     */
    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderno() {
        if (orderno == null) {
            return "";
        }
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    /**
     * addtime, like noble_time, is held as unparsed text, so any date handling belongs to the
     * caller.
     */
    public String getAddtime() {
        if (addtime == null) {
            return "";
        }
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * show_noble_img is guarded separately from noble_img, so one can read as "" while the other
     * holds a value.
     */
    public String getShow_noble_img() {
        if (show_noble_img == null) {
            return "";
        }
        return show_noble_img;
    }

    public void setShow_noble_img(String show_noble_img) {
        this.show_noble_img = show_noble_img;
    }
}
