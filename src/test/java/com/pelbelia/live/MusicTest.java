/*
 * Drives the MusicManager returned by getInstance from inside an entered room, checking how next
 * and previous move through a song list under the list, single and random play modes, and how
 * pause, resume, volume and close change its state. Each test releases the manager before entering
 * the room, so songs or modes left by another test do not carry over. It then queues songs served
 * by the test server and steps the main looper so that play time can advance.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbelia.live.agora.manage.MusicManager;
import com.pelbelia.live.agora.music.LiveSongModel;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Background music through the room's RTC engine: next and previous by play mode, pause, volume. */
public class MusicTest extends LiveTestBase {

    private static String title(MusicManager m) {
        return m.getCurrentSong().getTitle();
    }

    @Test
    public void nextAndPreviousFollowThePlayMode() {
        // Released before the room opens, so whatever songs, mode or position the manager kept
        // from another test are gone.
        MusicManager.getInstance().release();
        enter("10002");
        MusicManager m = MusicManager.getInstance();
        List<LiveSongModel> songs = Arrays.asList(new LiveSongModel("A", sServer.url() + "/files/a.mp3", 60000),
                new LiveSongModel("B", sServer.url() + "/files/b.mp3", 60000),
                new LiveSongModel("C", sServer.url() + "/files/c.mp3", 60000));
        m.setPlayMode(MusicManager.PLAY_MUSIC_MODE_LIST);
        // Playback starts at index 1, so B plays first; the steps below go B, then C, wrap to A,
        // back to C, then B.
        m.playMusic(songs, 1);
        assertTrue(m.isPlaying());
        // Advancing the main looper by two seconds lets the play clock tick, and getNowTime
        // reports it as minutes and seconds, 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", m.getNowTime());

        m.playNextMusic();
        assertEquals("C", title(m));
        m.playNextMusic();                       // from the last song the list wraps to the first
        assertEquals("A", title(m));
        m.playBeforeMusic();                     // back from the start wraps to the last song
        assertEquals("C", title(m));
        m.playBeforeMusic();
        assertEquals("B", title(m));

        m.setPlayMode(MusicManager.PLAY_MUSIC_MODE_SINGLE);
        // In single mode next repeats the current song, so B stays.
        m.playNextMusic();
        assertEquals("B", title(m));

        // random: previous picks from the shuffle and leaves the list position alone
        m.setPlayMode(MusicManager.PLAY_MUSIC_MODE_RANDOM);
        m.playBeforeMusic();
        m.setPlayMode(MusicManager.PLAY_MUSIC_MODE_LIST);
        // Landing on C proves the random previous left the list position at B, index 1; if it had
        // moved the position, next would land somewhere else.
        m.playNextMusic();
        assertEquals("C", title(m));

        m.pauseMusic();
        assertFalse(m.isPlaying());
        String at = m.getNowTime();
        // A second of looper time passes while paused, and the reported time must not move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(at, m.getNowTime());
        m.resumeMusic();
        assertTrue(m.isPlaying());
        assertEquals("C", m.getPlaying().getTitle());

        m.setVolume(40);
        assertEquals(40, m.getVolume());
        m.closeMusic();
        assertNull(m.getPlaying());
        assertEquals("00:00", m.getNowTime());
    }

    @Test
    public void aShorterListAfterRandomPlayAndPauseAfterCloseKeepWorking() {
        MusicManager.getInstance().release();
        enter("10002");
        MusicManager m = MusicManager.getInstance();
        m.setPlayMode(MusicManager.PLAY_MUSIC_MODE_RANDOM);
        m.playMusic(Arrays.asList(new LiveSongModel("A", sServer.url() + "/files/a.mp3", 60000),
                new LiveSongModel("B", sServer.url() + "/files/b.mp3", 60000),
                new LiveSongModel("C", sServer.url() + "/files/c.mp3", 60000)), 0);
        m.playNextMusic();
        // a one-song list: each random step plays it
        m.playMusic(Arrays.asList(new LiveSongModel("D", sServer.url() + "/files/d.mp3", 60000)), 0);
        for (int i = 0; i < 3; i++) {
            m.playNextMusic();
            assertEquals("D", title(m));
        }

        // once closed there is no song to pause or resume
        m.closeMusic();
        // Pause and resume on a closed manager must not throw or start anything.
        m.pauseMusic();
        m.resumeMusic();
        assertFalse(m.isPlaying());
        assertNull(m.getPlaying());
    }
}
