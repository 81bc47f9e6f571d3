/*
 * Binds rows of users who visited: name, age, a sex badge and background, avatar, a tip sentence
 * built from a gendered word, and the entry's datetime. If the entry has user_shop data, the row
 * also shows or hides headwear, a noble icon, a level badge, a medal, and a custom name colour;
 * without it they are all hidden.
 * BaseRecyclerAdapter inflates the layout from getLayoutId and calls convert once for each item.
 */
package com.pelbelia.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.adapter.base.BaseRecyclerAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.FootBean;
import com.pelbelia.main.bean.VisitBean;

import java.util.List;

public class FootAdapter extends BaseRecyclerAdapter<FootBean, BaseReclyViewHolder> {

    /**
     * Both gendered words are resolved once in the constructor and reused on every bind instead of
     * being looked up per row.
     */
    private String  manOnther ;
    private String womanOnther ;

    public FootAdapter(List<FootBean> items) {
        super(items);
        manOnther = WordUtil.getString(R.string.man_onther);
        womanOnther = WordUtil.getString(R.string.woman_onther);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recly_foot;
    }

    @Override
    protected void convert(BaseReclyViewHolder holder, FootBean item) {

        // When userinfo is null, every user field is skipped and only the time is set.
        VisitBean.UserInfo userinfo = item.getUserinfo();
        if(userinfo != null) {
            int sex = userinfo.getSex();
            holder.setText(R.id.tv_name, userinfo.getUser_nickname());
            holder.setText(R.id.age, userinfo.getAge() + "");

            // The same sex value picks both the badge icon and the badge group's background.
            Drawable sexDrawable = CommonIconUtil.getSexDrawable(sex);
            View sexGroup = holder.getView(R.id.ll_sex_group);
            holder.setImageDrawable(R.id.sex, sexDrawable);
            sexGroup.setBackground(CommonIconUtil.getSexBgDrawable(userinfo.getSex()));
            holder.setImageUrl(userinfo.getAvatar(), R.id.img_avator);
            // Only sex 1 uses manOnther. Every other value, such as 0 or 2, uses womanOnther in
            // the tip sentence.
            if (sex == 1) {
                holder.setText(R.id.tv_foot_tip, WordUtil.getString(R.string.foot_onther_page, manOnther));
            } else {
                holder.setText(R.id.tv_foot_tip, WordUtil.getString(R.string.foot_onther_page, womanOnther));
            }

            // With user_shop each decoration is shown or hidden by its own value.
            if (item.getUser_shop() != null) {
                if (!TextUtils.isEmpty(item.getUser_shop().getHeadwear_url())) {
                    // An empty headwear URL makes the view INVISIBLE rather than GONE, so the
                    // avatar frame keeps its size. The other decorations below use GONE.
                    holder.getView(R.id.img_avator_to).setVisibility(View.VISIBLE);
                    ImgLoader.displayWebp(mContext, item.getUser_shop().getHeadwear_url(), holder.getView(R.id.img_avator_to));
                } else {
                    holder.getView(R.id.img_avator_to).setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(item.getUser_shop().getNoble_level_coin())) {
                    holder.getView(R.id.vipIv).setVisibility(View.VISIBLE);
                    ImgLoader.display(mContext,item.getUser_shop().getNoble_level_coin(), holder.getView(R.id.vipIv));
                } else {
                    holder.getView(R.id.vipIv).setVisibility(View.GONE);
                }
                // The level icon and level text share levelFl, so both appear or both disappear
                // together.
                if (!TextUtils.isEmpty(item.getUser_shop().getLevel_coin())) {
                    ImgLoader.display(mContext,item.getUser_shop().getLevel_coin(), holder.getView(R.id.levelIv));
                    holder.setText(R.id.levelTv,item.getUser_shop().getLevel());
                    holder.getView(R.id.levelFl).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.levelFl).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getUser_shop().getMedal_url())) {
                    ImgLoader.display(mContext,item.getUser_shop().getMedal_url(), holder.getView(R.id.medalIv));
                    holder.getView(R.id.medalIv).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.medalIv).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getUser_shop().getColors())) {
                    // Color.parseColor expects a form such as "#FF0000" and throws
                    // IllegalArgumentException for text it cannot parse.
                    holder.setTextColor(R.id.tv_name, Color.parseColor(item.getUser_shop().getColors()));
                } else {
                    // Without a colour, the default text colour is set again so a recycled row
                    // does not keep a previous user's colour.
                    holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.textColor));
                }
            } else {
                // Without user_shop every decoration is hidden, so a recycled row does not keep a
                // previous user's.
                holder.getView(R.id.img_avator_to).setVisibility(View.INVISIBLE);
                holder.getView(R.id.vipIv).setVisibility(View.GONE);
                holder.getView(R.id.levelFl).setVisibility(View.GONE);
                holder.getView(R.id.medalIv).setVisibility(View.GONE);
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.textColor));
            }
        }
        // The datetime string is shown as received, even when userinfo is null.
        holder.setText(R.id.tv_time,item.getDatetime());
    }
}
