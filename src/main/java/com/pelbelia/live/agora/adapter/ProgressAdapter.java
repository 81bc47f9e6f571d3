/*
 * Renders McvInfoBean entries in the same row layout as OnlineAdapter, with a selectable check
 * icon and a status label built from each entry's location and status strings. Agree, reject, mic,
 * ban and select clicks are all registered, but only the select icon stays visible here.
 */
package com.pelbelia.live.agora.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

import java.util.List;

public class ProgressAdapter extends BaseQuickAdapter<McvInfoBean, BaseViewHolder> {
    public ProgressAdapter(List<McvInfoBean> data) {
        super(R.layout.item_apply_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, McvInfoBean item) {
        // All five ids are registered even though four of them are hidden below, and hidden views
        // get no taps.
        helper.addOnClickListener(R.id.agreeTv, R.id.rejectTv, R.id.maiTv, R.id.banTv, R.id.seleteIv);

        helper.setGone(R.id.seleteIv, true);
        // isMicSelete picks between the selete_ and selete icons, so changing the flag and then
        // refreshing the row updates the check mark.
        if (item.isMicSelete()) {
            helper.setImageResource(R.id.seleteIv, R.mipmap.selete_);
        } else {
            helper.setImageResource(R.id.seleteIv, R.mipmap.selete);
        }
        ImgLoader.display(mContext, item.getAvatar(), helper.getView(R.id.avatarIv));
        helper.setText(R.id.nameTv, item.getUser_nickname());

        helper.setGone(R.id.rejectTv, false);
        helper.setGone(R.id.agreeTv, false);
        helper.setGone(R.id.maiTv, false);
        helper.setGone(R.id.banTv, false);

        // Locations "2" and "-1" have fixed labels. Any other location must be numeric text,
        // because it is parsed and reduced by two: location "5" shows mic number 3, while
        // non-numeric text throws NumberFormatException.
        if (TextUtils.equals(item.getLocation(), "2")) {
            // Only status "1" selects the connected wording; any other status, including null,
            // gets the request wording.
            if (TextUtils.equals(item.getStatus(), "1")) {
                helper.setText(R.id.applyTv, "已连线嘉宾位");
            } else {
                helper.setText(R.id.applyTv, "申请连线嘉宾位");
            }
        } else if (TextUtils.equals(item.getLocation(), "-1")) {
            helper.setText(R.id.applyTv, "申请连线麦位");
        } else {
            if (TextUtils.equals(item.getStatus(), "1")) {
                helper.setText(R.id.applyTv, "已连线" + (Integer.parseInt(item.getLocation()) - 2) + "号麦");
            } else {
                helper.setText(R.id.applyTv, "申请连线" + (Integer.parseInt(item.getLocation()) - 2) + "号麦");
            }
        }

        // As in OnlineAdapter, only "2" selects sex_nv and everything else shows sex_nan.
        if (TextUtils.equals(item.getSex(),"2")) {
            helper.setImageResource(R.id.sexIv, R.mipmap.sex_nv);
        } else {
            helper.setImageResource(R.id.sexIv, R.mipmap.sex_nan);
        }
    }
}
