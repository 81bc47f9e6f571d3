/*
 * Holds a tag entry read by fastjson, with an order value, two colour strings, an id and a name.
 */
package com.pelbelia.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BiaoqianBean {

    private String list_order;
    private String colour;
    private String colour2;
    /**
     * mId and mName are bound to the JSON keys "id" and "name" only through the JSONField
     * annotations on their accessors, not by their field names.
     */
    private String mId;
    private String mName;

    @JSONField(name = "list_order")
    public String getList_order() {
        // Unlike the beans that substitute "", these getters return null when a key was absent.
        return list_order;
    }

    @JSONField(name = "list_order")
    public void setList_order(String list_order) {
        this.list_order = list_order;
    }

    @JSONField(name = "colour")
    public String getColour() {
        return colour;
    }

    @JSONField(name = "colour")
    public void setColour(String colour) {
        this.colour = colour;
    }

    @JSONField(name = "colour2")
    public String getColour2() {
        return colour2;
    }

    @JSONField(name = "colour2")
    public void setColour2(String colour2) {
        this.colour2 = colour2;
    }

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "name")
    public String getName() {
        return mName;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        mName = name;
    }
}
