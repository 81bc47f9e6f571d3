/*
 * Holds a response with a voice status, a voice count and a list of per-user entries, each with
 * ids, a status, a numeric location, earnings, times, a nickname, an avatar and an audio status.
 * Every String getter turns null into an empty string and the list getter turns null into a new
 * empty list, so reading never yields null. Setters store values as given, including null.
 */
package com.pelbelia.live.agora.bean;

import java.util.ArrayList;
import java.util.List;

public class ApplyBean {

    private String voice_status;
    private String voice_count;
    /**
     * This may stay null; getList hides that but does not fill the field.
     */
    private List<ListBean> list;

    public String getVoice_status() {
        return voice_status == null ? "" : voice_status;
    }

    public void setVoice_status(String voice_status) {
        this.voice_status = voice_status;
    }

    public String getVoice_count() {
        return voice_count == null ? "" : voice_count;
    }

    public void setVoice_count(String voice_count) {
        this.voice_count = voice_count;
    }

    public List<ListBean> getList() {
        // When the field is null a fresh list is returned on each call, so items added to it are
        // lost; call setList to store a list.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list; every field except location follows the null-to-empty getter rule.
     */
    public static class ListBean {

        private String id;
        private String voice_id;
        private String voice_room_id;
        private String user_id;
        private String status;
        /**
         * This is a primitive int, so it reads 0 when never set, while the String fields read "".
         */
        private int location;
        private String gift_earnings;
        private String the_gift_earnings;
        private String endtime;
        private String user_nickname;
        private String avatar;
        private String audio_status;
        private String addtime;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVoice_id() {
            return voice_id == null ? "" : voice_id;
        }

        public void setVoice_id(String voice_id) {
            this.voice_id = voice_id;
        }

        public String getVoice_room_id() {
            return voice_room_id == null ? "" : voice_room_id;
        }

        public void setVoice_room_id(String voice_room_id) {
            this.voice_room_id = voice_room_id;
        }

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        /**
         * Earnings are kept as text, so any arithmetic requires the caller to parse them first.
         */
        public String getGift_earnings() {
            return gift_earnings == null ? "" : gift_earnings;
        }

        public void setGift_earnings(String gift_earnings) {
            this.gift_earnings = gift_earnings;
        }

        public String getThe_gift_earnings() {
            return the_gift_earnings == null ? "" : the_gift_earnings;
        }

        public void setThe_gift_earnings(String the_gift_earnings) {
            this.the_gift_earnings = the_gift_earnings;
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

        public String getAudio_status() {
            return audio_status == null ? "" : audio_status;
        }

        public void setAudio_status(String audio_status) {
            this.audio_status = audio_status;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getEndtime() {
            return endtime == null ? "" : endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }

}
