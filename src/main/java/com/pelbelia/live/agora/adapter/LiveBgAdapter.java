/*
 * Shows one background image per LiveBgBean in an item_live_bg row.
 */
package com.pelbelia.live.agora.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.LiveBgBean;

import java.util.List;

/**
 * 房间背景
 */
public class LiveBgAdapter extends BaseQuickAdapter<LiveBgBean, BaseViewHolder> {
    public LiveBgAdapter(List<LiveBgBean> data) {
        super(R.layout.item_live_bg,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBgBean item) {
        // Only the image is bound; this row registers no click views of its own.
        ImgLoader.display(mContext,item.getImage(), helper.getView(R.id.bgIv));
    }
}
