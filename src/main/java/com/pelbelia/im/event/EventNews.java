package com.pelbelia.im.event;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A group message for the room screen: one received from a joined group, or one the user sent.
 */
public class EventNews {

    private V2TIMMessage mV2TIMMessage;

    public EventNews(V2TIMMessage v2TIMMessage) {
        mV2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return mV2TIMMessage;
    }
}
