/*
 * Holds one room's fields plus a nested UserShopDTO with decoration names, image links, level
 * values and colors. Every String getter maps null to "", so views can bind these values directly.
 * getUser_shop is the only getter that returns its field unchanged, so it may be null. Values that
 * look numeric, such as the levels and coin amounts, stay Strings here, which leaves parsing and
 * comparison to callers.
 */
package com.pelbelia.main.bean;

public class HomeRoomBean {

    /**
     * "id": "1",                    //房间ID
     * "time": '辛苦了',            //直播时间
     * "avatar_thumb": null,                      //主播头像
     * "user_nickname":root                    //主播昵称
     * "title": "单身的人吃狗粮的没人疼"//房间标题
     * "user_shop": {
     * "headwear_url": "", //头饰
     * "chat_bubble_url": "",//气泡
     * "car_url": "", //座驾
     * "mike_url": "", //麦带
     * "badge_url": "", //徽章
     * "level": ""        //等级
     * "noble_level": "1", //普通会员/vip/至尊VIP/尊贵vip
     * "level_coin": "300",//要升级所需要的金额
     * "noble_level_coin": "800001",//要升级所需要的金额,
     * "noble_level": "2"
     * },
     */

    private String id;
    private String group_id;
    private String time;
    /**
     * room_type is free text and nothing in this class limits it to a set of values. Callers that
     * branch on it must also handle "" for a missing type.
     */
    private String room_type;

    private String title;
    private String user_nickname;
    private String avatar_thumb;
    /**
     * This is the only non-String field here, and the only one whose getter adds no fallback.
     */
    private UserShopDTO user_shop;
    private String voice_id;

    public String getVoice_id() {
        // Returning "" for null lets callers test emptiness with isEmpty() instead of a null
        // check. The same rule holds for every String getter in this class and in UserShopDTO.
        return voice_id == null ? "" : voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    public String getId() {
        // Because null becomes "", a room built with no id reads the same as one given an empty
        // id.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id == null ? "" : group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getTime() {
        // time is text, not a number or date type, so any formatting or arithmetic is up to the
        // caller after it checks for "".
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRoom_type() {
        return room_type == null ? "" : room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_nickname() {
        return user_nickname == null ? "" : user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar_thumb() {
        return avatar_thumb == null ? "" : avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public UserShopDTO getUser_shop() {
        // There is no empty fallback here: with no shop data set this returns null. Callers must
        // null-check before reaching any getter on UserShopDTO.
        return user_shop;
    }

    public void setUser_shop(UserShopDTO user_shop) {
        // Stores the given object as is, so later changes made through that reference show up in
        // this room.
        this.user_shop = user_shop;
    }

    /**
     * A static nested class, so it can be created on its own and keeps no link to a HomeRoomBean.
     * It pairs decoration names with links and adds level, coin and color values, all as Strings.
     */
    public static class UserShopDTO {
        /**
         * medal_name : 勋章
         * medal_url :
         * home_page_name : 主页
         * home_page_url :
         * headwear_url :
         * headwear_name : 头饰
         * chat_bubble_url :
         * chat_bubble_ios_url :
         * chat_bubble_name : 气泡
         * chat_bg_name : 聊天背景
         * chat_bg_url :
         * badge_name : 徽章
         * badge_url :
         * mike_name : 麦带
         * mike_url :
         * car_url :
         * level : 1           *普通（白色）/普通会员（蓝色）/vip（紫色）/铂金vip（深紫色）/砖石vip（渐变紫）/至尊vip（渐变橙）/尊贵vip（渐变绿）
         * level_coin : 300    *要升级所需要的金额
         * noble_level : 2     *1=普通会员2=vip3=至尊vip4=尊贵vip
         * noble_level_coin : 2000000000 *改名成花费(砖石)
         * vip_color :
         * colors :
         */

        private String medal_name;//勋章
        private String medal_url;//勋章
        private String home_page_name;//主页
        private String home_page_url;//主页
        private String headwear_url;//头饰
        private String headwear_name;
        private String chat_bubble_url;//气泡
        /**
         * This is a second bubble link kept apart from chat_bubble_url. The two getters are
         * independent, and neither falls back to the other when empty.
         */
        private String chat_bubble_ios_url;
        private String chat_bubble_name;
        private String chat_bg_name;//聊天背景
        private String chat_bg_url;
        private String badge_name;
        private String badge_url;
        private String mike_name;
        private String mike_url;
        private String car_url;
        /**
         * level, level_coin, noble_level and noble_level_coin hold numbers as text.
         * Integer.parseInt on the "" returned for a missing value throws NumberFormatException, so
         * parse only after checking for empty.
         */
        private String level;
        private String level_coin;
        private String noble_level;
        private String noble_level_coin;
        private String vip_color;
        /**
         * vip_color and colors are separate fields with separate getters. Nothing here picks one
         * over the other or parses either.
         */
        private String colors;

        public String getMedal_name() {
            return medal_name == null ? "" : medal_name;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public String getMedal_url() {
            return medal_url == null ? "" : medal_url;
        }

        public void setMedal_url(String medal_url) {
            this.medal_url = medal_url;
        }

        public String getHome_page_name() {
            return home_page_name == null ? "" : home_page_name;
        }

        public void setHome_page_name(String home_page_name) {
            this.home_page_name = home_page_name;
        }

        public String getHome_page_url() {
            return home_page_url == null ? "" : home_page_url;
        }

        public void setHome_page_url(String home_page_url) {
            this.home_page_url = home_page_url;
        }

        public String getHeadwear_url() {
            return headwear_url == null ? "" : headwear_url;
        }

        public void setHeadwear_url(String headwear_url) {
            this.headwear_url = headwear_url;
        }

        public String getHeadwear_name() {
            return headwear_name == null ? "" : headwear_name;
        }

        public void setHeadwear_name(String headwear_name) {
            this.headwear_name = headwear_name;
        }

        public String getChat_bubble_url() {
            return chat_bubble_url == null ? "" : chat_bubble_url;
        }

        public void setChat_bubble_url(String chat_bubble_url) {
            this.chat_bubble_url = chat_bubble_url;
        }

        public String getChat_bubble_ios_url() {
            return chat_bubble_ios_url == null ? "" : chat_bubble_ios_url;
        }

        public void setChat_bubble_ios_url(String chat_bubble_ios_url) {
            this.chat_bubble_ios_url = chat_bubble_ios_url;
        }

        public String getChat_bubble_name() {
            return chat_bubble_name == null ? "" : chat_bubble_name;
        }

        public void setChat_bubble_name(String chat_bubble_name) {
            this.chat_bubble_name = chat_bubble_name;
        }

        public String getChat_bg_name() {
            return chat_bg_name == null ? "" : chat_bg_name;
        }

        public void setChat_bg_name(String chat_bg_name) {
            this.chat_bg_name = chat_bg_name;
        }

        public String getChat_bg_url() {
            return chat_bg_url == null ? "" : chat_bg_url;
        }

        public void setChat_bg_url(String chat_bg_url) {
            this.chat_bg_url = chat_bg_url;
        }

        public String getBadge_name() {
            return badge_name == null ? "" : badge_name;
        }

        public void setBadge_name(String badge_name) {
            this.badge_name = badge_name;
        }

        public String getBadge_url() {
            return badge_url == null ? "" : badge_url;
        }

        public void setBadge_url(String badge_url) {
            this.badge_url = badge_url;
        }

        public String getMike_name() {
            return mike_name == null ? "" : mike_name;
        }

        public void setMike_name(String mike_name) {
            this.mike_name = mike_name;
        }

        public String getMike_url() {
            return mike_url == null ? "" : mike_url;
        }

        public void setMike_url(String mike_url) {
            this.mike_url = mike_url;
        }

        public String getCar_url() {
            return car_url == null ? "" : car_url;
        }

        public void setCar_url(String car_url) {
            this.car_url = car_url;
        }

        public String getLevel() {
            // An absent level reads as "" rather than as 0 or 1, so callers wanting a default
            // level must supply it themselves.
            return level == null ? "" : level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_coin() {
            return level_coin == null ? "" : level_coin;
        }

        public void setLevel_coin(String level_coin) {
            this.level_coin = level_coin;
        }

        public String getNoble_level() {
            return noble_level == null ? "" : noble_level;
        }

        public void setNoble_level(String noble_level) {
            this.noble_level = noble_level;
        }

        public String getNoble_level_coin() {
            return noble_level_coin == null ? "" : noble_level_coin;
        }

        public void setNoble_level_coin(String noble_level_coin) {
            this.noble_level_coin = noble_level_coin;
        }

        public String getVip_color() {
            return vip_color == null ? "" : vip_color;
        }

        public void setVip_color(String vip_color) {
            this.vip_color = vip_color;
        }

        public String getColors() {
            return colors == null ? "" : colors;
        }

        public void setColors(String colors) {
            // Setting null here makes getColors report "" again.
            this.colors = colors;
        }
    }
}
