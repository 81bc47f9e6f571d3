/*
 * Holds a gift message's sender, recipients and gift fields under snake_case names, and reuses
 * LiveGiftItemBean.UserBean for people. Every object getter replaces null: strings become "", the
 * sender a new empty UserBean, the list a new empty ArrayList. Those fresh objects are not stored,
 * so changes made to them are lost; use the setters instead. The count is a String (gift_num),
 * unlike the int gift_id.
 */
package com.pelbelia.live.agora.bean;

import com.pelbelia.live.agora.bean.LiveGiftItemBean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物消息 (IM "150"): the sender, every recipient and the gift.
 */
public class LiveGiftBean {

    private UserBean user;
    private List<UserBean> to_user_list;
    private int gift_id;
    private String gift_name;
    private String gifticon;
    private String gift_num;

    public UserBean getUser() {
        return user == null ? new UserBean() : user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<UserBean> getTo_user_list() {
        return to_user_list == null ? new ArrayList<>() : to_user_list;
    }

    public void setTo_user_list(List<UserBean> to_user_list) {
        this.to_user_list = to_user_list;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name == null ? "" : gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGifticon() {
        return gifticon == null ? "" : gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public String getGift_num() {
        return gift_num == null ? "" : gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }
}
