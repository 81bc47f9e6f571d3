/* Stand-in for Agora RTC SDK 3.x RtcEngine (not served here; the real engine is native): a plain model of
 * the voice device. It knows whether it is in a channel (no audio path: role, profile, local audio and
 * volume calls only check their arguments), and plays audio mixing on a clock (SystemClock.uptimeMillis)
 * without sound: position, pause/resume/seek, the file's duration when MediaMetadataRetriever can read it
 * (0 = unknown, then it never ends by itself), loops, and state callbacks. Callbacks are posted on the main thread. Methods return 0 on success, negative on error. */
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

public class RtcEngine {

    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static RtcEngine sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler mHandler;
    private String mChannel;

    private String mMixingFile;
    private int mMixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private int mMixingBase;
    private long mMixingStartedAt;
    private int mMixingDuration;
    private int mMixingLoopsLeft;
    private final Runnable mMixingEnd = this::onMixingLoopEnd;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    /** One engine per process: a second create returns the first. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.leaveChannel();
            sInstance = null;
        }
    }

    /** No audio path exists here, so profile, role, local audio and volume only have their arguments checked. */
    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        return 0;
    }

    /** uid 0 lets the engine pick one; onJoinChannelSuccess follows. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (mChannel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        mChannel = channelName;
        final String channel = mChannel;
        final int uid = optionalUid != 0 ? optionalUid : 1 + (int) (Math.random() * Integer.MAX_VALUE / 2);
        mMain.post(() -> mHandler.onJoinChannelSuccess(channel, uid, 0));
        return 0;
    }

    /** Leaving also stops the audio mixing. */
    public int leaveChannel() {
        if (mMixingState != Constants.AUDIO_MIXING_STATE_STOPPED) {
            stopAudioMixing();
        }
        mChannel = null;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    /** cycle: times to play, -1 = endlessly. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mMain.removeCallbacks(mMixingEnd);
        if (filePath == null || filePath.isEmpty()) {
            mMixingState = Constants.AUDIO_MIXING_STATE_FAILED;
            notifyMixing(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
            return ERR_INVALID_ARGUMENT;
        }
        mMixingFile = filePath;
        mMixingDuration = 0;
        mMixingLoopsLeft = cycle == 0 ? 1 : cycle;
        mMixingBase = 0;
        mMixingStartedAt = SystemClock.uptimeMillis();
        mMixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
        notifyMixing(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER);
        readDuration(filePath);
        return 0;
    }

    private void readDuration(final String filePath) {
        new Thread(() -> {
            int duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                    retriever.setDataSource(filePath, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(filePath);
                }
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = ms == null ? 0 : Integer.parseInt(ms);
            } catch (RuntimeException e) {
                duration = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
            final int found = duration;
            mMain.post(() -> {
                if (filePath.equals(mMixingFile)) {
                    mMixingDuration = found;
                    scheduleMixingEnd();
                }
            });
        }, "RtcEngine-duration").start();
    }

    private void scheduleMixingEnd() {
        mMain.removeCallbacks(mMixingEnd);
        if (mMixingState == Constants.AUDIO_MIXING_STATE_PLAYING && mMixingDuration > 0) {
            mMain.postDelayed(mMixingEnd, Math.max(0, mMixingDuration - getAudioMixingCurrentPosition()));
        }
    }

    private void onMixingLoopEnd() {
        if (mMixingLoopsLeft > 0) {
            mMixingLoopsLeft--;
        }
        if (mMixingLoopsLeft == 0) {
            mMixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
            mMixingFile = null;
            mMixingBase = 0;
            notifyMixing(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
            return;
        }
        mMixingBase = 0;
        mMixingStartedAt = SystemClock.uptimeMillis();
        notifyMixing(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED);
        scheduleMixingEnd();
    }

    public int stopAudioMixing() {
        mMain.removeCallbacks(mMixingEnd);
        if (mMixingState == Constants.AUDIO_MIXING_STATE_STOPPED) {
            return 0;
        }
        mMixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
        mMixingFile = null;
        mMixingBase = 0;
        notifyMixing(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
        return 0;
    }

    public int pauseAudioMixing() {
        if (mMixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return 0;
        }
        mMain.removeCallbacks(mMixingEnd);
        mMixingBase = getAudioMixingCurrentPosition();
        mMixingState = Constants.AUDIO_MIXING_STATE_PAUSED;
        notifyMixing(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER);
        return 0;
    }

    public int resumeAudioMixing() {
        if (mMixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return 0;
        }
        mMixingStartedAt = SystemClock.uptimeMillis();
        mMixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
        notifyMixing(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER);
        scheduleMixingEnd();
        return 0;
    }

    /** 0..100. */
    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        return 0;
    }

    /** Milliseconds played in the current loop; 0 when stopped. */
    public int getAudioMixingCurrentPosition() {
        if (mMixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            return mMixingBase;
        }
        if (mMixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return 0;
        }
        long position = mMixingBase + SystemClock.uptimeMillis() - mMixingStartedAt;
        return (int) (mMixingDuration > 0 ? Math.min(position, mMixingDuration) : position);
    }

    /** Milliseconds; 0 when unknown or stopped. */
    public int getAudioMixingDuration() {
        return mMixingState == Constants.AUDIO_MIXING_STATE_STOPPED ? 0 : mMixingDuration;
    }

    public int setAudioMixingPosition(int pos) {
        if (mMixingState == Constants.AUDIO_MIXING_STATE_STOPPED || pos < 0) {
            return ERR_INVALID_ARGUMENT;
        }
        mMixingBase = mMixingDuration > 0 ? Math.min(pos, mMixingDuration) : pos;
        mMixingStartedAt = SystemClock.uptimeMillis();
        scheduleMixingEnd();
        return 0;
    }

    private void notifyMixing(final int state, final int reason) {
        mMain.post(() -> mHandler.onAudioMixingStateChanged(state, reason));
    }
}
