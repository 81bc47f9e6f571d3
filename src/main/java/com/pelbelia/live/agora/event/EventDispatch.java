/*
 * The room's dispatch order changed.
 */
package com.pelbelia.live.agora.event;

public class EventDispatch {
}
