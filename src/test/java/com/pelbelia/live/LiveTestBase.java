package com.pelbelia.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.im.event.EventNews;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.testing.BackendTest;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.agora.rtc.RtcEngine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Room-test helpers: a phone-sized screen, permissions granted, rooms entered, room messages, clicks and dialogs. */
@Config(qualifiers = "w360dp-h780dp")
public abstract class LiveTestBase extends BackendTest {

    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Closes what a test opened: the screens (off the EventBus) and the voice channel. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : mControllers) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        RtcEngine.destroy();
    }

    /** Destroys the screens that finished, as the system does. */
    protected void destroyFinished() {
        for (ActivityController<?> c : mControllers) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        return c.get();
    }

    /** Opens room voiceId as the logged-in user and waits until the join message is listed. */
    protected LiveRoomActivity enter(String voiceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class).putExtra("channelId", voiceId);
        LiveRoomActivity a = open(LiveRoomActivity.class, intent);
        waitUntil(() -> find(a.getWindow().getDecorView(), "加入派对") != null);
        return a;
    }

    /** A room message from someone else arrives: command with its payload. */
    protected static void receive(String command, String message) {
        String json = GsonUtils.toJson(new LiveJsonBean(command, message));
        EventBus.getDefault().post(new EventNews(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8))));
        idle();
    }

    protected static void click(View v) {
        assertTrue("no view", v != null);
        v.performClick();
        idle();
    }

    /** A shop record with every decoration: headwear, noble badge, level 3, medal and a red name. */
    protected static Map<String, String> allDecorations() {
        String img = sServer.url() + "/img/shop.png";
        return Map.of("headwear_url", img, "noble_level_coin", img, "level_coin", img, "level", "3",
                "medal_url", img, "colors", "#ff0000");
    }

    /** The dialog of the shown fragment tagged tag (an AbsDialogFragment's class name). */
    protected static Dialog fragmentDialog(FragmentActivity a, String tag) {
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return ((androidx.fragment.app.DialogFragment) f).getDialog();
    }
}
