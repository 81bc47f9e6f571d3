/*
 * The room's voice channel over the Agora engine. init fetches an RTC token for the room over HTTP,
 * creates the engine, leaves any channel it still holds, joins the channel as an audience member
 * and reports the outcome through RTCManageCallback (on the main thread, where HTTP answers
 * arrive). The role calls move the local user on and off a seat; the music calls are passed to the
 * engine's audio mixing.
 */
package com.pelbelia.live.agora.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.live.agora.event.EventMcvBean;
import com.pelbelia.live.agora.utils.StringUtils;
import com.pelbelia.live.http.LiveHttpUtil;

import org.greenrobot.eventbus.EventBus;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

public class RTCManager {
    /** The stand-in engine takes any app id; the token from the server authorises the join. */
    private static final String APP_ID = "cpdd-voice";
    private RtcEngine mRtcEngine;
    private RTCManageCallback mRtcManageCallback;
    private boolean mMicrophone;

    public interface RTCManageCallback {
        void onGetRTCTokenSuccess();

        void onGetRTCTokenError();
    }

    public void setRtcManageCallback(RTCManageCallback callback) {
        mRtcManageCallback = callback;
    }

    /** Fetches the token for channel voiceId, then joins it; groupId is the room's IM group. */
    public void init(String groupId, String voiceId) {
        LiveHttpUtil.getAgoraToken(voiceId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0 || !joinChannel(JSON.parseObject(info[0]), voiceId)) {
                    onError();
                    return;
                }
                if (mRtcManageCallback != null) {
                    mRtcManageCallback.onGetRTCTokenSuccess();
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (mRtcManageCallback != null) {
                    mRtcManageCallback.onGetRTCTokenError();
                }
            }
        });
    }

    private boolean joinChannel(JSONObject token, String voiceId) {
        try {
            mRtcEngine = RtcEngine.create(CommonAppContext.sInstance, APP_ID, new IRtcEngineEventHandler() {
            });
        } catch (Exception e) {
            return false;
        }
        // The one engine may still be in the channel of a minimised room that is being reopened.
        mRtcEngine.leaveChannel();
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        return mRtcEngine.joinChannel(token.getString("token"), voiceId, null,
                StringUtils.toInt(CommonAppConfig.getInstance().getUid())) == 0;
    }

    /** The host takes seat 1: speaker with the mic on. */
    public void voiceRoomUpMic() {
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        }
        setMicrophone(true);
    }

    /** The host approved my application: speaker with the mic still off. */
    public void voiceRoomMicYes() {
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        }
        setMicrophone(false);
    }

    /** Back to listening only. */
    public void voiceRoomMicAudience() {
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
        mMicrophone = false;
    }

    /** Opens or closes the local mic; closing marks my seat's mic as closed. */
    public void setMicrophone(boolean on) {
        mMicrophone = on;
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalAudioStream(!on);
        }
        if (!on) {
            EventBus.getDefault().post(new EventMcvBean(CommonAppConfig.getInstance().getUid()));
        }
    }

    public boolean getMicrophone() {
        return mMicrophone;
    }

    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        mMicrophone = false;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public void startAudioMixing(String url, boolean loopback, boolean replace, int cycle) {
        if (mRtcEngine != null) {
            mRtcEngine.startAudioMixing(url, loopback, replace, cycle);
        }
    }

    public void adjustAudioMixingVolume(int volume) {
        if (mRtcEngine != null) {
            mRtcEngine.adjustAudioMixingVolume(volume);
        }
    }

    public void pauseAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.pauseAudioMixing();
        }
    }

    public void resumeAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.resumeAudioMixing();
        }
    }

    public void stopAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
        }
    }
}
