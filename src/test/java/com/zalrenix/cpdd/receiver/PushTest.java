/*
 * Drives the push callbacks of the Huawei service and the vivo and Xiaomi receivers directly, then
 * checks what they leave in SpUtil. Each vendor has its own token key, and a notification tap
 * leaves page index 2 under mainPageIndex. No backend is involved, so the plain Robolectric runner
 * and its test Application suffice.
 */
package com.zalrenix.cpdd.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelbelia.common.utils.SpUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zalrenix.cpdd.activity.LauncherActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Push tokens are stored (a failed registration keeps the last one); a notification tap leads to page 2. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** The registration result the MiPush client would deliver. */
    private static MiPushCommandMessage register(long code, String regId) {
        // Only the result code and the command arguments are overridden; the registration id
        // travels as the single argument.
        return new MiPushCommandMessage() {
            @Override
            public long getResultCode() {
                return code;
            }

            @Override
            public List<String> getCommandArguments() {
                return Collections.singletonList(regId);
            }
        };
    }

    @Test
    public void newTokensAreStoredAndAFailedRegistrationKeepsTheLast() {
        // create() runs the service's onCreate, so it is attached before onNewToken is called.
        Robolectric.buildService(MyHwService.class).create().get().onNewToken("hw-1");
        assertEquals("hw-1", SpUtil.getInstance().getStringValue("huaweiToken"));

        new MyVivoReceiver().onReceiveRegId(mApp, "vivo-1");
        assertEquals("vivo-1", SpUtil.getInstance().getStringValue("vivoToken"));

        new MyXMReceiver().onReceiveRegisterResult(mApp, register(0, "xm-1"));
        // A nonzero result code stands for a failed registration, so the stored token must still
        // be "xm-1".
        new MyXMReceiver().onReceiveRegisterResult(mApp, register(70000001, "xm-failed"));
        assertEquals("xm-1", SpUtil.getInstance().getStringValue("xiaomiToken"));
    }

    @Test
    public void notificationTapStoresPage2AndStartsLauncher() {
        new MyVivoReceiver().onNotificationMessageClicked(mApp, new UPSNotificationMessage());
        assertEquals(2, SpUtil.getInstance().getIntValue("mainPageIndex"));

        // Resetting to 0 makes the next assertion prove that the Xiaomi tap wrote 2 itself, rather
        // than the earlier vivo tap.
        SpUtil.getInstance().setIntValue("mainPageIndex", 0);
        new MyXMReceiver().onNotificationMessageClicked(mApp, new MiPushMessage());
        assertEquals(2, SpUtil.getInstance().getIntValue("mainPageIndex"));
        // The start is recorded on the Application because that is the context the receiver was
        // handed.
        Intent next = shadowOf(mApp).getNextStartedActivity();
        assertEquals(LauncherActivity2.class.getName(), next.getComponent().getClassName());
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
