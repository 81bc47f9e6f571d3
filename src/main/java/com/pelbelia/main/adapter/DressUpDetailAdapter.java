/*
 * Binds DressUpDetailBean items and picks the image view from each item's own type string. Type
 * "3" uses WebPRoomImageView; other types use a plain ImageView that is sized per type and loaded
 * through ImgLoader. The layout rules match BackpackRightAdapter, but here the type is read per
 * item instead of from a shared category. A price footer is filled from the first coin-list entry,
 * and isSelete picks the highlighted background.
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
import com.pelbelia.main.bean.DressUpDetailBean;

import java.util.List;

public class DressUpDetailAdapter extends BaseQuickAdapter<DressUpDetailBean, BaseViewHolder> {


    public DressUpDetailAdapter(List<DressUpDetailBean> data) {
        super(R.layout.item_dress_up_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DressUpDetailBean item) {
        helper.addOnClickListener(R.id.bgLl);
        // A null type matches no branch, so the item takes the ImageView path, keeps its previous
        // size and shows its icon.
        if (TextUtils.equals(item.getType(), "3")){
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv2).setVisibility(View.GONE);
            ((WebPRoomImageView) helper.getView(R.id.iv)).bind(helper.getLayoutPosition(), item.getIcon());
        }else {
            helper.getView(R.id.iv).setVisibility(View.GONE);
            helper.getView(R.id.iv2).setVisibility(View.VISIBLE);
            if (TextUtils.equals(item.getType(), "4")){
                // Type "4" gives 60x45 dp, "5" gives 40x80, and "1", "2" and "7" give 60x60. Any
                // other type keeps the size left on the recycled view from its last bind.
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(60);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(45);
            }else if (TextUtils.equals(item.getType(), "5")){
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(40);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(80);
            }else if (TextUtils.equals(item.getType(), "2")){
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(60);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(60);
            }else if (TextUtils.equals(item.getType(), "1")){
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(60);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(60);
            }else if (TextUtils.equals(item.getType(), "7")){
                helper.getView(R.id.iv2).getLayoutParams().width = DpUtil.dp2px(60);
                helper.getView(R.id.iv2).getLayoutParams().height = DpUtil.dp2px(60);
            }
            // Type "5" loads img_bg instead of the icon.
            if (TextUtils.equals(item.getType(), "5")){
                ImgLoader.display(mContext, item.getImg_bg(), helper.getView(R.id.iv2));
            }else {
                ImgLoader.display(mContext, item.getIcon(), helper.getView(R.id.iv2));
            }
        }
        helper.setText(R.id.tv, item.getName());
        if (item.isSelete()){
            helper.setBackgroundRes(R.id.bgLl, R.drawable.shape_ffffff_b1edff_17);
        }else {
            helper.setBackgroundRes(R.id.bgLl, R.drawable.shape_ffffff_17);
        }
        // With at least one entry, bottomRl replaces bottomTv; a null or empty coin list shows
        // bottomTv instead.
        if (item.getCoin_list() != null && item.getCoin_list().size() > 0){
            helper.getView(R.id.bottomTv).setVisibility(View.GONE);
            helper.getView(R.id.bottomRl).setVisibility(View.VISIBLE);
            // Only index 0 is read. The day label appends 天 to valid_time.
            helper.setText(R.id.moneyTv, item.getCoin_list().get(0).getCoin());
            helper.setText(R.id.dayTv, item.getCoin_list().get(0).getValid_time()+"天");
        }else {
            helper.getView(R.id.bottomTv).setVisibility(View.VISIBLE);
            helper.getView(R.id.bottomRl).setVisibility(View.GONE);
        }
    }

}
