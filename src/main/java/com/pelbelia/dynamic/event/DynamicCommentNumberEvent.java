/*
 * Immutable message carrying a post id and its new comment count as a string; the detail screen
 * posts it after a comment is added.
 */
package com.pelbelia.dynamic.event;

/**
 * A post's comment count changed to num.
 */
public class DynamicCommentNumberEvent {

    private final String mId;
    private final String mNum;

    public DynamicCommentNumberEvent(String id, String num) {
        mId = id;
        mNum = num;
    }

    public String getId() {
        return mId;
    }

    public String getNum() {
        return mNum;
    }
}
