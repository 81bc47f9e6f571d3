/*
 * Binds each RoomUserBean to a row of the shared apply-item layout, showing the dispatch button
 * with an avatar, a nickname and a sex icon. ProgressAdapter uses the same layout, so every
 * optional control is set on each bind to keep recycled rows consistent.
 */
package com.pelbelia.live.agora.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.RoomUserBean;

import java.util.List;

public class OnlineAdapter extends BaseQuickAdapter<RoomUserBean, BaseViewHolder> {
    public OnlineAdapter(List<RoomUserBean> data) {
        super(R.layout.item_apply_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUserBean item) {
        // A click on the dispatch button reaches the adapter's child-click listener, which also
        // receives the row position.
        helper.addOnClickListener(R.id.dispatchTv);
        helper.setGone(R.id.seleteIv, false);
        helper.setGone(R.id.rejectTv, false);
        helper.setGone(R.id.agreeTv, false);
        helper.setGone(R.id.maiTv, false);
        helper.setGone(R.id.banTv, false);
        helper.setGone(R.id.dispatchTv, true);
        helper.setGone(R.id.applyTv, false);

        ImgLoader.display(mContext, item.getAvatar(), helper.getView(R.id.avatarIv));
        helper.setText(R.id.nameTv, item.getUser_nickname());

        // Only the exact string "2" picks the sex_nv icon; null, empty or any other value falls
        // back to sex_nan.
        if (TextUtils.equals(item.getSex(),"2")) {
            helper.setImageResource(R.id.sexIv, R.mipmap.sex_nv);
        } else {
            helper.setImageResource(R.id.sexIv, R.mipmap.sex_nan);
        }
    }
}
