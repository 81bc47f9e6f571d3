package com.pelbelia.common.event;

/**
 * Posted when the floating voice-room window is closed: the live room quits.
 */
public class EventFloatCloseVoiceRoom {
}
