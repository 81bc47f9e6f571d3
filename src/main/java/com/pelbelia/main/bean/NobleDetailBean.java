/*
 * Holds one noble entry: its id, end time, name and currency name, a nested NobleInfoDTO, and a
 * list of PrivilegeDTO rows. String getters return "" for null and getPrivilege returns a new
 * empty ArrayList for null. getNoble_info returns its field as stored, so it is the one reader
 * that can yield null. Both nested classes are static and need no outer instance. Setters keep
 * references as given, so a list passed to setPrivilege stays shared with the caller.
 */
package com.pelbelia.main.bean;

import java.util.ArrayList;
import java.util.List;

public class NobleDetailBean {


    /**
     * noble_id : 2
     * noble_end_time :
     * noble_name : vip
     * currency_name : 金币
     */

    private String noble_id;
    private String noble_end_time;
    private String noble_name;
    private String currency_name;
    /**
     * Unlike the list and String fields, this one gets no fallback in its getter.
     */
    private NobleInfoDTO noble_info;
    private List<PrivilegeDTO> privilege;

    public NobleInfoDTO getNoble_info() {
        // Returns null when no info was set, so check before calling getCoin or any other
        // NobleInfoDTO getter.
        return noble_info;
    }

    public void setNoble_info(NobleInfoDTO noble_info) {
        this.noble_info = noble_info;
    }

    public List<PrivilegeDTO> getPrivilege() {
        // The empty list is new on each call and is not stored, so privileges added to it while
        // the field is null are lost. After setPrivilege, the stored list itself is returned and
        // changes to it persist.
        return privilege==null? new ArrayList<PrivilegeDTO>():privilege;
    }

    public void setPrivilege(List<PrivilegeDTO> privilege) {
        this.privilege = privilege;
    }

    public String getCurrency_name() {
        return currency_name==null? "" :currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public String getNoble_id() {
        return noble_id==null? "" :noble_id;
    }

    public void setNoble_id(String noble_id) {
        this.noble_id = noble_id;
    }

    public String getNoble_end_time() {
        // noble_end_time is kept as text and this class does no date parsing. The "" for a missing
        // end time must be handled before converting.
        return noble_end_time==null? "" :noble_end_time;
    }

    public void setNoble_end_time(String noble_end_time) {
        this.noble_end_time = noble_end_time;
    }

    public String getNoble_name() {
        return noble_name==null? "" :noble_name;
    }

    public void setNoble_name(String noble_name) {
        this.noble_name = noble_name;
    }

    /**
     * A static nested class with twenty-two String fields. Each is read through a getter that
     * returns "" for null, and no NobleDetailBean instance is needed to build one.
     */
    public static class NobleInfoDTO {
        /**
         * id : 1
         * name : vip
         * coin : 500000
         * return_coin : 25000
         * renew_coin : 200000
         * noble_img :
         * noble_time : 31
         * content : 彩色昵称 + 贵族皇冠 + 专属坐骑 + 专属座驾 + 进场横幅 + 隐身 + 16装扮免费 + 更改性别 + 实名保密
         * addtime :
         * privilege_id : 1,2,3
         * chat_bg_id : 1
         * chat_bubble_id : 1
         * avatar_frame_id : 7
         * home_page_id : 1
         * medal_id : 8
         * car_id : 1
         * colors : #E31BEB,#8A2DED
         * vip_color :
         * entry_effects :
         * status : 0
         * orderno : 1
         * show_noble_img :
         */

        private String id;
        private String name;
        /**
         * coin, return_coin and renew_coin hold numbers as text. Parse them only after checking
         * for the "" a missing value yields, since Integer.parseInt("") throws
         * NumberFormatException.
         */
        private String coin;
        private String return_coin;
        private String renew_coin;
        private String noble_img;
        private String noble_time;
        private String content;
        private String addtime;
        private String privilege_id;
        private String chat_bg_id;
        private String chat_bubble_id;
        private String avatar_frame_id;
        private String home_page_id;
        private String medal_id;
        private String car_id;
        /**
         * colors may list more than one value in a single String. No splitting or parsing happens
         * here, so callers must split it and cope with "" when it is unset.
         */
        private String colors;
        private String vip_color;
        private String entry_effects;
        private String status;
        /**
         * orderno is text, so sorting on it as a String puts "10" before "2". Parse it first to
         * get numeric order.
         */
        private String orderno;
        private String show_noble_img;

        public String getId() {
            return id==null? "" :id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name==null? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoin() {
            return coin==null? "" : coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getReturn_coin() {
            return return_coin==null? "" :return_coin;
        }

        public void setReturn_coin(String return_coin) {
            this.return_coin = return_coin;
        }

        public String getRenew_coin() {
            return renew_coin==null? "" :renew_coin;
        }

        public void setRenew_coin(String renew_coin) {
            this.renew_coin = renew_coin;
        }

        public String getNoble_img() {
            return noble_img==null? "" : noble_img;
        }

        public void setNoble_img(String noble_img) {
            this.noble_img = noble_img;
        }

        public String getNoble_time() {
            return noble_time==null? "" :noble_time;
        }

        public void setNoble_time(String noble_time) {
            this.noble_time = noble_time;
        }

        public String getContent() {
            return content==null? "" :content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrivilege_id() {
            // Returns the raw comma-joined text, not a list. For example, "1,2,3".split(",") gives
            // three ids, while the "" from a missing value gives one empty entry, so a caller
            // matching ids against PrivilegeDTO must skip blanks.
            return privilege_id==null? "" :privilege_id;
        }

        public void setPrivilege_id(String privilege_id) {
            this.privilege_id = privilege_id;
        }

        public String getChat_bg_id() {
            return chat_bg_id==null? "" :chat_bg_id;
        }

        public void setChat_bg_id(String chat_bg_id) {
            this.chat_bg_id = chat_bg_id;
        }

        public String getChat_bubble_id() {
            return chat_bubble_id==null? "" :chat_bubble_id;
        }

        public void setChat_bubble_id(String chat_bubble_id) {
            this.chat_bubble_id = chat_bubble_id;
        }

        public String getAvatar_frame_id() {
            return avatar_frame_id==null? "" :avatar_frame_id;
        }

        public void setAvatar_frame_id(String avatar_frame_id) {
            this.avatar_frame_id = avatar_frame_id;
        }

        public String getHome_page_id() {
            return home_page_id==null? "" : home_page_id;
        }

        public void setHome_page_id(String home_page_id) {
            this.home_page_id = home_page_id;
        }

        public String getMedal_id() {
            return medal_id==null? "" : medal_id;
        }

        public void setMedal_id(String medal_id) {
            this.medal_id = medal_id;
        }

        public String getCar_id() {
            return car_id==null? "" : car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getColors() {
            return colors==null? "" : colors;
        }

        public void setColors(String colors) {
            this.colors = colors;
        }

        public String getVip_color() {
            return vip_color==null? "" : vip_color;
        }

        public void setVip_color(String vip_color) {
            this.vip_color = vip_color;
        }

        public String getEntry_effects() {
            return entry_effects==null? "" : entry_effects;
        }

        public void setEntry_effects(String entry_effects) {
            this.entry_effects = entry_effects;
        }

        public String getStatus() {
            return status==null? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderno() {
            return orderno==null? "" : orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getAddtime() {
            return addtime==null? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getShow_noble_img() {
            return show_noble_img==null? "" : show_noble_img;
        }

        public void setShow_noble_img(String show_noble_img) {
            this.show_noble_img = show_noble_img;
        }


    }

    /**
     * A static nested class for one privilege row with eight String fields, each getter turning
     * null into "".
     */
    public static class PrivilegeDTO {
        /**
         * id : 1
         * name : 贵族皇冠
         * privilege_img :
         * no_img :
         * privilege_info : 尊贵Vip等级才可享受隐身特权哦，再接再励
         * orderno : 1
         * status : 0
         * addtime :
         */

        private String id;
        private String name;
        private String privilege_img;
        /**
         * privilege_img and no_img are two separate links kept side by side. Nothing here chooses
         * between them, so that choice rests with the caller.
         */
        private String no_img;
        private String privilege_info;
        private String orderno;
        private String status;
        private String addtime;

        public String getId() {
            return id==null? "" :id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name==null? "" :name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrivilege_img() {
            return privilege_img==null? "" :privilege_img;
        }

        public void setPrivilege_img(String privilege_img) {
            this.privilege_img = privilege_img;
        }

        public String getNo_img() {
            return no_img==null? "" :no_img;
        }

        public void setNo_img(String no_img) {
            this.no_img = no_img;
        }

        public String getPrivilege_info() {
            return privilege_info==null? "" :privilege_info;
        }

        public void setPrivilege_info(String privilege_info) {
            this.privilege_info = privilege_info;
        }

        public String getOrderno() {
            return orderno==null? "" :orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getStatus() {
            // status comes back as text, so comparing it with a number needs parsing or a string
            // compare such as "0".equals(getStatus()). That compare simply returns false for the
            // "" of a missing status.
            return status==null? "" :status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddtime() {
            return addtime==null? "" :addtime;
        }

        public void setAddtime(String addtime) {
            // Setting null here makes getAddtime report "" again.
            this.addtime = addtime;
        }
    }
}
