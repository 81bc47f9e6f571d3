/*
 * Checks seat handling on the room screen with the test backend: hosts agree to, refuse and lock
 * seats, listeners apply for a seat or a connection, and the application dialogs must come back
 * after the screen is recreated. Rooms are either created as user 10001 through http calls or
 * taken from seeded rooms. Who sits where is checked on the server through the seated list, and on
 * the screen through seat names, mic icons and toasts. IM commands 57 and 55 are handed in with
 * receive, which idles the looper so assertions can follow at once.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.live.agora.bean.LiveAgreeBean;
import com.pelbelia.live.agora.ui.LiveRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Seats: applications, agreeing, the applicant's side, the mic icon. */
public class SeatTest extends LiveTestBase {

    private static JSONObject seated(String voiceId, String uid) {
        // Scans the room's entries with status 1, the seated users, for the one whose user_id
        // matches. It returns null when uid holds no seat, which callers poll on.
        for (Object o : http("live/getVoiceEvenList", voiceId, "voice_id", voiceId, "status", "1")) {
            if (uid.equals(((JSONObject) o).getString("user_id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** My own one-to-one room (theme 3 = room type "1"), where user 10004 applies for seat 2; my list of applications is open. */
    private LiveRoomActivity myRoomWithAnApplication() {
        http("live/createLive", "10001", "title", "我的电台", "announcement", "欢迎", "avatar", "", "voice_type", "3",
                "voice_bg", "1", "lat", "", "lon", "");
        http("live/getVoiceInfo", "10004", "voice_id", "10001");
        http("live/addWheatUser", "10004", "voice_id", "10001", "wheat_id", "2");

        LiveRoomActivity a = enter("10001");
        // Waits for both the server to list me as seated and the mic button to show, so the order
        // button below is tapped on a settled screen.
        waitUntil(() -> seated("10001", "10001") != null
                && a.findViewById(R.id.microphoneBottomIv).getVisibility() == View.VISIBLE);
        // In this room type the order button opens the application list as a tagged fragment,
        // looked up by its class name.
        click(a.findViewById(R.id.orderIv));
        Dialog list = fragmentDialog(a, "ApplyDialogFragment");
        waitUntil(() -> find(list.findViewById(R.id.applyRv), "大老板") != null);
        return a;
    }

    @Test
    public void anApplicationThenAgreePutsTheUserOnTheSeat() {
        LiveRoomActivity a = myRoomWithAnApplication();
        Dialog list = fragmentDialog(a, "ApplyDialogFragment");
        // findViewById returns the first matching view inside the list, which with one applicant
        // is that applicant's agree button.
        click(list.findViewById(R.id.applyRv).findViewById(R.id.agreeTv));

        waitUntil(() -> seated("10001", "10004") != null);
        assertEquals("2", seated("10001", "10004").getString("location"));
        waitUntil(() -> a.findViewById(R.id.lianxianLl).getVisibility() == View.VISIBLE);
        waitUntil(() -> find(list.findViewById(R.id.applyRv), "已连线嘉宾位") != null);

        // The host's mic starts open here, so the first tap closes it and the second opens it
        // again. A seated applicant in applyAgreeAndCloseTheMic starts with the mic closed and
        // sees the reverse.
        click(a.findViewById(R.id.microphoneBottomIv));
        assertEquals("已关闭麦克风", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.microphoneBottomIv));
        assertEquals("已打开麦克风", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theApplicationListComesBackRecreatedAndShowsItsPlaceholderOnceTheLastApplicantIsRefused() {
        LiveRoomActivity a = myRoomWithAnApplication();

        // recreated, as on a rotation: the list comes back
        a.recreate();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        waitUntil(() -> find(again.findViewById(R.id.applyRv), "大老板") != null);
        // the new screen has not wired it: a tap there does not crash, and the host reopens the list
        click(again.findViewById(R.id.applyRv).findViewById(R.id.agreeTv));
        // The restored dialog belongs to the recreated screen, so its owner is taken as the new
        // screen b. Cancelling it lets the host open a fresh list from b.
        LiveRoomActivity b = (LiveRoomActivity) again.getOwnerActivity();
        again.cancel();

        waitUntil(() -> b.findViewById(R.id.microphoneBottomIv).getVisibility() == View.VISIBLE);
        click(b.findViewById(R.id.orderIv));
        Dialog fresh = fragmentDialog(b, "ApplyDialogFragment");
        waitUntil(() -> find(fresh.findViewById(R.id.applyRv), "大老板") != null);
        click(fresh.findViewById(R.id.applyRv).findViewById(R.id.rejectTv));
        waitUntil(() -> fresh.findViewById(R.id.no_data_container).getVisibility() == View.VISIBLE);
        // Once the last applicant is refused, the list itself is hidden and the placeholder takes
        // its place.
        assertEquals(View.GONE, fresh.findViewById(R.id.applyRv).getVisibility());
    }

    @Test
    public void aListenersConnectionRowComesBackRecreated() {
        // room 10006 is a one-to-one room: I apply, and the row then says so
        LiveRoomActivity a = enter("10006");
        click(a.findViewById(R.id.orderIv));
        Dialog apply = fragmentDialog(a, "ApplyConnectionDialogFragment");
        assertEquals("申请连线", ((TextView) apply.findViewById(R.id.applyTv)).getText().toString());
        click(apply.findViewById(R.id.applyLl));
        waitUntil(() -> "申请已发出，等待主播处理".equals(ShadowToast.getTextOfLatestToast()));
        click(a.findViewById(R.id.orderIv));
        // Tapping the order button again shows the row as pending. The dialog is read as the
        // latest shown rather than by tag.
        assertEquals("已申请连线，请等待主播同意", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.applyTv)).getText().toString());

        // recreated, as on a rotation: the row comes back as it was
        a.recreate();
        idle();
        // The row must still read as pending after recreation, in the dialog the new screen shows.
        assertEquals("已申请连线，请等待主播同意", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.applyTv)).getText().toString());
    }

    @Test
    public void theHostOnTheHostSeatLocksAnEmptySeat() {
        // my own party room (theme 2 = room type "3")
        http("live/createLive", "10001", "title", "我的派对", "announcement", "", "avatar", "", "voice_type", "2",
                "voice_bg", "1", "lat", "", "lon", "");
        LiveRoomActivity a = enter("10001");
        click(a.findViewById(R.id.roomer_mic_mcv));
        waitUntil(() -> "已打开麦克风".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "星河".contentEquals(((TextView) a.findViewById(R.id.roomer_mic_mcv).findViewById(R.id.nameTv)).getText()));

        // Tapping an empty seat as the seated host asks whether to lock seat 2.
        click(a.findViewById(R.id.second_mic_mcv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否封禁2麦位", ((TextView) confirm.findViewById(R.id.content_text_tv)).getText().toString());
        click(confirm.findViewById(R.id.confim_text_tv));
        waitUntil(() -> "麦位锁定".contentEquals(((TextView) a.findViewById(R.id.second_mic_mcv).findViewById(R.id.nameTv)).getText()));
        assertTrue(find(a.findViewById(R.id.view_live_msg_list), "主播封禁2号位") != null);
        // Entry 2 of wheat_type has type 2 after locking, the same type value that
        // refuseAllRefusesEverySelectedApplicantWithOneSeatFree sends to setWheatApply to lock
        // seats 3 to 10.
        assertEquals(2, http("live/getVoiceInfo", "10004", "voice_id", "10001").getJSONObject(0)
                .getJSONObject("voice").getJSONArray("wheat_type").getJSONObject(2).getIntValue("type"));
    }

    @Test
    public void anApplicantAppliesForAFreeSeatAndIsTurnedOnWhenTheHostAgrees() {
        applyAgreeAndCloseTheMic("10003");
    }

    @Test
    public void theClosedMicShowsOnTheSpeakersOwnSeatInATenSeatRoom() {
        applyAgreeAndCloseTheMic("10002");
    }

    /** In room voiceId (host uid = voiceId): apply for seat 2, the host agrees, then close the mic. */
    private void applyAgreeAndCloseTheMic(String voiceId) {
        LiveRoomActivity a = enter(voiceId);
        // The second seat must read as free before it is tapped; tapping it opens the apply
        // dialog.
        waitUntil(() -> "申请上麦".contentEquals(((TextView) a.findViewById(R.id.second_mic_mcv).findViewById(R.id.nameTv)).getText()));
        click(a.findViewById(R.id.second_mic_mcv));
        Dialog apply = ShadowDialog.getLatestDialog();
        assertEquals("申请上麦", ((TextView) apply.findViewById(R.id.applyTv)).getText().toString());
        click(apply.findViewById(R.id.applyLl));
        waitUntil(() -> "申请已发出，等待主播处理".equals(ShadowToast.getTextOfLatestToast()));

        // the host agrees (server) and tells the room (IM "57")
        http("live/setVoiceUsaer", voiceId, "voice_id", voiceId, "touid", "10001", "wheat_id", "-1", "type", "1");
        LiveAgreeBean agree = new LiveAgreeBean();
        agree.setStatus("1");
        agree.setToUserId("10001");
        // receive idles the looper, so the toast and the mic button can be checked right away
        // without waiting.
        receive("57", GsonUtils.toJson(agree));
        assertEquals("主播已同意您的上麦请求", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.microphoneBottomIv).getVisibility());
        waitUntil(() -> find(a.findViewById(R.id.centerLrcv), "星河") != null);
        assertTrue(seated(voiceId, "10001") != null);

        // seated with the mic closed: open it, close it; the closed-mic icon goes on my seat alone
        click(a.findViewById(R.id.microphoneBottomIv));
        assertEquals("已打开麦克风", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.microphoneBottomIv));
        assertEquals("已关闭麦克风", ShadowToast.getTextOfLatestToast());
        // Drawables loaded from the same resource share one constant state, so comparing states by
        // identity tells whether a seat's mic icon is the closed one.
        Drawable.ConstantState closed = a.getDrawable(R.mipmap.mai_bi).getConstantState();
        for (int id : new int[]{R.id.roomer_mic_mcv, R.id.roomer_guest_mcv, R.id.first_mic_mcv, R.id.second_mic_mcv, R.id.third_mic_mcv}) {
            View seat = a.findViewById(id);
            // A seat is mine when its name reads 星河. That seat alone must show the closed icon,
            // and each of the other four must not.
            boolean mine = "星河".contentEquals(((TextView) seat.findViewById(R.id.nameTv)).getText());
            assertEquals(mine, closed == ((ImageView) seat.findViewById(R.id.microphoneIv)).getDrawable().getConstantState());
        }
    }

    @Test
    public void theApplicantStripKeepsTheFirstTenAcrossPolls() {
        // my dispatch room (theme 1 = room type "2"); eleven users apply for seat 2
        http("live/createLive", "10001", "title", "星河派单", "announcement", "", "avatar", "", "voice_type", "1",
                "voice_bg", "1", "lat", "", "lon", "");
        for (int uid = 10002; uid <= 10012; uid++) {
            http("live/addWheatUser", String.valueOf(uid), "voice_id", "10001", "wheat_id", "2");
        }
        LiveRoomActivity a = enter("10001");
        RecyclerView strip = a.findViewById(R.id.greatRl);
        // Eleven applications make the count read 11, while the strip holds only ten of them.
        waitUntil(() -> "11".contentEquals(((TextView) a.findViewById(R.id.greatTv)).getText()));
        assertEquals(10, strip.getAdapter().getItemCount());
        // a new application is announced and the strip is fetched again
        receive("55", "");
        waitForAnswers();
        // The refetch returns the same eleven applications, and the strip must still hold ten.
        assertEquals(10, strip.getAdapter().getItemCount());
    }

    @Test
    public void refuseAllRefusesEverySelectedApplicantWithOneSeatFree() {
        // my dispatch room with seats 3 to 10 locked, so only seat 2 is free; two applicants
        http("live/createLive", "10001", "title", "星河派单", "announcement", "", "avatar", "", "voice_type", "1",
                "voice_bg", "1", "lat", "", "lon", "");
        for (int w = 3; w <= 10; w++) {
            http("live/setWheatApply", "10001", "voice_id", "10001", "type", "2", "wheat_id", String.valueOf(w));
        }
        http("live/addWheatUser", "10003", "voice_id", "10001", "wheat_id", "-1");
        http("live/addWheatUser", "10005", "voice_id", "10001", "wheat_id", "-1");

        LiveRoomActivity a = enter("10001");
        click(a.findViewById(R.id.roomer_mic_mcv));
        waitUntil(() -> "星河".contentEquals(((TextView) a.findViewById(R.id.roomer_mic_mcv).findViewById(R.id.nameTv)).getText()));
        click(a.findViewById(R.id.greatLl));
        Dialog list = fragmentDialog(a, "ApplyLevelDialogFragment");
        RecyclerView rv = list.findViewById(R.id.applyRv);
        // Both rows are selected before the bulk refuse, which is looked up under btLl because
        // each row has its own rejectTv.
        click(row(rv, 0).findViewById(R.id.seleteIv));
        click(row(rv, 1).findViewById(R.id.seleteIv));
        click(list.findViewById(R.id.btLl).findViewById(R.id.rejectTv));
        waitForAnswers();
        // Two applicants selected with one seat free: both applications must be gone from the
        // server's status 0 list.
        assertEquals(0, http("live/getVoiceEvenList", "10001", "voice_id", "10001", "status", "0").size());
    }
}
