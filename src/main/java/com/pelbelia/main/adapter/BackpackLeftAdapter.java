/*
 * Renders each DressUpBean as a row showing its text and drawable icon, and picks one of two
 * backgrounds for the row from isSelete. Taps on bgLl are not handled here; they go to the host
 * through the adapter's child-click mechanism.
 */
package com.pelbelia.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.DressUpBean;

import java.util.List;

public class BackpackLeftAdapter extends BaseQuickAdapter<DressUpBean, BaseViewHolder> {


    public BackpackLeftAdapter(List<DressUpBean> data) {
        super(R.layout.item_backpack_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DressUpBean item) {
        helper.setText(R.id.name, item.getTxt());
        helper.setImageResource(R.id.iv, item.getResId());
        // Registering bgLl as a child-click target lets the host change the selection flag; the
        // background changes only when the row is bound again.
        helper.addOnClickListener(R.id.bgLl);
        if (item.isSelete()){
            helper.setBackgroundRes(R.id.bgLl, R.drawable.shape_b1edff_10);
        }else {
            helper.setBackgroundRes(R.id.bgLl, R.drawable.shape_ffffff_10);
        }
    }

}
