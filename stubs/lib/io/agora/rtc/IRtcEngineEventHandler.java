/* Stand-in for Agora RTC SDK 3.x IRtcEngineEventHandler (not served here): the engine's callbacks, all
 * called on the main thread. */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /** state: Constants.AUDIO_MIXING_STATE_*; reason: Constants.AUDIO_MIXING_REASON_*. */
    public void onAudioMixingStateChanged(int state, int reason) {
    }
}
