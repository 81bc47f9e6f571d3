/* Stand-in for Agora RTC SDK 3.x IRtcEngineEventHandler (not served here): the engine's callbacks; the
 * voice room overrides none, so none is kept. */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
}
