/* Stand-in for Tencent IM SDK v2 V2TIMMessage (not served here): one text or custom message with its
 * sender's id, nickname and avatar, its peer (getUserID, one-to-one) or group (getGroupID). */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    String msgID;
    String sender;
    String nickName;
    String faceUrl;
    String receiver;
    String groupID;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** One-to-one messages: the other party (the receiver of an own message, else the sender); null in a group. */
    public String getUserID() {
        if (groupID != null || receiver == null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public int getElemType() {
        if (textElem != null) {
            return V2TIM_ELEM_TYPE_TEXT;
        }
        return customElem != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
