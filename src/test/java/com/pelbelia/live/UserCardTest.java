package com.pelbelia.live;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.live.agora.ui.LiveRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J24 the user card opened from a seat: profile, follow, moderation menu. */
public class UserCardTest extends LiveTestBase {

    @Test
    public void seatOpensTheCardWhichFollowsAndMutes() {
        // 10001 is one of the hosts of room 10002; 10005 sits on seat "1" (wheat 3)
        LiveRoomActivity a = enter("10002");
        waitUntil(() -> "小鱼陪玩".contentEquals(((TextView) a.findViewById(R.id.first_mic_mcv).findViewById(R.id.nameTv)).getText()));
        click(a.findViewById(R.id.first_mic_mcv));
        Dialog card = fragmentDialog(a, "UserInfoDialogFragment");
        waitUntil(() -> "小鱼陪玩".contentEquals(((TextView) card.findViewById(R.id.nameTv)).getText()));
        assertEquals("ID：10005", ((TextView) card.findViewById(R.id.idTv)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.xiaTv).getVisibility());

        TextView focus = card.findViewById(R.id.focusTv);
        assertEquals("关注", focus.getText().toString());
        click(focus);
        waitUntil(() -> "取消关注".contentEquals(focus.getText()));

        click(card.findViewById(R.id.rightIv));
        Dialog menu = ShadowDialog.getLatestDialog();
        click(find(menu.getWindow().getDecorView(), a.getString(R.string.ban)));
        waitUntil(() -> "1".equals(http("live/getVoiceRoomUser", "10001", "voice_id", "10002", "touid", "10005")
                .getJSONObject(0).getString("is_kick_out")));
        // the card reloads after the ban, and its menu then offers to lift it
        waitUntil(() -> {
            click(card.findViewById(R.id.rightIv));
            return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.nuban)) != null;
        });
    }
}
