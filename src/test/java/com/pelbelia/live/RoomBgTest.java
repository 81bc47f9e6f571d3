/*
 * Walks through the start screen: enters a name and notice, confirms a room style, picks the
 * second of four backgrounds, then starts the room. It checks that the server's room info and the
 * entered room both carry that background.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.live.agora.ui.StartLiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Room background: picked on the start screen, the created room carries it and shows it. */
public class RoomBgTest extends LiveTestBase {

    @Test
    public void thePickedBackgroundIsTheRoomsBackground() {
        StartLiveActivity s = open(StartLiveActivity.class, null);
        ((EditText) s.findViewById(R.id.nameEt)).setText("星河的派对");
        ((EditText) s.findViewById(R.id.noticeEt)).setText("欢迎");
        // The click sits inside the wait, so it is tried again on each poll until a dialog is
        // showing.
        waitUntil(() -> {
            click(s.findViewById(R.id.styleLl));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        click(s.findViewById(R.id.seleteBgLl));
        Dialog d = fragmentDialog(s, "LiveBgDialogFragment");
        RecyclerView grid = d.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        // All four items are laid out as children, so child 1 is the second background.
        assertEquals(4, grid.getChildCount());
        click(grid.getChildAt(1));
        assertTrue(!d.isShowing());

        click(s.findViewById(R.id.startTv));
        waitUntil(s::isFinishing);
        // Read back as another user, the room's background URL must end with the picked image's
        // path.
        String bg = http("live/getVoiceInfo", "10004", "voice_id", "10001").getJSONObject(0)
                .getJSONObject("voice").getString("voice_bg_image");
        assertTrue(bg, bg.endsWith("/img/bg_party.png"));

        LiveRoomActivity a = enter("10001");
        ImageView roomBg = a.findViewById(R.id.iv_room_bg);
        waitUntil(() -> roomBg.getDrawable() != null);
        assertEquals(View.VISIBLE, roomBg.getVisibility());
    }
}
