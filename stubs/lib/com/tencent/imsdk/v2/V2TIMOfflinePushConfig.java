/* Stand-in for Tencent IM SDK v2 V2TIMOfflinePushConfig (not served here): a vendor push certificate id and token. */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMOfflinePushConfig implements Serializable {

    private final long mBusinessID;
    private final String mToken;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        mBusinessID = businessID;
        mToken = token;
    }

    public long getBusinessID() {
        return mBusinessID;
    }

    public String getToken() {
        return mToken;
    }
}
