/*
 * Serializable model of one post as parsed from the server, with type 0 text, 1 images, 2 video
 * and 3 voice. Every String and list getter turns a null field into a default: "" for text, "0"
 * for likes and comments, and a fresh empty list for thumb, so display code need not check for
 * null. Setters store values as given, null included. Field and accessor names keep the server's
 * underscore keys, because JSON parsing maps keys through the accessors.
 */
package com.pelbelia.dynamic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post (动态): type 0 text, 1 images, 2 video, 3 voice; islike 1 when the viewer likes it.
 */
public class DynamicBean implements Serializable {

    private String id;
    private String uid;
    private String user_nickname;
    private String avatar;
    private String sex;
    private String age;
    private String content;
    /**
     * Picks what is drawn: 2 shows video_t as the only picture, 3 adds voice_l to the text on the
     * detail screen.
     */
    private int type;
    /**
     * Picture URLs; the feed row shows only the first, the detail screen shows all of them.
     */
    private List<String> thumb;
    private String video;
    /**
     * Cover image URL of the video, drawn in place of thumb when type is 2.
     */
    private String video_t;
    private String voice;
    /**
     * Voice length; the detail screen shows it followed by ″.
     */
    private String voice_l;
    /**
     * Count kept as a String, replaced with the server's value after each like toggle.
     */
    private String likes;
    /**
     * 1 when the viewer likes the post; any other value is drawn as not liked.
     */
    private int islike;
    private String comments;
    private String addtime;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getThumb() {
        // A null field yields a new list that is not stored, so items added to that result are
        // lost.
        return thumb == null ? new ArrayList<>() : thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public String getVideo() {
        return video == null ? "" : video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_t() {
        return video_t == null ? "" : video_t;
    }

    public void setVideo_t(String video_t) {
        this.video_t = video_t;
    }

    public String getVoice() {
        return voice == null ? "" : voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice_l() {
        return voice_l == null ? "" : voice_l;
    }

    public void setVoice_l(String voice_l) {
        this.voice_l = voice_l;
    }

    public String getLikes() {
        // Defaults to "0" rather than "", so labels read "赞 0" when the server sent no count.
        return likes == null ? "0" : likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public String getComments() {
        return comments == null ? "0" : comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getAddtime() {
        return addtime == null ? "" : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
