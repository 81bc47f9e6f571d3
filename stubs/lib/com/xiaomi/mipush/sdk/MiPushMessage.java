/* Stand-in for the Xiaomi MiPush SDK's MiPushMessage (not served here): a pushed message; no member is read. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
}
