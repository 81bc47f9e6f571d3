/* Stand-in for Tencent IM SDK v2 V2TIMGroupMemberInfo (not served here): the sender of a group message. */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
}
