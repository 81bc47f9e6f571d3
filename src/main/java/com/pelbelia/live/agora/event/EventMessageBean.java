/*
 * A moderation result for user toId: 1 muted, 2 unmuted, 3 blacklisted, 4 un-blacklisted, 5 made admin, 6 admin removed.
 */
package com.pelbelia.live.agora.event;

public class EventMessageBean {
    private final String toId;
    private final int type;

    public EventMessageBean(String toId, int type) {
        this.toId = toId;
        this.type = type;
    }

    public String getToId() {
        return toId;
    }

    public int getType() {
        return type;
    }
}
