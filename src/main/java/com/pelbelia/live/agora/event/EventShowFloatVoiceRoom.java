/*
 * Sticky request to show the floating window of voice room voiceId.
 */
package com.pelbelia.live.agora.event;

public class EventShowFloatVoiceRoom {
    private final String voiceId;

    public EventShowFloatVoiceRoom(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
