/*
 * Runs the order dispatch flow of LiveRoomActivity against the test backend. Each test seeds
 * rooms, orders and seat applications through http calls made as given user ids, opens the room
 * screen, and hands room messages in as EventNews posts on the EventBus. On the host side, the
 * host takes the host seat, opens the applicant dialog and dispatches the open order to seated
 * coaches and a listening boss. Other tests cover bulk agree and refuse over nine applicants, the
 * dialog returning after recreation, the boss confirming and paying, and a listener applying to
 * order.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.im.event.EventNews;
import com.pelbelia.live.agora.bean.LiveAgreeBean;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Orders: the host picks the coaches on the seats and the boss; the boss confirms and pays. */
public class OrderDispatchTest extends LiveTestBase {

    /** The row of the list that holds the view. */
    private static View row(View v) {
        // Climbs from v until its parent is the RecyclerView, so the view returned is the row
        // itself. v must sit inside a RecyclerView, and a v that already is a row comes back
        // unchanged.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A room message, as the IM delivers it. */
    private static void post(LiveJsonBean message) {
        // Unlike receive in the base class, this does not idle the looper, so the caller's next
        // waitUntil is what lets the room act on the message.
        byte[] data = GsonUtils.toJson(message).getBytes(StandardCharsets.UTF_8);
        EventBus.getDefault().post(new EventNews(V2TIMManager.getMessageManager().createCustomMessage(data)));
    }

    @Test
    public void theHostDispatchesAnOrderToSeatedCoachesAndABoss() {
        // my dispatch room with boss 10004 and coach 10005 listening and an open order
        http("live/createLive", "10001", "title", "星河派单", "announcement", "", "avatar", "", "voice_type", "1",
                "voice_bg", "1", "lat", "", "lon", "");
        http("live/getVoiceInfo", "10005", "voice_id", "10001");
        http("live/getVoiceInfo", "10004", "voice_id", "10001");
        // The order id kept here is what the boss later asks the bill for.
        String orderId = http("live/createOrder", "10001", "voice_id", "10001", "game_id", "1")
                .getJSONObject(0).getString("id");

        LiveRoomActivity a = enter("10001");
        waitUntil(() -> "正在派单".contentEquals(((TextView) a.findViewById(R.id.paidanTv)).getText()));
        click(a.findViewById(R.id.roomer_mic_mcv));
        waitUntil(() -> "已打开麦克风".equals(ShadowToast.getTextOfLatestToast()));
        // the coach applies for seat 3, I agree and the room is told
        http("live/addWheatUser", "10005", "voice_id", "10001", "wheat_id", "3");
        // The seat is granted in two steps: the server call records it, and the command 57 message
        // below tells the open screen, which then lists the coach on the seats.
        http("live/setVoiceUsaer", "10001", "voice_id", "10001", "touid", "10005", "wheat_id", "3", "type", "1");
        LiveAgreeBean agree = new LiveAgreeBean();
        agree.setStatus("1");
        agree.setToUserId("10005");
        post(new LiveJsonBean("57", GsonUtils.toJson(agree)));
        waitUntil(() -> find(a.findViewById(R.id.centerLrcv), "小鱼陪玩") != null
                && find(a.findViewById(R.id.centerLrcv), "星河") != null);
        click(a.findViewById(R.id.greatLl));
        Dialog d = fragmentDialog(a, "ApplyLevelDialogFragment");
        waitUntil(() -> d.findViewById(R.id.dispatchTv).getVisibility() == View.VISIBLE);
        click(d.findViewById(R.id.dispatchTv));
        waitUntil(() -> find(d.findViewById(R.id.progressRv), "小鱼陪玩") != null);
        // The selection box is looked up inside the coach's own row, because every row of the list
        // carries a view with the same id.
        click(row(find(d.findViewById(R.id.progressRv), "小鱼陪玩")).findViewById(R.id.seleteIv));
        click(d.findViewById(R.id.dispatchConfirmTv));
        waitUntil(() -> find(d.findViewById(R.id.onlineRv), "大老板") != null);
        click(row(find(d.findViewById(R.id.onlineRv), "大老板")).findViewById(R.id.dispatchTv));
        waitUntil(() -> "派单成功".equals(ShadowToast.getTextOfLatestToast()));

        // Read back as the boss, the bill for the one dispatched coach totals 20 and lists 10005
        // first. The dialog must also have closed once the dispatch went through.
        JSONObject bill = http("live/getConfirmOrder", "10004", "voice_id", "10001", "order_id", orderId).getJSONObject(0);
        assertEquals("20", bill.getString("total"));
        assertEquals("10005", bill.getJSONArray("list").getJSONObject(0).getString("user_id"));
        assertTrue(!d.isShowing());
    }

    /** My dispatch room with an open order and applicants for the guest seat, with my list of applications open. */
    private LiveRoomActivity applicationsInMyDispatchRoom(String... applicants) {
        http("live/createLive", "10001", "title", "星河派单", "announcement", "", "avatar", "", "voice_type", "1",
                "voice_bg", "1", "lat", "", "lon", "");
        http("live/createOrder", "10001", "voice_id", "10001", "game_id", "1");
        for (String uid : applicants) {
            http("live/getVoiceInfo", uid, "voice_id", "10001");
            http("live/addWheatUser", uid, "voice_id", "10001", "wheat_id", "2");
        }
        LiveRoomActivity a = enter("10001");
        waitUntil(() -> "正在派单".contentEquals(((TextView) a.findViewById(R.id.paidanTv)).getText()));
        click(a.findViewById(R.id.roomer_mic_mcv));
        waitUntil(() -> "星河".contentEquals(((TextView) a.findViewById(R.id.roomer_mic_mcv).findViewById(R.id.nameTv)).getText()));
        click(a.findViewById(R.id.greatLl));
        Dialog d = fragmentDialog(a, "ApplyLevelDialogFragment");
        // Waiting until the item count matches the number of applicants keeps callers from reading
        // a half-filled list.
        waitUntil(() -> ((RecyclerView) d.findViewById(R.id.applyRv)).getAdapter().getItemCount() == applicants.length);
        return a;
    }

    @Test
    public void theApplicationListComesBackRecreatedWithItsOrder() {
        LiveRoomActivity a = applicationsInMyDispatchRoom("10004");
        Dialog d = fragmentDialog(a, "ApplyLevelDialogFragment");
        waitUntil(() -> find(d.findViewById(R.id.applyRv), "大老板") != null);
        assertEquals(View.VISIBLE, d.findViewById(R.id.dispatchTv).getVisibility());

        // recreated, as on a rotation: the list and its order come back
        a.recreate();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        waitUntil(() -> find(again.findViewById(R.id.applyRv), "大老板") != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.dispatchTv).getVisibility());
    }

    @Test
    public void nineSelectedApplicantsAreNotAllSeatedButAreAllRefused() {
        String[] nine = {"10002", "10003", "10004", "10005", "10006", "10007", "10008", "10009", "10011"};
        Dialog d = fragmentDialog(applicationsInMyDispatchRoom(nine), "ApplyLevelDialogFragment");
        RecyclerView list = d.findViewById(R.id.applyRv);
        for (int i = 0; i < nine.length; i++) {
            // Scrolling first makes sure row i is laid out before it is looked up, since nine rows
            // may not all fit on the phone-sized screen.
            list.scrollToPosition(i);
            click(row(list, i).findViewById(R.id.seleteIv));
        }

        // the bulk buttons, below the list (whose rows have buttons of the same ids)
        View buttons = d.findViewById(R.id.btLl);
        click(buttons.findViewById(R.id.agreeTv));
        // With nine selected, agree-all is turned down with this toast. waitForAnswers then lets
        // any requests finish before the seated list is counted.
        assertEquals("最多上麦8人", ShadowToast.getTextOfLatestToast());
        waitForAnswers();
        // only I am seated, on the host seat
        assertEquals(1, http("live/getVoiceEvenList", "10001", "voice_id", "10001", "status", "1").size());

        click(buttons.findViewById(R.id.rejectTv));
        // Refusing is checked on the server by polling until no application with status 0 is left.
        waitUntil(() -> http("live/getVoiceEvenList", "10001", "voice_id", "10001", "status", "0").isEmpty());
        // the emptied list gives way to its placeholder
        waitUntil(() -> d.findViewById(R.id.no_data_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theBossConfirmsTheOrderAndPays() {
        // room 10010 has an order for two coaches whose boss is me
        LiveRoomActivity a = enter("10010");
        waitUntil(() -> "正在派单".contentEquals(((TextView) a.findViewById(R.id.paidanTv)).getText()));
        // Command 123 with my user id as payload is what brings up the confirm dialog for me as
        // the boss.
        post(new LiveJsonBean("123", "10001"));
        Dialog d = fragmentDialog(a, "ConfirmOrderDialogFragment");
        waitUntil(() -> find(d.findViewById(R.id.recyclerView), "阿杰") != null);
        // The two coaches on the order add up to 40, and after confirming, my balance must read
        // 960.
        assertEquals("合计：40钻石", ((TextView) d.findViewById(R.id.totalTv)).getText().toString());
        assertTrue(find(d.findViewById(R.id.recyclerView), "青柚") != null);

        click(d.findViewById(R.id.confirmTv));
        waitUntil(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(960, http("main/getUserInfo", "10001").getJSONObject(0).getIntValue("coin"));
    }

    @Test
    public void aListenerAsksForTheGuestSeatToOrder() {
        LiveRoomActivity a = enter("10010");
        click(a.findViewById(R.id.orderIv));
        // The order button here shows a plain dialog rather than a tagged fragment, so it is taken
        // as the latest dialog shown.
        Dialog apply = ShadowDialog.getLatestDialog();
        assertEquals("申请点单", ((TextView) apply.findViewById(R.id.applyTv)).getText().toString());
        click(apply.findViewById(R.id.applyLl));
        // The application lands on the server as an entry with status 0 for the room; the raw JSON
        // text is searched for my id.
        waitUntil(() -> http("live/getVoiceEvenList", "10010", "voice_id", "10010", "status", "0").toString().contains("10001"));
        assertTrue(!apply.isShowing());
    }
}
