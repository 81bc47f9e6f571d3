/*
 * Fills ranking rows from RankingBean entries: a rank number taken from the row position, the
 * nickname, the diamond total, a sex icon and the avatar, then optional decorations from the
 * user_shop record. The online flag decides whether the rank column appears and whether the first
 * three rows get a highlight colour. The context passed in is kept for image loading and colour
 * lookups.
 */
package com.pelbelia.live.agora.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.adapter.base.BaseRecyclerAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.RankingBean;

import java.util.List;

public class RankingAdapter extends BaseRecyclerAdapter<RankingBean, BaseReclyViewHolder> {
    private Context mContext;
    /**
     * This is set once in the constructor and never changed, so one adapter instance keeps one
     * display mode.
     */
    private boolean mOnline;

    public RankingAdapter(List<RankingBean> listData, Context context, boolean online) {
        super(listData);
        this.mContext = context;
        this.mOnline = online;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ranking;
    }

    @Override
    protected void convert(BaseReclyViewHolder holder, RankingBean item) {
        // The rank comes from the layout position and is not stored in the bean, so the list must
        // already be sorted; position 0 shows "1".
        holder.setText(R.id.numTv, (holder.getLayoutPosition() + 1) + "");
        holder.setText(R.id.nameTv, item.getUser_nickname());
        holder.setText(R.id.moneyTv, item.getTotal_diamonds());
        if (TextUtils.equals(item.getSex(),"2")) {
            holder.setImageResource(R.id.sexIv, R.mipmap.sex_nv);
        } else {
            holder.setImageResource(R.id.sexIv, R.mipmap.sex_nan);
        }
        ImgLoader.display(mContext, item.getAvatar(), holder.getView(R.id.avatarIv));

        if (mOnline) {
            // Positions 0, 1 and 2 (ranks 1 to 3) get color_b9baff; the white branch resets
            // recycled rows that were highlighted earlier.
            if (holder.getLayoutPosition() <= 2) {
                holder.setBackgroundColor(R.id.itemBg, ContextCompat.getColor(mContext, R.color.color_b9baff));
            } else {
                holder.setBackgroundColor(R.id.itemBg, ContextCompat.getColor(mContext, R.color.white));
            }
            // In online mode numTv gets true; otherwise it gets false.
            holder.setGone(R.id.numTv, true);
        } else {
            holder.setGone(R.id.numTv, false);
        }

        // When user_shop is null, the decorations are hidden and the name takes textColor, so a
        // recycled row shows nothing of the user it held before.
        if (item.getUser_shop() != null) {

            // Headwear is hidden with INVISIBLE rather than GONE, so its frame keeps its space
            // around the avatar.
            if (!TextUtils.isEmpty(item.getUser_shop().getHeadwear_url())) {
                holder.getView(R.id.avatarTo).setVisibility(View.VISIBLE);
                ImgLoader.displayWebp(mContext, item.getUser_shop().getHeadwear_url(), holder.getView(R.id.avatarTo));
            } else {
                holder.getView(R.id.avatarTo).setVisibility(View.INVISIBLE);
            }
            // The noble badge shows only when its image address is not empty.
            if(!TextUtils.isEmpty(item.getUser_shop().getNoble_level_coin())){
                holder.getView(R.id.vipIv).setVisibility(View.VISIBLE);
                ImgLoader.display(mContext,item.getUser_shop().getNoble_level_coin(),holder.getView(R.id.vipIv));
            }else {
                holder.getView(R.id.vipIv).setVisibility(View.GONE);
            }
            // The level icon and level text sit inside levelFl and are shown or hidden together.
            if (!TextUtils.isEmpty(item.getUser_shop().getLevel_coin())) {
                ImgLoader.display(mContext, item.getUser_shop().getLevel_coin(), holder.getView(R.id.levelIv));
                holder.setText(R.id.levelTv, item.getUser_shop().getLevel());
                holder.getView(R.id.levelFl).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.levelFl).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getUser_shop().getMedal_url())) {
                ImgLoader.display(mContext, item.getUser_shop().getMedal_url(), holder.getView(R.id.medalIv));
                holder.getView(R.id.medalIv).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.medalIv).setVisibility(View.GONE);
            }

            // The colour string goes through Color.parseColor, so it must be in a form that method
            // accepts, such as #RRGGBB, or it throws IllegalArgumentException; an empty string
            // falls back to textColor.
            if (!TextUtils.isEmpty(item.getUser_shop().getColors())) {
                holder.setTextColor(R.id.nameTv, Color.parseColor(item.getUser_shop().getColors()));
            } else {
                holder.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, R.color.textColor));
            }
        } else {
            holder.getView(R.id.avatarTo).setVisibility(View.INVISIBLE);
            holder.getView(R.id.vipIv).setVisibility(View.GONE);
            holder.getView(R.id.levelFl).setVisibility(View.GONE);
            holder.getView(R.id.medalIv).setVisibility(View.GONE);
            holder.setTextColor(R.id.nameTv, ContextCompat.getColor(mContext, R.color.textColor));
        }
    }
}
