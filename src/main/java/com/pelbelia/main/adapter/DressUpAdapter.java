/*
 * Shows each DressUpBean as a tile with its text and drawable resource. It keeps no selection
 * state and only registers bgLl as a child-click target for the host.
 */
package com.pelbelia.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.DressUpBean;

import java.util.List;

public class DressUpAdapter extends BaseQuickAdapter<DressUpBean, BaseViewHolder> {


    public DressUpAdapter(List<DressUpBean> data) {
        super(R.layout.item_dress_up, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DressUpBean item) {
        helper.setText(R.id.tv, item.getTxt());
        helper.setImageResource(R.id.iv, item.getResId());
        helper.addOnClickListener(R.id.bgLl);
    }

}
