/* Stand-in for Tencent IM SDK v2 V2TIMOfflinePushConfig (not served here): a vendor push certificate id and
 * token, handed to V2TIMOfflinePushManager; nothing here reads them back. */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMOfflinePushConfig implements Serializable {

    public V2TIMOfflinePushConfig(long businessID, String token) {
    }
}
