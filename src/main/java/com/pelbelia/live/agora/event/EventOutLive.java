/*
 * An exit-menu or header action: 1 report, 2 share, 3 quit, 4 minimise to the floating window.
 */
package com.pelbelia.live.agora.event;

public class EventOutLive {
    private final int type;

    public EventOutLive(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
