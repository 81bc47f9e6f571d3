package com.pelbelia.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the tests that run against the backend replacement: one server per JVM, reset before each
 * test, the app pointed at it and logged in as the seed's current user.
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
        final boolean[] done = {false};
        CommonHttpUtil.login(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                JSONObject obj = JSON.parseObject(info[0]);
                CommonAppConfig.getInstance().setLoginInfo(obj.getString("id"), obj.getString("token"));
                CommonAppConfig.getInstance().setUserBean(JSON.toJavaObject(obj, UserBean.class));
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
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
}
