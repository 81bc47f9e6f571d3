/*
 * A room background from getVoiceBg.
 */
package com.pelbelia.live.agora.bean;

public class LiveBgBean {
    private String id;
    private String image;

    /**
     * Both getters turn a missing value into an empty string, so callers never handle null.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
