/* Stand-in for the Xiaomi MiPush SDK's PushMessageReceiver (not served here): the receiver base whose
 * callbacks the MiPush client calls. No push client runs here, so broadcasts carry nothing to dispatch. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
