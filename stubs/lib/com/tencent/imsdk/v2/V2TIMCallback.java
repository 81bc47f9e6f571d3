/* Stand-in for Tencent IM SDK v2 V2TIMCallback (not served here). */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
