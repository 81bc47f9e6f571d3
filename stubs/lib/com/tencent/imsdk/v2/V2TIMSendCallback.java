/* Stand-in for Tencent IM SDK v2 V2TIMSendCallback (not served here): a value callback with upload progress. */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {

    void onProgress(int progress);
}
