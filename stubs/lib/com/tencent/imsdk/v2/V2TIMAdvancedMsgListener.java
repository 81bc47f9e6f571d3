/* Stand-in for Tencent IM SDK v2 V2TIMAdvancedMsgListener (not served here): every new message that others
 * send to the logged-in user or to a group it has joined. */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
