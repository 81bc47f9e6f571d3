package com.pelbelia.live.agora.music;

/**
 * 背景音乐: title, url, duration in ms ("deaution" as the callers spell it) and the play state
 * (-1 stopped or paused, 1 and 2 playing), which MusicManager reads as a field.
 */
public class LiveSongModel {

    public int playing = -1;
    private String title;
    private String url;
    private int deaution;

    public LiveSongModel() {
    }

    public LiveSongModel(String title, String url, int deaution) {
        this.title = title;
        this.url = url;
        this.deaution = deaution;
    }

    public void setPlaying(int playing) {
        this.playing = playing;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDeaution() {
        return deaution;
    }

    public void setDeaution(int deaution) {
        this.deaution = deaution;
    }
}
