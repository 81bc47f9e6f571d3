/* Stand-in for Agora RTC SDK 3.x RtcEngine (not served here; the real engine is native): a plain model of
 * the voice device. It knows whether it is in a channel (no audio path: role, profile, local audio and
 * volume calls only check their arguments), and plays audio mixing once on a clock
 * (SystemClock.uptimeMillis) without sound: position, pause/resume/seek, the file's duration when
 * MediaMetadataRetriever can read it (0 = unknown, then it never ends by itself). The event handler is
 * never called. Methods return 0 on success, negative on error. */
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
    private static final int MIXING_STOPPED = 0;
    private static final int MIXING_PLAYING = 1;
    private static final int MIXING_PAUSED = 2;
    private static RtcEngine sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mChannel;

    private String mMixingFile;
    private int mMixingState = MIXING_STOPPED;
    private int mMixingBase;
    private long mMixingStartedAt;
    private int mMixingDuration;
    private final Runnable mMixingEnd = this::stopAudioMixing;

    private RtcEngine() {
    }

    /** One engine per process: a second create returns the first. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine();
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

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (mChannel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        mChannel = channelName;
        return 0;
    }

    /** Leaving also stops the audio mixing. */
    public int leaveChannel() {
        stopAudioMixing();
        mChannel = null;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    /** Plays the file once whatever cycle says (the voice room asks for one play). */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (filePath == null || filePath.isEmpty()) {
            stopAudioMixing();
            return ERR_INVALID_ARGUMENT;
        }
        mMain.removeCallbacks(mMixingEnd);
        mMixingFile = filePath;
        mMixingDuration = 0;
        mMixingBase = 0;
        mMixingStartedAt = SystemClock.uptimeMillis();
        mMixingState = MIXING_PLAYING;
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
        if (mMixingState == MIXING_PLAYING && mMixingDuration > 0) {
            mMain.postDelayed(mMixingEnd, Math.max(0, mMixingDuration - getAudioMixingCurrentPosition()));
        }
    }

    public int stopAudioMixing() {
        mMain.removeCallbacks(mMixingEnd);
        mMixingState = MIXING_STOPPED;
        mMixingFile = null;
        mMixingBase = 0;
        return 0;
    }

    public int pauseAudioMixing() {
        if (mMixingState != MIXING_PLAYING) {
            return 0;
        }
        mMain.removeCallbacks(mMixingEnd);
        mMixingBase = getAudioMixingCurrentPosition();
        mMixingState = MIXING_PAUSED;
        return 0;
    }

    public int resumeAudioMixing() {
        if (mMixingState != MIXING_PAUSED) {
            return 0;
        }
        mMixingStartedAt = SystemClock.uptimeMillis();
        mMixingState = MIXING_PLAYING;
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

    /** Milliseconds played; 0 when stopped. */
    public int getAudioMixingCurrentPosition() {
        if (mMixingState == MIXING_PAUSED) {
            return mMixingBase;
        }
        if (mMixingState != MIXING_PLAYING) {
            return 0;
        }
        long position = mMixingBase + SystemClock.uptimeMillis() - mMixingStartedAt;
        return (int) (mMixingDuration > 0 ? Math.min(position, mMixingDuration) : position);
    }

    /** Milliseconds; 0 when unknown or stopped. */
    public int getAudioMixingDuration() {
        return mMixingState == MIXING_STOPPED ? 0 : mMixingDuration;
    }

    public int setAudioMixingPosition(int pos) {
        if (mMixingState == MIXING_STOPPED || pos < 0) {
            return ERR_INVALID_ARGUMENT;
        }
        mMixingBase = mMixingDuration > 0 ? Math.min(pos, mMixingDuration) : pos;
        mMixingStartedAt = SystemClock.uptimeMillis();
        scheduleMixingEnd();
        return 0;
    }
}
