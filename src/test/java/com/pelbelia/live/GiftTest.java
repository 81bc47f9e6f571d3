/*
 * Drives the gift flow in a real room screen. The panel sends the picked gift, the coin balance
 * drops, the banner shows sender, recipient and count, and the ranking moves. It also checks a
 * refused send and a gift message with more recipients than the banner area shows at once. Ranking
 * is read straight from the backend through the shared http helper.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.im.event.EventNews;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Gifts: the panel sends to the picked seat, the server takes the coins, the room shows the banner. */
public class GiftTest extends LiveTestBase {

    /** My place (1-based) in room 10002's day ranking, 0 if absent. */
    private static int myRank() {
        // Rows come back in ranking order, so index i is place i + 1. For example, the user at
        // index 2 ranks 3rd.
        JSONArray rows = http("live/getRecommendList", "10001", "voice_id", "10002", "type", "day");
        for (int i = 0; i < rows.size(); i++) {
            if ("10001".equals(rows.getJSONObject(i).getString("id"))) {
                return i + 1;
            }
        }
        return 0;
    }

    private static Dialog openPanel(LiveRoomActivity a) {
        click(a.findViewById(R.id.giftIv));
        Dialog d = fragmentDialog(a, "ChatGiftDialogFragment");
        // Waits until the gift list holds 爱心 and the recipient list has two entries. It then
        // selects 爱心 by clicking the item that contains its label.
        waitUntil(() -> find(d.findViewById(R.id.giftRv), "爱心") != null
                && ((androidx.recyclerview.widget.RecyclerView) d.findViewById(R.id.userRv)).getAdapter().getItemCount() == 2);
        click((View) find(d.findViewById(R.id.giftRv), "爱心").getParent());
        return d;
    }

    @Test
    public void sendingAGiftDeductsCoinsShowsTheBannerAndMovesTheRanking() {
        // Before any gift, this user ranks 3rd for the day.
        assertEquals(3, myRank());
        LiveRoomActivity a = enter("10002");
        Dialog d = openPanel(a);
        assertEquals("1000", ((TextView) d.findViewById(R.id.coinTv)).getText().toString());

        click(d.findViewById(R.id.sendTv));
        // The send costs 52 coins (1000 − 948), and the panel shows the new balance.
        waitUntil(() -> "948".contentEquals(((TextView) d.findViewById(R.id.coinTv)).getText()));
        View banners = a.findViewById(R.id.gift_item_first);
        // The banner shows the recipient 阿九主持, the sender 星河 and a count of 1.
        waitUntil(() -> find(banners, "阿九主持") != null);
        assertNotNull(find(banners, "星河"));
        assertNotNull(find(banners, "1"));
        // The gift lifts this user from 3rd to 2nd place.
        assertEquals(2, myRank());

        // a second send within the stay adds to the same banner; when it ends the chat lists the total
        click(d.findViewById(R.id.sendTv));
        // The count in the existing banner goes to 2, so no new banner is created.
        waitUntil(() -> find(banners, "2") != null);
        // Advancing the main looper's clock by 4 seconds runs past the banner's stay. The banner
        // leaves, and the chat gets a line with the total, " 爱心X2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(find(banners, "阿九主持"));
        assertNotNull(find(a.findViewById(R.id.view_live_msg_list), " 爱心X2"));
    }

    @Test
    public void tooFewCoinsShowsTheServerMessageAndSendsNothing() {
        LiveRoomActivity a = enter("10002");
        Dialog d = openPanel(a);
        // 火箭 costs more than the 1000 coins held, so the server refuses the send.
        click((View) find(d.findViewById(R.id.giftRv), "火箭").getParent());
        click(d.findViewById(R.id.sendTv));
        waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the balance is unchanged and no banner appears.
        assertEquals("1000", ((TextView) d.findViewById(R.id.coinTv)).getText().toString());
        assertNull(find(a.findViewById(R.id.gift_item_first), "阿九主持"));
    }

    @Test
    public void moreBannersThanSlotsWaitTheirTurn() {
        LiveRoomActivity a = enter("10002");
        // A hand-built gift message with four recipients, where 星河 comes last.
        String gift = "{\"user\":{\"user_id\":\"10004\",\"user_nickname\":\"大老板\"},\"gift_id\":4,\"gift_name\":\"跑车\","
                + "\"gift_num\":\"1\",\"to_user_list\":[{\"user_id\":\"10002\",\"user_nickname\":\"阿九主持\"},"
                + "{\"user_id\":\"10005\",\"user_nickname\":\"小鱼陪玩\"},{\"user_id\":\"10006\",\"user_nickname\":\"夜猫子\"},"
                + "{\"user_id\":\"10001\",\"user_nickname\":\"星河\"}]}";
        // The payload is wrapped under command "150", serialised with Gson and posted directly as
        // EventNews, as if it came from the IM group.
        byte[] data = GsonUtils.toJson(new LiveJsonBean("150", gift)).getBytes(StandardCharsets.UTF_8);
        EventBus.getDefault().post(new EventNews(V2TIMManager.getMessageManager().createCustomMessage(data)));
        idle();
        View banners = a.findViewById(R.id.gift_item_first);
        // The third recipient, 夜猫子, is shown while the fourth waits for a free slot.
        assertNotNull(find(banners, "夜猫子"));
        assertNull(find(banners, "星河"));
        // After 4 seconds the first banners expire, 星河 takes a slot, and 阿九主持 has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(find(banners, "星河"));
        assertNull(find(banners, "阿九主持"));
    }
}
