/*
 * Renders the room's chat list from IM messages. A custom message carries JSON whose command picks
 * one of four layouts: join, exit, gift, chat text, or a seat ban/unban notice. Any non-custom
 * message is shown as plain text. convert routes custom payloads to onSetCustom, and each branch
 * there shows one layout and hides the rest, because rows are reused.
 */
package com.pelbelia.live.agora.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.bean.userShopBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.LiveGiftItemBean;
import com.pelbelia.live.agora.bean.LiveJoinBean;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.bean.LiveMicBean;
import com.pelbelia.live.agora.bean.LiveTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class LiveMessageAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {
    public LiveMessageAdapter(List<V2TIMMessage> data) {
        super(R.layout.message_live_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMMessage item) {
        // Cleared before any branch so the early return for an empty payload, or a message without
        // shop data, leaves no layout or sender decoration showing from an earlier message.
        helper.setGone(R.id.joinLl, false);
        helper.setGone(R.id.giftLl, false);
        helper.setGone(R.id.awayLl, false);
        helper.setGone(R.id.textLl, false);
        helper.getView(R.id.textIvTo).setVisibility(View.INVISIBLE);
        helper.getView(R.id.vipIv).setVisibility(View.GONE);
        helper.getView(R.id.levelFl).setVisibility(View.GONE);
        helper.getView(R.id.medalIv).setVisibility(View.GONE);
        helper.setTextColor(R.id.textNameTv, ContextCompat.getColor(mContext, R.color.white));
        // Marks the row with the message it now shows, so a late exit-name lookup for an earlier
        // message is not written into it.
        helper.getView(R.id.joinNameTv).setTag(item);
        if (item.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = item.getCustomElem();
            // The custom payload bytes are decoded with the platform default charset before JSON
            // parsing.
            String data = new String(customElem.getData());
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // A malformed payload raises JSONException inside onSetCustom; the row then hides all
            // four layouts and stays blank rather than failing the bind.
            try {
                onSetCustom(helper, data, item);
            } catch (JSONException e) {
                helper.setGone(R.id.joinLl, false);
                helper.setGone(R.id.giftLl, false);
                helper.setGone(R.id.awayLl, false);
                helper.setGone(R.id.textLl, false);
            }
        } else {
            // Anything that is not a custom element is assumed to carry a text element.
            helper.setGone(R.id.textLl, true);
            V2TIMTextElem textElem = item.getTextElem();
            ImgLoader.display(mContext, item.getFaceUrl(), helper.getView(R.id.textIv));
            helper.setText(R.id.textNameTv, item.getNickName());
            helper.setText(R.id.textTxtTv, textElem.getText());
            helper.addOnClickListener(R.id.textIv);
        }
    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException on
     * anything else, so a bad server value falls back to white instead of failing the bind.
     */
    private int parseNameColor(String colors) {
        try {
            return Color.parseColor(colors);
        } catch (IllegalArgumentException e) {
            return ContextCompat.getColor(mContext, R.color.white);
        }
    }

    private void onSetCustom(BaseViewHolder helper, String data, V2TIMMessage item) {
        // The outer JSON holds a command code and a message string; each branch parses that
        // message again into its own bean type.
        LiveJsonBean liveJsonBean = JSON.parseObject(data, LiveJsonBean.class);
        if (TextUtils.equals(liveJsonBean.getCommand(), "1")) {
            //加入
            helper.setGone(R.id.joinLl, true);
            helper.setGone(R.id.giftLl, false);
            helper.setGone(R.id.awayLl, false);
            helper.setGone(R.id.textLl, false);
            LiveJoinBean bean = JSON.parseObject(liveJsonBean.getMessage(), LiveJoinBean.class);
            helper.setText(R.id.joinNameTv, bean.getUserName());
            helper.setText(R.id.joinTxtTv, "加入派对");
        } else if (TextUtils.equals(liveJsonBean.getCommand(), "2")) {
            //退出
            helper.setGone(R.id.joinLl, true);
            helper.setGone(R.id.giftLl, false);
            helper.setGone(R.id.awayLl, false);
            helper.setGone(R.id.textLl, false);
            // For the exit command, the message is just the leaving user's id, not a JSON object.
            String user_id = liveJsonBean.getMessage();
            List<String> userIds = new ArrayList<>();
            userIds.add(user_id);
            // The nickname is fetched asynchronously, so the exit text set below shows first and
            // the name arrives later when onSuccess runs, and only if the row still shows this
            // message. On error the name stays empty.
            helper.setText(R.id.joinNameTv, "");
            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    if (helper.getView(R.id.joinNameTv).getTag() == item) {
                        helper.setText(R.id.joinNameTv, v2TIMUserFullInfos.get(0).getNickName());
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });

            helper.setText(R.id.joinTxtTv, "退出派对");
        } else if (TextUtils.equals(liveJsonBean.getCommand(), "1150")) {
            //礼物
            helper.setGone(R.id.joinLl, false);
            helper.setGone(R.id.giftLl, true);
            helper.setGone(R.id.awayLl, false);
            helper.setGone(R.id.textLl, false);
            LiveGiftItemBean bean = JSON.parseObject(liveJsonBean.getMessage(), LiveGiftItemBean.class);
            helper.setText(R.id.giftNameTv, bean.getUser().getUser_nickname());

            helper.setText(R.id.giftNameToTv, bean.getTo_user_list().getUser_nickname());
            // The leading space separates the recipient name from the gift label, e.g. a gift name
            // with gift_num 3 reads " <name>X3".
            helper.setText(R.id.giftNameNum, " " + bean.getGift_name() + "X" + bean.getGift_num());
        } else if (TextUtils.equals(liveJsonBean.getCommand(), "9999")) {
            //普通消息
            helper.setGone(R.id.joinLl, false);
            helper.setGone(R.id.giftLl, false);
            helper.setGone(R.id.awayLl, false);
            helper.setGone(R.id.textLl, true);
            LiveTextBean bean = JSON.parseObject(liveJsonBean.getMessage(), LiveTextBean.class);
            ImgLoader.display(mContext, item.getFaceUrl(), helper.getView(R.id.textIv));
            helper.setText(R.id.textNameTv, item.getNickName());
            helper.setText(R.id.textTxtTv, bean.getContent());
            helper.addOnClickListener(R.id.textIv);

            // Decorations apply only when user_shop is present; otherwise the headwear, vip,
            // level, medal and name color stay as convert reset them.
            if (!TextUtils.isEmpty(bean.getUser_shop())) {
                userShopBean shopBean = JSON.parseObject(bean.getUser_shop(), userShopBean.class);

                if (!TextUtils.isEmpty(shopBean.getHeadwear_url())) {
                    helper.getView(R.id.textIvTo).setVisibility(View.VISIBLE);
                    ImgLoader.displayWebp(mContext, shopBean.getHeadwear_url(), helper.getView(R.id.textIvTo));
                } else {
                    // INVISIBLE rather than GONE keeps the headwear slot's space, so the avatar
                    // position does not shift between messages.
                    helper.getView(R.id.textIvTo).setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(shopBean.getNoble_level_coin())) {
                    helper.getView(R.id.vipIv).setVisibility(View.VISIBLE);
                    ImgLoader.display(mContext, shopBean.getNoble_level_coin(), helper.getView(R.id.vipIv));
                } else {
                    helper.getView(R.id.vipIv).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(shopBean.getLevel_coin())) {
                    ImgLoader.display(mContext, shopBean.getLevel_coin(), helper.getView(R.id.levelIv));
                    helper.setText(R.id.levelTv, shopBean.getLevel());
                    helper.getView(R.id.levelFl).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.levelFl).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(shopBean.getMedal_url())) {
                    ImgLoader.display(mContext, shopBean.getMedal_url(), helper.getView(R.id.medalIv));
                    helper.getView(R.id.medalIv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.medalIv).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(shopBean.getColors())) {
                    helper.setTextColor(R.id.textNameTv, parseNameColor(shopBean.getColors()));
                } else {
                    helper.setTextColor(R.id.textNameTv, ContextCompat.getColor(mContext, R.color.white));
                }
            }
        } else {
            //麦位封禁/解禁
            helper.setGone(R.id.joinLl, false);
            helper.setGone(R.id.giftLl, false);
            helper.setGone(R.id.awayLl, true);
            helper.setGone(R.id.textLl, false);
            LiveMicBean bean = JSON.parseObject(liveJsonBean.getMessage(), LiveMicBean.class);
            RoomInfoBean roomInfoBean = CommonAppConfig.getInstance().getRoomInfoBean();
            // wheat_type 2 means a ban and any other value an unban. The seat number is wheat_id
            // minus 2 in room type "2" and minus 1 otherwise, so wheat_id 4 reads seat 2 or seat
            // 3.
            if (bean.getWheat_type()==2){
                helper.setText(R.id.awayTv,"主播封禁"+(TextUtils.equals(roomInfoBean.getVoice().getRoom_type(),"2")?(bean.getWheat_id()-2):(bean.getWheat_id()-1))+"号位");
            }else {
                helper.setText(R.id.awayTv,"主播解禁"+(TextUtils.equals(roomInfoBean.getVoice().getRoom_type(),"2")?(bean.getWheat_id()-2):(bean.getWheat_id()-1))+"号位");
            }
        }
    }
}
