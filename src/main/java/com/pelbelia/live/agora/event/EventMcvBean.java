/*
 * The mic state of user userId changed (posted by RTCManager when a speaker mutes or unmutes).
 */
package com.pelbelia.live.agora.event;

public class EventMcvBean {
    private final String userId;

    public EventMcvBean(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
