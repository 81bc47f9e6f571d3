package com.pelbelia.live.bean;

/**
 * One banner slide: its image and the page a tap opens (may be empty).
 */
public class LiveBannerBean {

    private String image;
    private String url;

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
