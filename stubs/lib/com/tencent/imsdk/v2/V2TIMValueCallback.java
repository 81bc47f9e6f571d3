/* Stand-in for Tencent IM SDK v2 V2TIMValueCallback (not served here). */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
