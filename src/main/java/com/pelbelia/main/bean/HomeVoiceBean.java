/*
 * Carries three String identifiers, group_id, id and voice_id. Each getter returns "" instead of
 * null, so callers can compare or concatenate without a null check.
 */
package com.pelbelia.main.bean;

public class HomeVoiceBean {
    private String group_id;
    private String id;
    private String voice_id;

    public String getGroup_id() {
        return group_id == null ? "" : group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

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
}
