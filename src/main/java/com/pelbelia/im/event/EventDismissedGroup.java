package com.pelbelia.im.event;

/**
 * An IM group was dismissed by its owner.
 */
public class EventDismissedGroup {

    private String mGroupId;

    public EventDismissedGroup(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupId() {
        return mGroupId;
    }
}
