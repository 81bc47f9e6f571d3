/*
 * Holds one chat-area gift line: the sender, a single recipient, the gift name and a count kept as
 * a string. Its nested UserBean, with three string fields, is also the person type LiveGiftBean
 * uses, and ToUserListBean only gives that type a second name. Every getter avoids null: missing
 * strings become empty, and missing people a fresh empty bean that is not stored, so editing it
 * changes nothing.
 */
package com.pelbelia.live.agora.bean;

/**
 * 聊天区礼物行 (local "1150"): the final count of one combo, one recipient.
 */
public class LiveGiftItemBean {

    private UserBean user;
    private ToUserListBean to_user_list;
    private String gift_name;
    private String gift_num;

    public UserBean getUser() {
        return user == null ? new UserBean() : user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ToUserListBean getTo_user_list() {
        return to_user_list == null ? new ToUserListBean() : to_user_list;
    }

    public void setTo_user_list(ToUserListBean to_user_list) {
        this.to_user_list = to_user_list;
    }

    public String getGift_name() {
        return gift_name == null ? "" : gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_num() {
        return gift_num == null ? "" : gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    /**
     * The no-argument constructor backs the empty fallbacks that the getters return.
     */
    public static class UserBean {
        private String user_nickname;
        private String avatar;
        private String user_id;

        public UserBean() {
        }

        /**
         * Arguments go nickname, avatar, id; all are strings, so a swapped order still compiles.
         */
        public UserBean(String user_nickname, String avatar, String user_id) {
            this.user_nickname = user_nickname;
            this.avatar = avatar;
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname == null ? "" : user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Adds no fields; an instance fits wherever UserBean is expected.
     */
    public static class ToUserListBean extends UserBean {

        public ToUserListBean() {
        }

        public ToUserListBean(String user_nickname, String avatar, String user_id) {
            super(user_nickname, avatar, user_id);
        }
    }
}
