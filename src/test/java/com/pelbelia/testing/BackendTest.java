package com.pelbelia.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbelia.common.CommonAppConfig;
import com.zalrenix.cpdd.activity.LauncherActivity2;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
}
