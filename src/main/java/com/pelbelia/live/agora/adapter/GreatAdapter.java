/*
 * Draws a horizontal strip of guest avatars that overlap each other. When the list holds more than
 * 10 items, the last slot shows a user_more image instead of that user's avatar. Every row after
 * the first gets a negative left margin so it slides under its neighbour.
 */
package com.pelbelia.live.agora.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.ApplyBean;

import java.util.List;

/**
 * 嘉宾
 */
public class GreatAdapter extends BaseQuickAdapter<ApplyBean.ListBean, BaseViewHolder> {
    public GreatAdapter(List<ApplyBean.ListBean> data) {
        super(R.layout.item_great,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyBean.ListBean item) {
        // With 11 items, position 10 becomes the more image and positions 0 to 9 load avatars.
        if (getData().size()>10){
            if (helper.getLayoutPosition() == getData().size()-1){
                helper.setImageResource(R.id.avatarIv,R.mipmap.user_more);
            }else {
                ImgLoader.display(mContext, item.getAvatar(), helper.getView(R.id.avatarIv));
            }
        }else {
            ImgLoader.display(mContext, item.getAvatar(), helper.getView(R.id.avatarIv));
        }
        RelativeLayout relativeLayout=helper.getView(R.id.rl);
        // Both branches set the margin because holders are reused; a holder moved back to position
        // 0 must lose the -20 pixel overlap it got at a later position.
        if (helper.getLayoutPosition()>0){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
            params.setMargins(-20,0,0,0);
            relativeLayout.setLayoutParams(params);
        }else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
            params.setMargins(0,0,0,0);
            relativeLayout.setLayoutParams(params);
        }

    }
}
