/*
 * Binds backpack items whose image layout depends on one shared category held in mDressUpBean.
 * Category id 3 uses a WebPRoomImageView bound by position. Every other id uses a plain ImageView
 * that is sized per id and loaded through ImgLoader. setDataBean swaps the list contents and the
 * category together, and must run before the first bind, because convert reads mDressUpBean with
 * no null check. A status of "1" picks the highlighted background.
 */
package com.pelbelia.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.agora.widget.WebPRoomImageView;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.BackpackRightBean;
import com.pelbelia.main.bean.DressUpBean;

import java.util.List;

public class BackpackRightAdapter extends BaseQuickAdapter<BackpackRightBean, BaseViewHolder> {
    /**
     * This is the same list object passed to super, so clearing and refilling it in setDataBean
     * changes the adapter's data in place.
     */
    private List<BackpackRightBean> mBeanList;
    /**
     * Shared by all rows: its getId decides which image view is shown and how it is sized.
     */
    private DressUpBean mDressUpBean;

    public BackpackRightAdapter(List<BackpackRightBean> data) {
        super(R.layout.item_backpack_right, data);
        mBeanList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackpackRightBean item) {
        // Only category 3 shows the WebP view, and its bind gets the row's layout position
        // together with the icon.
        if (mDressUpBean.getId() == 3){
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv2).setVisibility(View.GONE);
            ((WebPRoomImageView) helper.getView(R.id.iv)).bind(helper.getLayoutPosition(), item.getIcon());
        }else {
            helper.getView(R.id.iv).setVisibility(View.GONE);
            helper.getView(R.id.iv2).setVisibility(View.VISIBLE);
            if (mDressUpBean.getId() == 4){
                // Sizes are dp converted to pixels: id 4 gives 60x45 dp, id 5 gives 40x80, and ids
                // 1, 2 and 7 give 60x60. Any other id keeps whatever size the recycled view had
                // from its last bind.
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(60);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(45);
            }else if (mDressUpBean.getId() == 5){
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(40);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(80);
            }else if (mDressUpBean.getId() == 2){
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(60);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(60);
            }else if (mDressUpBean.getId() == 1){
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(60);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(60);
            }else if (mDressUpBean.getId() == 7){
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(60);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(60);
            }
            // Category 5 loads img_bg instead of the icon.
            if (mDressUpBean.getId() == 5){
                ImgLoader.display(mContext, item.getImg_bg(), helper.getView(R.id.iv2));
            }else {
                ImgLoader.display(mContext, item.getIcon(), helper.getView(R.id.iv2));
            }
        }
        helper.setText(R.id.tv, item.getName());
        // TextUtils.equals accepts a null status, which then gets the plain background.
        if (TextUtils.equals(item.getStatus(), "1")){
            helper.setBackgroundRes(R.id.bgLl, R.drawable.shape_ffffff_b1edff_17);
        }else {
            helper.setBackgroundRes(R.id.bgLl, R.drawable.shape_ffffff_17);
        }
        helper.addOnClickListener(R.id.bgLl);
    }


    /**
     * Clears and refills the shared list, then stores the category. Rows bound after this call
     * read the new category.
     */
    public void setDataBean(List<BackpackRightBean> dataBean,DressUpBean dressUpBean) {
        mBeanList.clear();
        mBeanList.addAll(dataBean);
        this.notifyDataSetChanged();
        mDressUpBean = dressUpBean;
    }

}
