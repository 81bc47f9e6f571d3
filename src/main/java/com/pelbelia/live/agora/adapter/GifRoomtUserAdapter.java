/*
 * Shows the avatars of users who can be picked, here as gift recipients, and marks the picked
 * ones. The selection is stored in each McvInfoBean's isSelete flag, so flipping that flag and
 * refreshing the row changes both the red or white ring and what getUids returns.
 */
package com.pelbelia.live.agora.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.cos.xml.utils.StringUtils;
import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.ListUtil;
import com.pelbelia.live.R;

import java.util.List;

public class GifRoomtUserAdapter extends BaseQuickAdapter<McvInfoBean, BaseReclyViewHolder> {

    public GifRoomtUserAdapter(List<McvInfoBean> data) {
        super(R.layout.item_recly_gift_reward_user_room, data);
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, McvInfoBean item) {
        ImageView ringIv = helper.getView(R.id.img_bg);
        ImageView avatarIv = helper.getView(R.id.img_avator);
        ImgLoader.displayAvatar(mContext, item.getAvatar(), avatarIv);

        // The ring drawable is set on both branches so a recycled row never keeps the previous
        // item's ring.
        if (item.isSelete()){
            ringIv.setImageResource(R.drawable.bound_aval_ff0000);
        } else {
            ringIv.setImageResource(R.drawable.bound_aval_white);
        }

    }

    /**
     * Joins the ids of selected users that have a non-empty id into a comma-separated string. For
     * example, selected "7", unselected "9" and selected "12" give "7,12". The trailing comma is
     * removed. Returns null when the list is empty or nothing qualifies.
     */
    public String getUids() {
        if (!ListUtil.haveData(this.getData())) {
            return null;
        } else {
            StringBuilder uidBuilder = new StringBuilder();
            for (McvInfoBean userBean : this.getData()) {
                String uid = userBean.getUser_id();
                if (!StringUtils.isEmpty(uid)) {
                    if (userBean.isSelete()){
                        uidBuilder.append(uid);
                        uidBuilder.append(",");
                    }
                }
            }
            int length = uidBuilder.length();
            if (length > 0) {
                return uidBuilder.deleteCharAt(length - 1).toString();
            }
            return null;
        }
    }

}
