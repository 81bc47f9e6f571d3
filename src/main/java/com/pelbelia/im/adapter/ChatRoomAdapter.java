/*
 * Binds each IM message to a row of item_chat_room and styles it as own when its sender equals the
 * app's logged-in uid: right-aligned, white text on the self colour; otherwise left-aligned, dark
 * text on the other colour. Messages sent from another device of the same account also count as
 * own.
 */
package com.pelbelia.im.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.im.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * One-to-one chat rows: own texts on the right, the other user's on the left.
 */
public class ChatRoomAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {

    public ChatRoomAdapter(List<V2TIMMessage> data) {
        super(R.layout.item_chat_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMMessage item) {
        boolean self = TextUtils.equals(item.getSender(), CommonAppConfig.getInstance().getUid());
        LinearLayout msgLl = helper.getView(R.id.msgLl);
        msgLl.setGravity(self ? Gravity.END : Gravity.START);
        // A message without a text element shows an empty row instead of failing.
        helper.setText(R.id.msgTv, item.getTextElem() == null ? "" : item.getTextElem().getText());
        helper.setTextColor(R.id.msgTv, self ? Color.WHITE : Color.parseColor("#333333"));
        helper.setBackgroundColor(R.id.msgTv, ContextCompat.getColor(mContext, self ? R.color.im_msg_self : R.color.im_msg_other));
    }
}
