/*
 * Payload of a seat lock change (code "62"): wheat_type 2 locked, 1 open, for seat wheat_id.
 */
package com.pelbelia.live.agora.bean;

public class LiveMicBean {
    private int wheat_type;
    private int wheat_id;

    public int getWheat_type() {
        return wheat_type;
    }

    public void setWheat_type(int wheat_type) {
        this.wheat_type = wheat_type;
    }

    public int getWheat_id() {
        return wheat_id;
    }

    public void setWheat_id(int wheat_id) {
        this.wheat_id = wheat_id;
    }
}
