/* Stand-in for Tencent IM SDK v2 V2TIMOfflinePushManager (not served here): remembers the push config
 * and answers success on the main thread. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    private V2TIMOfflinePushConfig mConfig;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        mConfig = config;
        V2TIMManager.getInstance().succeed(callback);
    }

    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return mConfig;
    }
}
