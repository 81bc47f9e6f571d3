package com.pelbelia.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.pelbelia.common.CommonAppConfig;
import com.zalrenix.cpdd.activity.LauncherActivity2;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the tests that run against the backend replacement: one server per JVM, reset before each
 * test, the app pointed at it and logged in as the seed's current user; the helpers the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected static BackendServer sServer;

    @Before
    public void startBackend() throws Exception {
        if (sServer == null) {
            sServer = BackendServer.start(0);
        } else {
            sServer.reset();
        }
        System.setProperty("server.host", sServer.url());
        CommonAppConfig.HOST = sServer.url();
        // the app's own start logs the current user in
        LauncherActivity2 launcher = Robolectric.buildActivity(LauncherActivity2.class).setup().get();
        waitUntil(launcher::isFinishing);
        shadowOf(launcher).getNextStartedActivity();
    }

    /** Runs what is posted to the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (answers arrive from OkHttp threads); 10 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no request is under way, then runs the answers the app was handed. */
    protected static void waitForAnswers() {
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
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
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first shown view under root whose text is text, or null. */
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

    /** The row at position once the list has laid it out. */
    protected static View row(RecyclerView rv, int position) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next activity started from the given activity (may be null) or else from the app, or null. */
    protected static Intent nextStarted(Activity from) {
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
