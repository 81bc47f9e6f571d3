/*
 * Exercises the IM screens against the test backend. It covers the paid chat video following the
 * activity lifecycle, a text message sent from the chat screen, and the room's own custom group
 * messages returning as EventNews. The test instance subscribes to EventBus only in the group test
 * and collects events in mEvents.
 */
package com.pelbelia.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.im.activity.ChatRoomActivity;
import com.pelbelia.im.activity.ChatVideoPayActivity;
import com.pelbelia.im.event.EventNews;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.testing.BackendTest;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImTest extends BackendTest {

    /**
     * Filled by onEvent only while the group test has this instance registered.
     */
    private final List<Object> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(EventNews e) {
        mEvents.add(e);
    }

    /** The video plays with its cover until prepared, pauses and resumes with the screen. */
    @Test
    public void videoPlaysAndFollowsTheScreen() {
        // The host exists only to run the static launcher and capture the intent it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatVideoPayActivity.showChatVideoPayActivity(host, "http://127.0.0.1/v.mp4", new File("/tmp/cover.png"));
        ActivityController<ChatVideoPayActivity> c = Robolectric.buildActivity(ChatVideoPayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        VideoView video = c.get().findViewById(R.id.video_container).findViewById(R.id.video_view);
        View cover = c.get().findViewById(R.id.cover);
        ShadowVideoView sv = shadowOf(video);
        // The URL given to showChatVideoPayActivity reaches the VideoView unchanged, and playback
        // starts during setup.
        assertEquals("http://127.0.0.1/v.mp4", sv.getVideoPath());
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The test fires the stored prepared listener itself. Once prepared, the cover is hidden.
        sv.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, cover.getVisibility());
        // Pausing the activity pauses the video and resuming plays it again. A full teardown
        // leaves the view stopped.
        c.pause();
        assertFalse(video.isPlaying());
        c.resume();
        assertTrue(video.isPlaying());
        c.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, sv.getCurrentVideoState());
    }

    /** The conversation's messages are listed and a sent text appears in it. */
    @Test
    public void sentTextAppearsInConversation() {
        // Logged in as 10002, the test sends "在吗" to 10001, so that conversation already has a
        // message when the chat opens.
        V2TIMManager.getInstance().login("10002", "", null);
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("在吗"),
                "10001", null, 0, false, null, null);
        // Runs pending work so the send finishes before the chat screen loads its history.
        idle();
        UserBean user = new UserBean();
        user.setId("10002");
        user.setUserNiceName("漂流瓶");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChatRoomActivity.forward(host, user, false, false, true, true);
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() >= 1);
        // The sent message must land at index before, which is the position read back after
        // layout.
        int before = list.getAdapter().getItemCount();
        ((EditText) chat.findViewById(R.id.chatEt)).setText("你好呀");
        chat.findViewById(R.id.sendTv).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
        // The list needs a measure and layout before the layout manager has a view at a given
        // position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView last = list.getLayoutManager().findViewByPosition(before).findViewById(R.id.msgTv);
        assertEquals("你好呀", last.getText().toString());
        // Sending clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.chatEt)).getText().toString());
        // Although this test logged in as 10002, the IM session ends logged in as 10001.
        assertEquals("10001", V2TIMManager.getInstance().getLoginUser());
    }

    /** The room's group messages: own custom messages come back as EventNews with the sender's name. */
    @Test
    public void groupCustomMessagesArePostedWithTheSendersName() {
        // The test starts logged in as 10002, yet the message checked below must carry 10001 as
        // sender and the app user's nickname.
        V2TIMManager.getInstance().login("10002", "", null);
        EventBus.getDefault().register(this);
        try {
            boolean[] joined = {false};
            ImMessageUtil.getInstance().joinGroup("room-im-test", new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    joined[0] = true;
                }

                // Left empty, so a failed join just leaves joined false.
                @Override
                public void onError(int code, String desc) {
                }
            });
            waitUntil(() -> joined[0]);
            // The message is sent to the joined group, and the test then waits for exactly one
            // EventNews.
            ImMessageUtil.getInstance().createSendGroupCustomMessage("{\"command\":\"9999\"}", "room-im-test");
            waitUntil(() -> mEvents.size() == 1);
            V2TIMMessage sent = ((EventNews) mEvents.get(0)).getV2TIMMessage();
            // The custom element's bytes decode back to the exact JSON that was sent.
            assertEquals("{\"command\":\"9999\"}", new String(sent.getCustomElem().getData()));
            assertEquals("10001", sent.getSender());
            assertFalse(sent.getNickName().isEmpty());
            assertEquals(CommonAppConfig.getInstance().getUserBean().getUserNiceName(), sent.getNickName());
        } finally {
            // Unregistering in finally keeps this instance off the default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
    }
}
