/*
 * Contract a gift item must meet: gift and user ids, counts, current index, send size, stay time
 * and last refresh time, plus ordering through Comparable.
 */
package com.pelbelia.live.agora.view;

/**
 * 礼物实体
 */
public interface GiftIdentify extends Comparable<GiftIdentify> {
    int getTheGiftId();
    void setTheGiftId(int giftId);

    int getTheUserId();
    void setTheUserId(int userId);

    int getTheGiftCount();
    void setTheGiftCount(int giftCount);

    int getTheCurrentIndex();
    void setTheCurrentIndex(int currentIndex);

    int getTheSendGiftSize();
    void setTheSendGiftSize(int sendGiftSize);

    long getTheGiftStay();
    void setTheGiftStay(long giftStay);

    long getTheLatestRefreshTime();
    void setTheLatestRefreshTime(long latestRefreshTime);

}
