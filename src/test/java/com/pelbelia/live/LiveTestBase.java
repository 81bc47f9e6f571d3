package com.pelbelia.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Room-test helpers: a phone-sized screen, permissions granted, the backend called as any user, views found by text. */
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
            c.pause().stop().destroy();
        }
        RtcEngine.destroy();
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

    /** Calls the backend as user uid; returns info (code must be 0). */
    protected static JSONArray http(String method, String uid, String... keyValues) {
        try {
            StringBuilder q = new StringBuilder("uid=" + uid);
            for (int i = 0; i < keyValues.length; i += 2) {
                q.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(sServer.url() + "/api/" + method + "?" + q).openConnection();
            try (InputStream in = con.getInputStream()) {
                com.alibaba.fastjson.JSONObject body = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                assertTrue(body.getString("msg"), body.getIntValue("code") == 0);
                Object info = body.get("info");
                return info instanceof JSONArray ? (JSONArray) info : new JSONArray();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A room message from someone else arrives: command with its payload. */
    protected static void receive(String command, String message) {
        String json = GsonUtils.toJson(new LiveJsonBean(command, message));
        EventBus.getDefault().post(new EventNews(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8))));
        idle();
    }

    /** The first shown view under root whose text is text. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    protected static void click(View v) {
        assertTrue("no view", v != null);
        v.performClick();
        idle();
    }

    /** The dialog of the shown fragment tagged tag (an AbsDialogFragment's class name). */
    protected static Dialog fragmentDialog(FragmentActivity a, String tag) {
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return ((androidx.fragment.app.DialogFragment) f).getDialog();
    }
}
