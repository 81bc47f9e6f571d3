/*
 * Holds one record whose scalar values are Strings and whose thumbs value is a List of Strings.
 * Every getter replaces a null field with an empty value, either "" or an empty ArrayList, and
 * every setter stores its argument as given. No method reads another field, so the calls can come
 * in any order. The list getter behaves differently in one respect: a null list yields a new,
 * throwaway list on every call, while a non-null list is handed back by reference and shared with
 * whoever passed it to setThumbs.
 */
package com.pelbelia.main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit constructor exists, so every field starts null, and the getters report "" or
 * an empty list until set.
 */
public class RecommendBean {

    private String title;
    private String room_type;
    private String group_id;
    private String id;
    private String user_id;
    private String is_dispatch;
    private String voice_title;
    /**
     * online_number and heat are kept as text, so numeric use means parsing the getter's result
     * and handling the "" that stands in for a missing value.
     */
    private String online_number;
    private String avatar_voice;
    private String uid;
    private String user_nickname;
    private String avatar_thumb;
    private String type;
    private String type_id;
    private String video_t;
    private String video;
    private String voice;
    private String voice_l;
    private String content;
    private String dynamic_type;
    private String heat;
    private String comments;
    /**
     * setThumbs stores the caller's list reference itself rather than a copy.
     */
    private List<String> thumbs;

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoom_type() {
        if (room_type == null) {
            return "";
        }
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getGroup_id() {
        if (group_id == null) {
            return "";
        }
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * id, user_id and uid are three independent fields, and no getter falls back from one to
     * another, so a null uid reads as "" even when user_id is set.
     */
    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        if (user_id == null) {
            return "";
        }
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_dispatch() {
        if (is_dispatch == null) {
            return "";
        }
        return is_dispatch;
    }

    public void setIs_dispatch(String is_dispatch) {
        this.is_dispatch = is_dispatch;
    }

    public String getVoice_title() {
        if (voice_title == null) {
            return "";
        }
        return voice_title;
    }

    public void setVoice_title(String voice_title) {
        this.voice_title = voice_title;
    }

    public String getOnline_number() {
        if (online_number == null) {
            return "";
        }
        return online_number;
    }

    public void setOnline_number(String online_number) {
        this.online_number = online_number;
    }

    public String getAvatar_voice() {
        if (avatar_voice == null) {
            return "";
        }
        return avatar_voice;
    }

    public void setAvatar_voice(String avatar_voice) {
        this.avatar_voice = avatar_voice;
    }

    public String getUid() {
        if (uid == null) {
            return "";
        }
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_nickname() {
        if (user_nickname == null) {
            return "";
        }
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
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

    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        if (type_id == null) {
            return "";
        }
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * When thumbs is null, each call builds a fresh empty ArrayList that is never stored. Adding
     * to it leaves the bean unchanged, and two calls return different objects, so a caller that
     * wants to fill the list must go through setThumbs.
     */
    public List<String> getThumbs() {
        if (thumbs == null) {
            return new ArrayList<>();
        }
        // A non-null list is returned as is, so changes made through it show up in the bean and in
        // the list originally passed to setThumbs.
        return thumbs;
    }

    /**
     * Passing null here brings back the fresh-empty-list-per-call behaviour of getThumbs.
     */
    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getVideo_t() {
        if (video_t == null) {
            return "";
        }
        return video_t;
    }

    public void setVideo_t(String video_t) {
        this.video_t = video_t;
    }

    public String getVideo() {
        if (video == null) {
            return "";
        }
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVoice() {
        if (voice == null) {
            return "";
        }
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice_l() {
        if (voice_l == null) {
            return "";
        }
        return voice_l;
    }

    public void setVoice_l(String voice_l) {
        this.voice_l = voice_l;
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

    public String getDynamic_type() {
        if (dynamic_type == null) {
            return "";
        }
        return dynamic_type;
    }

    public void setDynamic_type(String dynamic_type) {
        this.dynamic_type = dynamic_type;
    }

    public String getHeat() {
        if (heat == null) {
            return "";
        }
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    /**
     * comments is a single String, not a collection, and like heat it reads as "" when null, so
     * any counting or parsing is left to the caller.
     */
    public String getComments() {
        if (comments == null) {
            return "";
        }
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
