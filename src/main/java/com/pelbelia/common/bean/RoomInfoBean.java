/*
 * Parsed room entry data made of three parts: the viewer, the room with its seat layout, and the
 * seated users. Every String getter returns "" for an absent field. The list getters return a new
 * empty list when the server omitted the list. Inside this file, UserBean means the nested class
 * below, not com.pelbelia.common.bean.UserBean, so the user field holds only id and is_host.
 */
package com.pelbelia.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A voice room as entered: the viewer's role (user), the room (voice, with its seat layout
 * wheat_type: type 1 open, 2 locked) and the current seat occupants (even_wheat).
 */
public class RoomInfoBean {

    /**
     * Nested RoomInfoBean.UserBean; it has no profile fields such as avatar or nickname.
     */
    private UserBean user;
    private VoiceBean voice;
    /**
     * May be null after parsing; read it through getEven_wheat().
     */
    private List<EvenWheatBean> even_wheat;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }

    public List<EvenWheatBean> getEven_wheat() {
        // When the field is null, each call returns a fresh list. Items added to that list are not
        // stored, and the next call returns another empty list; use setEven_wheat() to keep a
        // list.
        return even_wheat == null ? new ArrayList<>() : even_wheat;
    }

    public void setEven_wheat(List<EvenWheatBean> even_wheat) {
        this.even_wheat = even_wheat;
    }

    /**
     * The viewer in this room; is_host "1" for a host or admin.
     */
    public static class UserBean {

        private String id;
        private String is_host;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Compare with "1"; an absent value reads as "" and counts as neither host nor admin.
         */
        public String getIs_host() {
            return is_host == null ? "" : is_host;
        }

        public void setIs_host(String is_host) {
            this.is_host = is_host;
        }
    }

    /**
     * The room itself: owner, IM group, display text and images, and the seat layout in
     * wheat_type. Every field is text except the layout.
     */
    public static class VoiceBean {

        private String id;
        private String user_id;
        private String group_id;
        private String room_type;
        private String user_nickname;
        private String sex;
        private String avatar;
        private String voice_avatar;
        private String voice_bg_image;
        private String title;
        /**
         * Kept as text; parse it before any numeric use, and expect "" when absent.
         */
        private String luck;
        private String announcement;
        private List<WheatTypeBean> wheat_type;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGroup_id() {
            return group_id == null ? "" : group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getRoom_type() {
            return room_type == null ? "" : room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getUser_nickname() {
            return user_nickname == null ? "" : user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getVoice_avatar() {
            return voice_avatar == null ? "" : voice_avatar;
        }

        public void setVoice_avatar(String voice_avatar) {
            this.voice_avatar = voice_avatar;
        }

        public String getVoice_bg_image() {
            return voice_bg_image == null ? "" : voice_bg_image;
        }

        public void setVoice_bg_image(String voice_bg_image) {
            this.voice_bg_image = voice_bg_image;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLuck() {
            return luck == null ? "" : luck;
        }

        public void setLuck(String luck) {
            this.luck = luck;
        }

        public String getAnnouncement() {
            return announcement == null ? "" : announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public List<WheatTypeBean> getWheat_type() {
            // Same rule as getEven_wheat(): with a null field, additions go to a throwaway list.
            return wheat_type == null ? new ArrayList<>() : wheat_type;
        }

        public void setWheat_type(List<WheatTypeBean> wheat_type) {
            this.wheat_type = wheat_type;
        }

        /**
         * One seat slot of the layout. wheat_id identifies the seat and type gives its state. Both
         * are ints, so an omitted value reads as 0, which is neither 1 (open) nor 2 (locked).
         */
        public static class WheatTypeBean {

            private int wheat_id;
            private int type;

            public int getWheat_id() {
                return wheat_id;
            }

            public void setWheat_id(int wheat_id) {
                this.wheat_id = wheat_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * One seated user: user_id and the seat number held as text in location. Both read as "" when
     * absent, so check location before parsing it as a number.
     */
    public static class EvenWheatBean {

        private String user_id;
        private String location;

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getLocation() {
            return location == null ? "" : location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
