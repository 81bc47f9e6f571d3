/*
 * Runs the real room screen against the backend. The tests cover entering and leaving room 10003,
 * sending a chat message and opening its sender's card, the exit menu, and minimising with and
 * without overlay permission. They also cover a reused chat row, a parcel round trip of the
 * float-window model, and the order broadcast refreshing the order panel. Backend state is checked
 * through the shared http helper, and the floating room is found among the window manager's views.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.live.agora.adapter.LiveMessageAdapter;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.bean.RoomVoiceFloatWindowParamModel;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.main.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** Enter and leave, room chat, exit menu and the floating room, through the real room screen. */
public class LiveRoomTest extends LiveTestBase {

    @Test
    public void enterShowsHostSeatsAndJoinMessageThenLeaveQuitsTheGroup() {
        // Entering shows the host 甜甜, the title, the room id and a member count of 5. Seat 1 holds
        // 橘子汽水, seat 2 is empty with "申请上麦", and the chat lists the current user 星河 joining.
        LiveRoomActivity a = enter("10003");
        waitUntil(() -> "甜甜".contentEquals(((TextView) a.findViewById(R.id.roomer_mic_mcv).findViewById(R.id.nameTv)).getText()));
        assertEquals("周末交友派对", ((TextView) a.findViewById(R.id.header_name)).getText().toString());
        assertEquals("ID：66003", ((TextView) a.findViewById(R.id.tv_room_id)).getText().toString());
        waitUntil(() -> "5".contentEquals(((TextView) a.findViewById(R.id.numTv)).getText()));
        assertEquals("橘子汽水", ((TextView) a.findViewById(R.id.first_mic_mcv).findViewById(R.id.nameTv)).getText().toString());
        assertEquals("申请上麦", ((TextView) a.findViewById(R.id.second_mic_mcv).findViewById(R.id.nameTv)).getText().toString());
        assertNotNull(find(a.findViewById(R.id.view_live_msg_list), "星河"));

        // Back leaves the room: the activity finishes and the backend user list drops from 5 to 4.
        a.onBackPressed();
        waitUntil(() -> http("live/getVoiceUserList", "10003", "id", "10003").size() == 4);
        assertTrue(a.isFinishing());
        // the exit answer reaches the app, which then leaves the group
        waitForAnswers();
        // Quitting the group again must fail. A nonzero error code shows the app has already left
        // it.
        int[] error = {0};
        V2TIMManager.getInstance().quitGroup("@TGS#10003", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                error[0] = code;
            }
        });
        waitUntil(() -> error[0] != 0);
    }

    @Test
    public void chatMessageIsListedAndItsAvatarOpensTheSendersCard() {
        LiveRoomActivity a = enter("10003");
        click(a.findViewById(R.id.imTv));
        Dialog input = fragmentDialog(a, "MsgInputDialogFragment");
        ((EditText) input.findViewById(R.id.msg_ed)).setText("  大家好  ");
        click(input.findViewById(R.id.msg_send));
        waitUntil(() -> find(a.findViewById(R.id.view_live_msg_list), "大家好") != null);
        // The row is the text view's grandparent. Its avatar opens the sender's card, which for
        // the user's own message keeps the bottom bar invisible.
        View row = (View) find(a.findViewById(R.id.view_live_msg_list), "大家好").getParent().getParent();
        click(row.findViewById(R.id.textIv));
        Dialog card = fragmentDialog(a, "UserInfoDialogFragment");
        waitUntil(() -> "星河".contentEquals(((TextView) card.findViewById(R.id.nameTv)).getText()));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.bottomLl).getVisibility());
    }

    @Test
    public void exitMenuQuitsTheRoom() {
        LiveRoomActivity a = enter("10003");
        // The back icon opens a menu with share and exit. Exit closes the menu, finishes the room
        // and removes the user on the backend.
        click(a.findViewById(R.id.backIv));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(menu.findViewById(R.id.shareLl));
        click(menu.findViewById(R.id.outLl));
        assertFalse(menu.isShowing());
        assertTrue(a.isFinishing());
        waitUntil(() -> http("live/getVoiceUserList", "10003", "id", "10003").size() == 4);
    }

    @Test
    public void minimiseWithoutOverlayPermissionAsksAndCancelLeaves() {
        LiveRoomActivity a = enter("10003");
        // Overlay permission is not granted here, so minimising asks first. Cancelling that dialog
        // closes the room instead of floating it.
        click(a.findViewById(R.id.topIv));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.small_window_tip),
                ((TextView) ask.findViewById(R.id.content_text_tv)).getText().toString());
        assertEquals(a.getString(R.string.close_the_room),
                ((TextView) ask.findViewById(R.id.cancel_text_tv)).getText().toString());
        click(ask.findViewById(R.id.cancel_text_tv));
        assertTrue(a.isFinishing());
        assertFalse(ask.isShowing());
    }

    @Test
    public void minimiseWithOverlayPermissionFloatsTheRoomOverTheMainScreen() {
        // The main screen is opened first, because the floating room's tap starts the room again
        // from it.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ShadowSettings.setCanDrawOverlays(true);
        LiveRoomActivity first = enter("10003");
        click(first.findViewById(R.id.topIv));
        // With permission, minimising finishes the room and adds the floating view.
        assertTrue(first.isFinishing());
        assertNotNull(floatingRoom());
        // The finished first room is torn down before the floating view is tapped.
        destroyFinished();
        click(floatingRoom());
        // The reopen intent carries the room as channelId "10003".
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals("10003", reopen.getStringExtra("channelId"));
        LiveRoomActivity again = open(LiveRoomActivity.class, reopen);
        // Reopening removes the floating view, and the user is still in the room on the backend.
        assertNull(floatingRoom());
        waitForAnswers();
        assertFalse(again.isFinishing());
        assertTrue(inRoom10003());

        click(again.findViewById(R.id.topIv));
        destroyFinished();
        // Closing from the floating view's close icon removes the view and makes the user leave
        // the room on the backend.
        click(floatingRoom().findViewById(R.id.floatCloseIv));
        assertNull(floatingRoom());
        waitUntil(() -> !inRoom10003());
    }

    private static boolean inRoom10003() {
        // Whether user 10001 appears in room 10003's voice user list.
        return http("live/getVoiceUserList", "10003", "id", "10003").stream()
                .anyMatch(x -> "10001".equals(((com.alibaba.fastjson.JSONObject) x).getString("user_id")));
    }

    /** The floating room over the app, or null. */
    private static View floatingRoom() {
        // Scans the views the shadow window manager holds and returns the first that contains
        // floatRoomIv.
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (v.findViewById(R.id.floatRoomIv) != null) {
                return v;
            }
        }
        return null;
    }

    private static V2TIMMessage custom(String command, Object message) {
        // A null command gives an empty payload. Otherwise the message is serialised with
        // fastjson, wrapped with its command in a LiveJsonBean, turned into JSON by Gson and
        // encoded as UTF-8.
        String json = command == null ? "" : GsonUtils.toJson(new LiveJsonBean(command, JSON.toJSONString(message)));
        return V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aReusedChatRowShowsOnlyTheNewMessageAndSender() {
        LiveRoomActivity a = enter("10003");
        // Every decoration, serialised as the user_shop text of the decorated sender.
        String shop = JSON.toJSONString(allDecorations());
        LiveMessageAdapter adapter = new LiveMessageAdapter(Arrays.asList(
                custom("1150", Map.of("user", Map.of("user_nickname", "大老板"), "to_user_list", Map.of("user_nickname", "甜甜"),
                        "gift_name", "玫瑰", "gift_num", "1")),
                V2TIMManager.getMessageManager().createTextMessage("大家好"),
                custom("62", Map.of("wheat_type", 2, "wheat_id", 3)),
                custom(null, null),
                custom("9999", Map.of("content", "晚上好", "user_shop", shop)),
                custom("9999", Map.of("content", "我来了"))));
        RecyclerView list = a.findViewById(R.id.view_live_msg_list);
        // One holder of view type 0 is rebound to each message in turn, so each check below
        // catches state left over from the previous binding.
        BaseViewHolder row = adapter.createViewHolder(list, 0);

        // a gift row, then a plain text message; a ban notice, then an empty payload
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // A plain text after a gift row hides the gift section.
        assertEquals(View.GONE, row.getView(R.id.giftLl).getVisibility());
        adapter.bindViewHolder(row, 2);
        adapter.bindViewHolder(row, 3);
        // An empty payload after the "62" notice hides the away section.
        assertEquals(View.GONE, row.getView(R.id.awayLl).getVisibility());

        // a decorated sender, then one without shop data
        adapter.bindViewHolder(row, 4);
        // A sender with shop data shows the vip icon.
        assertEquals(View.VISIBLE, row.getView(R.id.vipIv).getVisibility());
        adapter.bindViewHolder(row, 5);
        // A sender without shop data must not keep the previous decorations. The target avatar is
        // invisible, vip, level and medal are gone, and the name is white again.
        assertEquals(View.INVISIBLE, row.getView(R.id.textIvTo).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.vipIv).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.levelFl).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.medalIv).getVisibility());
        assertEquals(a.getColor(R.color.white), ((TextView) row.getView(R.id.textNameTv)).getCurrentTextColor());
    }

    @Test
    public void theFloatingRoomParametersSurviveAParcel() {
        RoomVoiceFloatWindowParamModel model = new RoomVoiceFloatWindowParamModel();
        // voice_id and voice_uid are read back through getRoomId and getUserId.
        model.setVoice_id("10003");
        model.setVoice_uid("10003");
        model.setLive_in(1);
        model.setLuck("66003");
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds the parcel so the CREATOR reads from its start.
        parcel.setDataPosition(0);
        RoomVoiceFloatWindowParamModel copy = RoomVoiceFloatWindowParamModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("10003", copy.getRoomId());
        assertEquals("10003", copy.getUserId());
        assertEquals(1, copy.getLive_in());
        assertEquals("66003", copy.getLuck());
    }

    @Test
    public void theOrderBroadcastRefreshesTheOrderPanel() {
        // Room 10002 starts with "暂无派单" in the order panel.
        LiveRoomActivity a = enter("10002");
        TextView paidan = a.findViewById(R.id.paidanTv);
        waitUntil(() -> "暂无派单".contentEquals(paidan.getText()));
        http("live/createOrder", "10002", "voice_id", "10002", "game_id", "1", "level_name", "王者", "sex", "1", "des", "来个大神");
        // Command "122" arrives with an empty payload. The panel's new text and note must
        // therefore come from a fresh request for the order just created.
        receive("122", "");
        waitUntil(() -> "正在派单".contentEquals(paidan.getText()));
        assertEquals("备注：来个大神", ((TextView) a.findViewById(R.id.paidanDetaiTv2)).getText().toString());
    }
}
