/*
 * Lists duration options from CoinListBean, labeling each with its valid_time followed by 天 and
 * choosing the label background from isSelete. The label is the child-click target, so the host's
 * listener handles selection.
 */
package com.pelbelia.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.CoinListBean;

import java.util.List;

public class CoinListAdapter extends BaseQuickAdapter<CoinListBean, BaseViewHolder> {


    public CoinListAdapter(List<CoinListBean> data) {
        super(R.layout.item_coin_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinListBean item) {
        helper.setText(R.id.nameTv,item.getValid_time()+"天");
        if (item.isSelete()){
            helper.setBackgroundRes(R.id.nameTv, R.drawable.shape_b1edff_23_1);
        }else {
            helper.setBackgroundRes(R.id.nameTv, R.drawable.shape_c9c9c9_23_1);
        }
        helper.addOnClickListener(R.id.nameTv);
    }

}
