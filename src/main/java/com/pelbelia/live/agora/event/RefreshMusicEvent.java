/*
 * The background-music state changed; music views redraw.
 */
package com.pelbelia.live.agora.event;

public class RefreshMusicEvent {
}
