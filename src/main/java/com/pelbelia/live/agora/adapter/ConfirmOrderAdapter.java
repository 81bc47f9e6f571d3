/*
 * Fills each item_confirm_order row from a ConfirmOrderBean.ListDTO with the user's sex icon,
 * avatar, name, price line, level name and order count.
 */
package com.pelbelia.live.agora.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.ConfirmOrderBean;

import java.util.List;

/**
 * 订单列表
 */
public class ConfirmOrderAdapter extends BaseQuickAdapter<ConfirmOrderBean.ListDTO, BaseViewHolder> {
    public ConfirmOrderAdapter(List<ConfirmOrderBean.ListDTO> data) {
        super(R.layout.item_confirm_order,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.ListDTO item) {
        // Only "2" selects sex_nv; every other value shows sex_nan.
        if (TextUtils.equals(item.getSex(),"2")){
            helper.setImageResource(R.id.sexIv,R.mipmap.sex_nv);
        }else {
            helper.setImageResource(R.id.sexIv,R.mipmap.sex_nan);
        }
        ImgLoader.displayAvatar(mContext, item.getAvatar(), helper.getView(R.id.avatarIv));
        helper.setText(R.id.nameTv,item.getUser_nickname());
        // Joins price, method and quantity into one line; price 20 with nums 3 yields "20钻石 /" +
        // method + "X3".
        helper.setText(R.id.moneyTv,item.getPrice()+"钻石 /"+item.getMethod()+"X"+item.getNums());
        helper.setText(R.id.levelTv,item.getName());
        helper.setText(R.id.numTv,"接单量"+item.getOrders()+"次");
    }
}
