/*
 * Pairs an int id and a resource id with a label text and a selection flag; getTxt returns "" for
 * a null label.
 */
package com.pelbelia.main.bean;

public class DressUpBean {
    private int id;
    private int resId;
    private String txt;
    private boolean isSelete;

    /**
     * The three-argument form leaves isSelete at its default false; the four-argument form sets it
     * explicitly.
     */
    public DressUpBean(int id, int resId, String txt) {
        this.id = id;
        this.resId = resId;
        this.txt = txt;
    }

    public DressUpBean(int id, int resId, String txt, boolean isSelete) {
        this.id = id;
        this.resId = resId;
        this.txt = txt;
        this.isSelete = isSelete;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTxt() {
        return txt == null ? "" : txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
