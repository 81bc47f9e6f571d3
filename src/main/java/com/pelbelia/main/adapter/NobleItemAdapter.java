package com.pelbelia.main.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.NobleDetailBean;

import java.util.List;

/**
 * One cell per privilege of a noble tier: the icon (owned when status is "1", else the greyed
 * icon) and the name.
 */
public class NobleItemAdapter extends BaseQuickAdapter<NobleDetailBean.PrivilegeDTO, BaseViewHolder> {

    public NobleItemAdapter(List<NobleDetailBean.PrivilegeDTO> data) {
        super(R.layout.item_noble_privilege, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NobleDetailBean.PrivilegeDTO item) {
        helper.setText(R.id.name, item.getName());
        String img = TextUtils.equals(item.getStatus(), "1") ? item.getPrivilege_img() : item.getNo_img();
        ImgLoader.display(mContext, img, helper.getView(R.id.iv));
    }
}
