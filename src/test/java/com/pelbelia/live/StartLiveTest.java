/*
 * Drives the start-live screen and checks results against the server queried through http(...).
 * The first test fills the form, picks a theme, uploads an album cover and creates the room, then
 * checks the stored title and cover. The second seeds saved settings through live/createLive and
 * expects the form to show them. The third limits OkHttp's dispatcher to one request and holds
 * that slot with a call to a socket that never replies. The background chooser therefore opens
 * before its list arrives, and the test checks that the list is offered once the hold is lifted.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.live.agora.ui.StartLiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ServerSocket;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.Response;

/** Start a room: cover, theme, title and notice, create, then the room opens. */
public class StartLiveTest extends LiveTestBase {

    @Test
    public void createsTheRoomAndOpensIt() {
        StartLiveActivity a = open(StartLiveActivity.class, null);
        ((EditText) a.findViewById(R.id.nameEt)).setText("星河的派对");
        ((EditText) a.findViewById(R.id.noticeEt)).setText("欢迎来玩");
        click(a.findViewById(R.id.startTv));
        // Creating is refused first because no theme is chosen; a title and notice alone are not
        // enough.
        assertEquals("请选择房间主题", ShadowToast.getTextOfLatestToast());

        // Taps repeat until a showing picker appears, so the test does not rely on the first tap
        // taking effect.
        waitUntil(() -> {
            click(a.findViewById(R.id.styleLl));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming straight away accepts the picker's current entry, expected to be 派单厅.
        click(find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("派单厅", ((TextView) a.findViewById(R.id.styleTv)).getText().toString());

        // a cover from the album: uploaded, then set as my avatar and sent with the room
        click(a.findViewById(R.id.editTv));
        // The album option starts an activity for result; its answer is delivered by hand below.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        Uri picked = Uri.parse("content://album/1");
        // The resolver returns these three bytes for the picked URI, giving the upload a body.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Answers the pending picker request with RESULT_OK and the picked URI, as the album app
        // would.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload is done once user 10001's avatar on the server points under /files/; that URL
        // is then kept as the expected cover.
        waitUntil(() -> http("main/getUserInfo", "10001").getJSONObject(0).getString("avatar").contains("/files/"));
        // Lets the other pending responses arrive before the avatar is read and the room is
        // created.
        waitForAnswers();
        String cover = http("main/getUserInfo", "10001").getJSONObject(0).getString("avatar");

        click(a.findViewById(R.id.startTv));
        // The screen finishes after creating, so finishing marks that the create request has
        // returned.
        waitUntil(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
        // The channel passed on is the creator's own id, 10001, which is also the room's voice_id.
        assertEquals("10001", next.getStringExtra("channelId"));
        assertEquals("星河的派对", http("live/getVoiceInfo", "10001", "voice_id", "10001")
                .getJSONObject(0).getJSONObject("voice").getString("title"));
        // The cover uploaded earlier is the room avatar that the server stored.
        assertEquals(cover, http("live/getVoiceInfo", "10001", "voice_id", "10001")
                .getJSONObject(0).getJSONObject("voice").getString("voice_avatar"));
    }

    @Test
    public void mySavedRoomSettingsAreFilledIn() {
        // Saved settings for user 10001, with voice_type 2 as the theme.
        http("live/createLive", "10001", "title", "老地方", "announcement", "常来", "avatar", "", "voice_type", "2",
                "voice_bg", "3", "lat", "", "lon", "");
        StartLiveActivity a = open(StartLiveActivity.class, null);
        // The form fills in asynchronously, so the title is awaited before the other fields are
        // read.
        waitUntil(() -> "老地方".contentEquals(((EditText) a.findViewById(R.id.nameEt)).getText()));
        assertEquals("常来", ((EditText) a.findViewById(R.id.noticeEt)).getText().toString());
        // voice_type 2 shows as the theme name 交友派对.
        assertEquals("交友派对", ((TextView) a.findViewById(R.id.styleTv)).getText().toString());
    }

    @Test
    public void theBackgroundChooserOpenedBeforeTheListLoadsOffersItLater() throws IOException {
        // a slow network: one unanswered request holds the only slot, so the screen's requests wait
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Declared outside the try so the chooser can still be checked after the hold is released.
        StartLiveActivity a;
        // Port 0 takes any free port; nothing reads from this socket, so the held call stays open
        // until it is canceled.
        try (ServerSocket silent = new ServerSocket(0)) {
            // With one request allowed at a time, every request the screen makes queues behind the
            // held call.
            dispatcher.setMaxRequests(1);
            Call hold = OkGo.getInstance().getOkHttpClient().newCall(
                    new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build());
            // The callbacks are empty because only the slot the call occupies matters.
            hold.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                }
            });
            a = open(StartLiveActivity.class, null);
            click(a.findViewById(R.id.seleteBgLl));
            // The chooser opened while its list was still queued is closed, to be reopened once
            // the list can load.
            fragmentDialog(a, "LiveBgDialogFragment").dismiss();
            idle();
            // Canceling frees the slot so the queued screen requests run.
            hold.cancel();
        } finally {
            // 64 is OkHttp's default limit; restoring it in finally keeps a failure here from
            // slowing later tests.
            dispatcher.setMaxRequests(64);
        }
        waitForAnswers();

        click(a.findViewById(R.id.seleteBgLl));
        Dialog chooser = fragmentDialog(a, "LiveBgDialogFragment");
        RecyclerView grid = chooser.findViewById(R.id.recyclerView);
        // The grid holds one item for each background the server lists.
        assertEquals(http("live/getVoiceBg", "10001").size(), grid.getAdapter().getItemCount());
        click(row(grid, 1));
        // Choosing a background closes the chooser.
        assertFalse(chooser.isShowing());
    }
}
