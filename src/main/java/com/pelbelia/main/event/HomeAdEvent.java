package com.pelbelia.main.event;

/**
 * Posted by the home page when no pending room is to be opened: time for the home advertisement.
 */
public class HomeAdEvent {
}
