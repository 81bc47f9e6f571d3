package com.pelbelia.common.bean;

/**
 * A room to open once on the home screen: its IM group and voice id.
 */
public class InitBean {

    private String group_id;
    private String voice_id;

    public String getGroup_id() {
        return group_id == null ? "" : group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getVoice_id() {
        return voice_id == null ? "" : voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }
}
