/*
 * Holds one backpack item entry: its id, name, icon images, background images, colour, status and
 * end time as strings, plus a selection flag. Every string getter turns a null field into an empty
 * string, so callers can use the results without null checks. The setters store whatever they
 * receive, including null.
 */
package com.pelbelia.main.bean;

public class BackpackRightBean {

    private String id;
    private String name;
    private String icon;
    private String ios_icon;
    private String img_bg;
    private String v_bg;
    private String colors;
    private String status;
    private String endtime;
    /**
     * Selection state, false until setSelete is called; it is independent of the string fields.
     */
    private boolean isSelete;

    public String getId() {
        // Returns "" rather than null, the same rule every string getter below follows.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIos_icon() {
        return ios_icon == null ? "" : ios_icon;
    }

    public void setIos_icon(String ios_icon) {
        this.ios_icon = ios_icon;
    }

    public String getImg_bg() {
        return img_bg == null ? "" : img_bg;
    }

    public void setImg_bg(String img_bg) {
        this.img_bg = img_bg;
    }

    public String getV_bg() {
        return v_bg == null ? "" : v_bg;
    }

    public void setV_bg(String v_bg) {
        this.v_bg = v_bg;
    }

    public String getColors() {
        return colors == null ? "" : colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }
}
