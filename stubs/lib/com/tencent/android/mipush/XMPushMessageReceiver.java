/* Stand-in for Tencent push's Xiaomi channel XMPushMessageReceiver (not served here): the MiPush receiver base. */
package com.tencent.android.mipush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class XMPushMessageReceiver extends PushMessageReceiver {
}
