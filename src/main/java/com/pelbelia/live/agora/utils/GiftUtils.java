/*
 * Converts gift data in both directions. getGiftModel parses a JSON gift message into a
 * GiftAnimationModel for one recipient. toLiveBean turns a model, after it has been displayed,
 * back into a LiveGiftItemBean.
 */
package com.pelbelia.live.agora.utils;

import com.alibaba.fastjson.JSON;
import com.pelbelia.live.agora.bean.GiftAnimationModel;
import com.pelbelia.live.agora.bean.LiveGiftBean;
import com.pelbelia.live.agora.bean.LiveGiftItemBean;

public class GiftUtils {

    /**
     * 礼物信息
     */
    public static GiftAnimationModel getGiftModel(String message,int i) {

        // The parsed bean and its user must be non-null, or the chained getters below throw
        // NullPointerException.
        LiveGiftBean bean = JSON.parseObject(message, LiveGiftBean.class);

        GiftAnimationModel giftModel = new GiftAnimationModel();
        giftModel.setGiftModel(1);
        giftModel.setUserId(StringUtils.toInt(bean.getUser().getUser_id()));
        giftModel.setUserAvatar(bean.getUser().getAvatar());
        giftModel.setUserNickname(bean.getUser().getUser_nickname());

        // Index i picks one entry from to_user_list, so a message with several recipients needs
        // one call per index; an index out of range throws. Integer.parseInt throws
        // NumberFormatException on a non-numeric id.
        giftModel.setTo_user(Integer.parseInt(bean.getTo_user_list().get(i).getUser_id()));
        giftModel.setToUserAvatar(bean.getTo_user_list().get(i).getAvatar());
        giftModel.setToUserNickname(bean.getTo_user_list().get(i).getUser_nickname());

        giftModel.setGiftId(bean.getGift_id());
        giftModel.setGiftName(bean.getGift_name());
        giftModel.setGiftIcon(bean.getGifticon());
        giftModel.setGiftCount(StringUtils.toInt(bean.getGift_num()));

        return giftModel;
    }

    public static LiveGiftItemBean toLiveBean(GiftAnimationModel giftModel) {

        LiveGiftItemBean bean = new LiveGiftItemBean();
        bean.setUser(new LiveGiftItemBean.UserBean(giftModel.getUserNickname(), giftModel.getUserAvatar(), String.valueOf(giftModel.getUserId())));
        bean.setTo_user_list(new LiveGiftItemBean.ToUserListBean(giftModel.getToUserNickname(), giftModel.getToUserAvatar(), String.valueOf(giftModel.getTo_user())));
        bean.setGift_name(giftModel.getGiftName());
        // The count comes from getTheGiftCount, the running total that GiftNewContentView's
        // adapter writes on each combo update, rather than from getGiftCount.
        bean.setGift_num(String.valueOf(giftModel.getTheGiftCount()));

        return bean;
    }

}
