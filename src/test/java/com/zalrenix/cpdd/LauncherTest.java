/*
 * Checks the launcher's login path: with the stored login cleared, the launcher must finish, start
 * MainActivity and leave uid 10001, nicknamed 星河, as the current user.
 */
package com.zalrenix.cpdd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.testing.BackendTest;
import com.zalrenix.cpdd.activity.LauncherActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends BackendTest {

    @Test
    public void launcherLogsInThenOpensMainActivity() {
        // Clearing the stored login makes the launcher log in again instead of reusing the session
        // the base class's setup left behind.
        CommonAppConfig.getInstance().setLoginInfo("", "");
        LauncherActivity2 launcher = Robolectric.buildActivity(LauncherActivity2.class).setup().get();
        waitUntil(launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", CommonAppConfig.getInstance().getUid());
        assertEquals("星河", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
    }
}
