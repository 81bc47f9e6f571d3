/* Stand-in for Tencent IM SDK v2 V2TIMGroupListener (not served here): group events for a member; only
 * the dismissal of a group the logged-in user has joined, which nothing here brings about. */
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }
}
