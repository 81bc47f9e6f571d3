/*
 * Checks the anchor certification screen. Submitting with no recording is refused. The voice
 * dialog then records for about three seconds, and a small file is written to voice_record.m4a in
 * the cache dir. The second tap stops the recording, closes the dialog and swaps maiIv for palyLl
 * and cheIv, after which submitting succeeds.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.dynamic.ui.dialog.VoiceRecordDialogFragment;
import com.pelbelia.main.activity.AnchorCertificationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Record a voice sample, submit it; submitting without a recording is refused. */
public class AnchorCertificationTest extends MainScreenTest {

    @Test
    public void recordAndSubmit() throws Exception {
        AnchorCertificationActivity activity = start(AnchorCertificationActivity.class);
        clickForToast(activity.findViewById(R.id.submitTv), "语音不能为空");

        // The record flow needs these permissions granted before the mic button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.maiIv).performClick();
        idle();
        VoiceRecordDialogFragment recorder = dialogFragment(activity, VoiceRecordDialogFragment.class);
        TextView record = recorder.getDialog().findViewById(R.id.recordTv);
        record.performClick();
        // Advancing the main looper by 3.1 seconds lets the timer count three whole seconds, hence
        // 3s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("3s", ((TextView) recorder.getDialog().findViewById(R.id.timeTv)).getText().toString());
        // the host's recorder writes no audio: put the bytes where the recording goes
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "voice_record.m4a"))) {
            // A few fixed bytes, so the file exists and is not empty when recording stops.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        record.performClick();
        idle();
        // The second tap stops recording and removes the recorder dialog.
        assertFalse(recorder.isAdded());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.palyLl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.maiIv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cheIv).getVisibility());

        clickForToast(activity.findViewById(R.id.submitTv), "提交认证信息成功");
    }
}
