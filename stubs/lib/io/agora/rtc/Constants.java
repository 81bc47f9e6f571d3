/* Stand-in for Agora RTC SDK 3.x Constants (not served here; the real engine is native): the values the
 * voice room uses. */
package io.agora.rtc;

public class Constants {

    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
