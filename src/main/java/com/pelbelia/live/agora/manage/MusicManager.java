/*
 * Keeps a single process-wide controller for background music mixed into a live stream through an
 * RTCManager, which must be supplied with setRTCManage before any playback call does anything.
 * playMusic installs a song list and start index, and the previous/next methods move through that
 * list by position, by a shuffled index list, or by repeating the current song. Play mode, random
 * flag, volume, force-change flag and the current song (as JSON) are stored in the "voice" SPUtils
 * preferences, so they outlive this object. Each state change posts a RefreshMusicEvent on the
 * default EventBus so views can redraw.
 */
package com.pelbelia.live.agora.manage;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.pelbelia.common.utils.L;
import com.pelbelia.live.agora.event.RefreshMusicEvent;
import com.pelbelia.live.agora.music.LiveSongModel;
import com.pelbelia.live.agora.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicManager {
    public static final int PLAY_MUSIC_MODE_SINGLE = 1;  // 单曲循环
    public static final int PLAY_MUSIC_MODE_LIST = 2;  // 播放列表
    public static final int PLAY_MUSIC_MODE_RANDOM = 3; // 随机播放
    /**
     * Created lazily by getInstance and cleared by release, after which a fresh instance starts
     * with an empty list and no RTCManager.
     */
    private static MusicManager mInstance;
    private RTCManager mRTCManage;
    private LiveSongModel currentSong;
    /**
     * Replaced wholesale by playMusic; pos and the random indices index into whichever list is
     * installed.
     */
    private List<LiveSongModel> songs = new ArrayList<>();
    /**
     * Shuffled indices into songs; ranPos is the cursor into this list, not into songs.
     */
    private List<Integer> randoms;
    private int pos;
    private int ranPos = 0;
    private static final String LOG_TAG = "MusicManager";

    public static MusicManager getInstance() {
        if (mInstance == null) {
            synchronized (MusicManager.class) {
                if (mInstance == null) {
                    mInstance = new MusicManager();
                }
            }
        }
        return mInstance;
    }

    public void setRTCManage(RTCManager rTCManage) {
        this.mRTCManage = rTCManage;
    }

    /**
     * 获取当前播放的音乐 再播放列表的位置
     */
    public LiveSongModel getNow() {
        // Throws if no list has been installed, because pos indexes songs directly.
        return songs.get(pos);
    }

    /**
     * 前一首 根据播放列表
     */
    public LiveSongModel getBeforeSongModel() {
        LiveSongModel liveSongModel = null;
        // Like getNextSongModel, steps by the stored play mode (random, or back through the list).
        if (getPlayMode() == PLAY_MUSIC_MODE_RANDOM) {  // 随机
            liveSongModel = getRandomSong();
        } else {   // 上一首
            // Wraps backwards: from pos 0 in a 5-song list it moves to index 4.
            if ((pos - 1) >= 0) {
                pos = pos - 1;
            } else {
                pos = songs.size() - 1;
            }
            liveSongModel = songs.get(pos);
        }
        L.e(LOG_TAG, "getNext: " + liveSongModel.getTitle());
        return liveSongModel;
    }

    /**
     * 后一首  根据播放列表
     */
    public LiveSongModel getNextSongModel() {
        LiveSongModel liveSongModel = null;
        if (getPlayMode() == PLAY_MUSIC_MODE_RANDOM) {  // 随机
            liveSongModel = getRandomSong();
            L.e(LOG_TAG, "音乐文件 随机 getNext: " + liveSongModel.getTitle());
        } else if (getPlayMode() == PLAY_MUSIC_MODE_SINGLE) { // 单曲循环
            // Single-loop mode returns the song at pos without moving it.
            liveSongModel = getNow();
            L.e(LOG_TAG, "音乐文件 单曲循环 getNext: " + liveSongModel.getTitle());
        } else if (getPlayMode() == PLAY_MUSIC_MODE_LIST) {
            // From pos 3 in a 5-song list this advances to 4; from pos 4 it wraps to 0 and
            // returns the first song.
            if (pos + 1 < songs.size()) {     // 当前音乐在播放列表中的位置
                pos = pos + 1;
                liveSongModel = songs.get(pos);
                L.e(LOG_TAG, "音乐文件 顺序 getNext: " + pos);
            } else {
                pos = 0;
                liveSongModel = songs.get(pos);
            }
        }
        return liveSongModel;
    }

    /**
     * 获取 随机播放列表中的音乐
     */
    public LiveSongModel getRandomSong() {
        // Built on first use of a list only, so later calls keep walking the same shuffle until
        // getRandomSongToCanPlay or playMusic replaces or drops it.
        if (randoms == null) {
            randoms = new ArrayList<>();
            for (int i = 0; i < songs.size(); i++) randoms.add(i);
            Collections.shuffle(randoms);
        }

        L.e(LOG_TAG, "getRandom: " + randoms.toString());
        // The cursor advances before it is read, so with randoms [2,0,1] and ranPos 0 the first
        // pick is songs[0].
        if (ranPos + 1 < randoms.size()) {
            ranPos = ranPos + 1;
        } else {
            ranPos = 0;
        }
        return songs.get(randoms.get(ranPos));
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        // Without an RTCManager the volume is not saved either.
        if (mRTCManage == null) return;
        // The value is persisted first and then read back, so the engine always receives exactly
        // what getVolume will report.
        SPUtils.getInstance("voice").put("mix_volume", volume);
        mRTCManage.adjustAudioMixingVolume(getVolume());
        L.e(LOG_TAG, "Volume: " + getVolume());
    }

    public int getVolume() {
        // Defaults to 15 when nothing has been saved.
        return SPUtils.getInstance("voice").getInt("mix_volume", 15);
    }

    /**
     * 保存 是否强制切歌
     */
    public void setIsForceChange(boolean isForceChange) {
        SPUtils.getInstance("voice").put("forceChange", isForceChange);
    }

    public boolean isForceChange() {
        return SPUtils.getInstance("voice").getBoolean("forceChange", false);
    }

    public boolean isPlaying() {
        // States 1 and 2 count as playing; -1, any other value, or no current song count as not
        // playing.
        if (currentSong == null)
            return false;
        else if (currentSong.playing == -1) return false;
        else if (currentSong.playing == 1) return true;
        else if (currentSong.playing == 2) return true;
        else return false;
    }

    public LiveSongModel getNextToCanPlay() {
        LiveSongModel liveSongModel = null;
        // Works on a copy of pos so it previews the next song without moving the playback
        // position.
        int npos = pos;
        if (getRandom()) { // 随机
            liveSongModel = getRandomSongToCanPlay();
            L.e(LOG_TAG, "音乐文件 随机 getNext: " + liveSongModel.getTitle());
        } else {   // 顺序
            L.e(LOG_TAG, "音乐文件 顺序 getNext: " + pos);
            // From the last index this wraps to 0, e.g. pos 4 of 5 gives index 0.
            npos = npos + 1;
            if (npos >= songs.size()) npos = 0;
            liveSongModel = songs.get(npos);
            L.e(LOG_TAG, "音乐文件 顺序 getNext: " + liveSongModel.getTitle());
        }
        return liveSongModel;
    }

    // 获取上一首可以播放的音乐
    public LiveSongModel getBeforeToCanPlay() {
        LiveSongModel liveSongModel = null;
        int npos = pos;
        if (getRandom()) {
            liveSongModel = getRandomSongToCanPlay();
        } else {
            if ((npos - 1) >= 0) {
                npos = npos - 1;
            } else {
                npos = songs.size() - 1;
            }
            liveSongModel = songs.get(npos);
        }
        L.e(LOG_TAG, "getNext: " + liveSongModel.getTitle());
        return liveSongModel;
    }

    public LiveSongModel getRandomSongToCanPlay() {
        int nranPos = ranPos;
        // Replaces the shared shuffle on every call, so a following getRandomSong walks this new
        // order.
        randoms = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) randoms.add(i);
        Collections.shuffle(randoms);
        // Only the local copy moves; ranPos itself stays where it was.
        nranPos = nranPos + 1;

        if (nranPos >= randoms.size()) {
            nranPos = 0;
        }

        L.e("getRandom", "getRandom: " + randoms.toString() + "===" + nranPos + "==" + songs.size());
        return songs.get(randoms.get(nranPos));
    }

    public void switchPlayMode() {
        // Toggles only between random and list mode, leaving the separate random flag unchanged.
        if (getPlayMode() == PLAY_MUSIC_MODE_RANDOM) {
            setPlayMode(PLAY_MUSIC_MODE_LIST);
        } else {
            setPlayMode(PLAY_MUSIC_MODE_RANDOM);
        }
    }

    public void setRandom(boolean random) {
        SPUtils.getInstance("voice").put("random", random);
    }

    public boolean getRandom() {
        // Returns false when the key was never written.
        return SPUtils.getInstance("voice").getBoolean("random");
    }

    public void setPlayMode(int playMode) {
        SPUtils.getInstance("voice").put("playMode", playMode);
        L.e(LOG_TAG, "Volume: " + getPlayMode());

    }

    public int getPlayMode() {
        // List mode is the default when no mode has been saved.
        return SPUtils.getInstance("voice").getInt("playMode", PLAY_MUSIC_MODE_LIST);
    }

    public void setPlayingMusicModel(final LiveSongModel song) {
        // A null song is stored as an empty string, which getPlaying turns back into null.
        SPUtils.getInstance("voice").put("playing", song == null ? "" : new Gson().toJson(song));
    }

    public LiveSongModel getPlaying() {
        String playing = SPUtils.getInstance("voice").getString("playing", "");
        if (TextUtils.isEmpty(playing)) return null;
        // Restores a copy from JSON, not the object held in currentSong.
        return new Gson().fromJson(playing, LiveSongModel.class);
    }

    private void startPlayBGM(LiveSongModel song) {
        L.e(LOG_TAG, "播放音乐 startPlayBGM: " + song.getUrl());
        // With no RTCManager the song is neither marked, started nor persisted, and currentSong
        // keeps its old value.
        if (mRTCManage == null) return;
        currentSong = song;
        currentSong.setPlaying(1);
        mRTCManage.startAudioMixing(song.getUrl(), false, false, 1);
        // Persisting after setPlaying(1) makes the stored copy record the playing state.
        setPlayingMusicModel(currentSong);
        refreshView();
    }

    private void stopPlayBGM() {
        if (mRTCManage == null) return;
        mRTCManage.stopAudioMixing();
        refreshView();
    }

    public void playMusic(List<LiveSongModel> songs, int position) {
        // Marks the old song stopped and clears the persisted record before the list and position
        // are replaced.
        if (currentSong != null) {
            stopMusic();
        }
        this.songs = songs;
        this.pos = position;
        // The shuffle indexes the old list, so the next random step builds one for this list.
        this.randoms = null;
        startPlayBGM(songs.get(position));
    }

    public void pauseMusic() {
        // Without a current song (none started yet, or closed) there is nothing to pause.
        if (mRTCManage == null || currentSong == null) return;
        // State -1 is saved so a restored copy shows as not playing.
        currentSong.setPlaying(-1);
        setPlayingMusicModel(currentSong);
        mRTCManage.pauseAudioMixing();
        refreshView();
    }

    public void resumeMusic() {
        if (mRTCManage == null || currentSong == null) return;
        currentSong.setPlaying(1);
        setPlayingMusicModel(currentSong);
        mRTCManage.resumeAudioMixing();
        refreshView();
    }

    public void setSpeedMusic(RTCManager rtcManager, int progress) {
        if (currentSong == null) return;
        // Seeks to the percentage given by progress, converted with getMusicCurrent.
        rtcManager.getRtcEngine().setAudioMixingPosition(getMusicCurrent(progress));
        refreshView();
    }

    public void stopMusic() {
        // Only marks and un-persists the song; the engine's mixing is not stopped here, and
        // currentSong stays set.
        currentSong.setPlaying(-1);
        setPlayingMusicModel(null);
        refreshView();
    }

    public LiveSongModel getCurrentSong() {
        return currentSong;
    }

    public void playBeforeMusic() {
        LiveSongModel before = getBeforeSongModel();
        startPlayBGM(before);
    }

    public void playNextMusic() {
        LiveSongModel next = getNextSongModel();
        LogUtils.d("音乐 next " + next);
        if (next != null) {
            startPlayBGM(next);
        }
    }

    public void refreshView() {
        EventBus.getDefault().post(new RefreshMusicEvent());
    }

    public void closeMusic() {
        // Unlike stopMusic, this drops currentSong and stops mixing, but posts no refresh event.
        currentSong = null;
        if (mRTCManage != null) mRTCManage.stopAudioMixing();
        setPlayingMusicModel(null);
    }

    public int getMusicSeekBarData() {
        if (mRTCManage == null || mRTCManage.getRtcEngine() == null) return 0;
        int position = mRTCManage.getRtcEngine().getAudioMixingCurrentPosition();
        int duration = mRTCManage.getRtcEngine().getAudioMixingDuration();
        // Gives percent played: position 30000 of duration 120000 yields 25; a zero duration makes
        // the double division NaN or Infinity before the int cast.
        return (int) ((Double.parseDouble("" + position) / Double.parseDouble("" + duration)) * 100);
    }

    //根据位置和播放时间进行跳转 目前是根据进度百分比设置的
    public int getMusicCurrent(int currentPosition) {
        // Turns a percentage into a position in getDeaution's units: 25 percent of 200000 gives
        // 50000.
        return (int) ((Double.parseDouble("" + currentPosition) / Double.parseDouble("100")) * currentSong.getDeaution());
    }

    public String getNowTime() {
        if (mRTCManage == null) return "";
        int position = mRTCManage.getRtcEngine().getAudioMixingCurrentPosition();
        return StringUtils.millisToStringDate(position, "mm:ss");
    }

    public String getMusicAllTime() {
        if (mRTCManage == null) return "";
        int duration = mRTCManage.getRtcEngine().getAudioMixingDuration(); // 获取音频文件的播放时长
        return StringUtils.millisToStringDate(duration, "mm:ss");
    }

    public void release() {
        if (mRTCManage != null) {
            mRTCManage.stopAudioMixing();
            mRTCManage = null;
        }
        // Clearing the singleton makes the next getInstance build a new manager with an empty
        // list.
        mInstance = null;
    }
}
