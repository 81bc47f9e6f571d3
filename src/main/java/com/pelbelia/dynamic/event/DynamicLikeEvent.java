package com.pelbelia.dynamic.event;

/**
 * A post was liked or unliked; source is the class name of the screen that did it.
 */
public class DynamicLikeEvent {

    private final String mSource;
    private final String mDynamicId;
    private final int mIsLike;
    private final String mLikesNum;

    public DynamicLikeEvent(String source, String dynamicId, int isLike, String likesNum) {
        mSource = source;
        mDynamicId = dynamicId;
        mIsLike = isLike;
        mLikesNum = likesNum;
    }

    /**
     * True when the event came from the given class, which has updated itself already.
     */
    public boolean compare(String sourceClassName) {
        return sourceClassName != null && sourceClassName.equals(mSource);
    }

    public String getDynamicId() {
        return mDynamicId;
    }

    public int getIsLike() {
        return mIsLike;
    }

    public String getLikesNum() {
        return mLikesNum;
    }
}
