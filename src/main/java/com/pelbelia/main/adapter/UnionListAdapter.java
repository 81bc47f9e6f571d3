/*
 * Binds each union entry to a row showing its logo, name, introduction, a joined/max member count,
 * and an apply button. The button's text and background reflect the entry's status. Taps on that
 * button go to the host through the adapter's child-click listener.
 */
package com.pelbelia.main.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.UnionListBean;

import java.util.List;

public class UnionListAdapter extends BaseQuickAdapter<UnionListBean, BaseViewHolder> {
    public UnionListAdapter(List<UnionListBean> data) {
        super(R.layout.item_union_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionListBean item) {
        ImgLoader.displayAvatar(mContext, item.getLogo(), helper.getView(R.id.acatarIv));
        helper.setText(R.id.nameTv,item.getName());
        helper.setText(R.id.desTv,item.getIntroduce());
        // For example, join_count 12 and max_nums 50 display as "12/50".
        helper.setText(R.id.numTv,item.getJoin_count()+"/"+item.getMax_nums());
        // Only status "1" gives the applied label with the grey background. Null or any other
        // value shows the apply label.
        if (TextUtils.equals(item.getStatus(),"1")){
            helper.setText(R.id.statusTv,"已申请");
            helper.setBackgroundRes(R.id.statusTv,R.drawable.shape_cbcbcb_17);
        }else {
            helper.setText(R.id.statusTv,"申请");
            helper.setBackgroundRes(R.id.statusTv,R.drawable.shape_a2faa2_17);
        }
        // This registers statusTv so that taps on it reach the host's OnItemChildClickListener
        // rather than the whole-row click.
        helper.addOnClickListener(R.id.statusTv);
    }
}
