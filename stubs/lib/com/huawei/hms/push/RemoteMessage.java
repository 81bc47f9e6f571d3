/* Stand-in for Huawei HMS Push RemoteMessage (not served here): a received push message; no member is read. */
package com.huawei.hms.push;

public class RemoteMessage {
}
