/* Stand-in for Tencent IM SDK v2 V2TIMOfflinePushManager (not served here): no offline push service runs
 * here, so setting the push config only answers success on the main thread. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager.getInstance().succeed(callback);
    }
}
