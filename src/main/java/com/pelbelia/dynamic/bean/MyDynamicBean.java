package com.pelbelia.dynamic.bean;

/**
 * A post in the feeds, with whether the viewer follows its author.
 */
public class MyDynamicBean extends DynamicBean {

    private int isattent;

    public int getIsattent() {
        return isattent;
    }

    public void setIsattent(int isattent) {
        this.isattent = isattent;
    }
}
