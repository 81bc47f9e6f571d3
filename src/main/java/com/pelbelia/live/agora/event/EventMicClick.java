/*
 * A seat was tapped: 11 host, 22 guest, 1-8 the numbered seats.
 */
package com.pelbelia.live.agora.event;

public class EventMicClick {
    private final int type;

    public EventMicClick(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
