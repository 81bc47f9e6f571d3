package com.pelbelia.live;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelbelia.live.agora.ui.LiveRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The user card opened from a seat: profile, follow, moderation menu. */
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

    @Test
    public void theOwnersButtonsWaitForTheProfile() {
        // my own party room; 10005 sits on wheat 3
        http("live/createLive", "10001", "title", "我的派对", "announcement", "", "avatar", "", "voice_type", "2",
                "voice_bg", "1", "lat", "", "lon", "");
        http("live/getVoiceInfo", "10005", "voice_id", "10001");
        http("live/addWheatUser", "10005", "voice_id", "10001", "wheat_id", "3");
        http("live/setVoiceUsaer", "10001", "voice_id", "10001", "touid", "10005", "wheat_id", "3", "type", "1");
        LiveRoomActivity a = enter("10001");
        waitUntil(() -> "小鱼陪玩".contentEquals(((TextView) a.findViewById(R.id.second_mic_mcv).findViewById(R.id.nameTv)).getText()));

        // the admin and more buttons tapped before the profile has come back
        a.findViewById(R.id.second_mic_mcv).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        Dialog card = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("UserInfoDialogFragment")).getDialog();
        TextView admin = card.findViewById(R.id.adminTv);
        admin.performClick();
        card.findViewById(R.id.rightIv).performClick();

        // the profile has come back: the admin button now acts
        waitUntil(() -> "小鱼陪玩".contentEquals(((TextView) card.findViewById(R.id.nameTv)).getText()));
        assertEquals("设为管理员", admin.getText().toString());
        click(admin);
        waitUntil(() -> "取消管理员".contentEquals(admin.getText()));
    }
}
