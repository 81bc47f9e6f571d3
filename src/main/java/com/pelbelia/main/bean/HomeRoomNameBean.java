/*
 * Holds a tab's id and display name. Both getters turn a null field into "", so callers can
 * compare or show them without null checks.
 */
package com.pelbelia.main.bean;

/**
 * One room-category tab of the home page.
 */
public class HomeRoomNameBean {

    private String id;
    private String name;

    /**
     * Leaves both fields null, which the getters report as "".
     */
    public HomeRoomNameBean() {
    }

    public HomeRoomNameBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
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
}
