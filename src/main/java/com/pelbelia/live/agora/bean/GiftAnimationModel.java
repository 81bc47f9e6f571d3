/*
 * Holds one gift banner's sender, recipient and gift, and carries the banner state that
 * GiftIdentify needs. Several interface accessors alias plain fields: the GiftId pair shares
 * giftId, the UserId pair shares userId, and the SendGiftSize pair shares giftCount, so writing
 * through either name changes both. The running total, index, stay and refresh time have only
 * interface accessors. Banners order by refresh time, and clone gives an independent field copy
 * because every field is a primitive or a String.
 */
package com.pelbelia.live.agora.bean;

import com.pelbelia.live.agora.view.GiftIdentify;

/**
 * 礼物横幅数据: one sender, one recipient, one gift. The GiftIdentify "the" members are what
 * RewardLayout reads: gift id, sender id, the running count, this send's size and the times.
 */
public class GiftAnimationModel implements GiftIdentify, Cloneable {

    private int giftModel;
    private int userId;
    private String userAvatar;
    private String userNickname;
    private int to_user;
    private String toUserAvatar;
    private String toUserNickname;
    private int giftId;
    private String giftName;
    private String giftIcon;
    /** this send's count */
    private int giftCount;
    /** running total shown on the banner */
    private int theGiftCount;
    private int theCurrentIndex;
    /**
     * Starts at 3000 in every new model; only setTheGiftStay changes it.
     */
    private long theGiftStay = 3000;
    /**
     * Zero until set, so a banner that was never refreshed sorts before any refreshed one.
     */
    private long theLatestRefreshTime;

    public int getGiftModel() {
        return giftModel;
    }

    public void setGiftModel(int giftModel) {
        this.giftModel = giftModel;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * String getters turn null into an empty string; the int ids and counts default to zero.
     */
    public String getUserAvatar() {
        return userAvatar == null ? "" : userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickname() {
        return userNickname == null ? "" : userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getTo_user() {
        return to_user;
    }

    public void setTo_user(int to_user) {
        this.to_user = to_user;
    }

    public String getToUserAvatar() {
        return toUserAvatar == null ? "" : toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public String getToUserNickname() {
        return toUserNickname == null ? "" : toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName == null ? "" : giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon == null ? "" : giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * Same field as getGiftId; there is no separate interface copy.
     */
    @Override
    public int getTheGiftId() {
        return giftId;
    }

    @Override
    public void setTheGiftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public int getTheUserId() {
        return userId;
    }

    @Override
    public void setTheUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getTheGiftCount() {
        return theGiftCount;
    }

    @Override
    public void setTheGiftCount(int giftCount) {
        this.theGiftCount = giftCount;
    }

    @Override
    public int getTheCurrentIndex() {
        return theCurrentIndex;
    }

    @Override
    public void setTheCurrentIndex(int currentIndex) {
        this.theCurrentIndex = currentIndex;
    }

    /**
     * Reads giftCount, this send's size, not the running theGiftCount.
     */
    @Override
    public int getTheSendGiftSize() {
        return giftCount;
    }

    @Override
    public void setTheSendGiftSize(int sendGiftSize) {
        this.giftCount = sendGiftSize;
    }

    @Override
    public long getTheGiftStay() {
        return theGiftStay;
    }

    @Override
    public void setTheGiftStay(long giftStay) {
        this.theGiftStay = giftStay;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long latestRefreshTime) {
        this.theLatestRefreshTime = latestRefreshTime;
    }

    /** the oldest banner sorts first */
    @Override
    public int compareTo(GiftIdentify o) {
        // Long.compare avoids subtraction overflow: refresh times 1000 and 2000 give a negative
        // result, so this one sorts first. Only the time is compared, so zero says nothing about
        // equal ids, and equals stays Object's identity check.
        return Long.compare(theLatestRefreshTime, o.getTheLatestRefreshTime());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies the fields; the class implements Cloneable, so the declared
        // exception is not thrown.
        return super.clone();
    }

    @Override
    public String toString() {
        // Lists the ids and both counts only; names and image URLs are left out.
        return "GiftAnimationModel{giftId=" + giftId + ", userId=" + userId + ", to_user=" + to_user
                + ", giftCount=" + giftCount + ", theGiftCount=" + theGiftCount + "}";
    }
}
