package com.pelbelia.common.bean;

/**
 * One seat of the current room: its wheat id, its state (2 locked) and its occupant (null when
 * empty).
 */
public class McvInfoTypeBean {

    private int wheat_id;
    private int type;
    private McvInfoBean mcvInfoBean;

    public McvInfoTypeBean(int wheat_id, int type, McvInfoBean mcvInfoBean) {
        this.wheat_id = wheat_id;
        this.type = type;
        this.mcvInfoBean = mcvInfoBean;
    }

    public int getWheat_id() {
        return wheat_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public McvInfoBean getMcvInfoBean() {
        return mcvInfoBean;
    }

    public void setMcvInfoBean(McvInfoBean mcvInfoBean) {
        this.mcvInfoBean = mcvInfoBean;
    }
}
