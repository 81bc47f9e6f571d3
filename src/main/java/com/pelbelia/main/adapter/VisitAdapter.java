/*
 * Binds visitor records into rows of a RecyclerView list, one VisitBean per row, through
 * BaseRecyclerAdapter's convert hook. Each row shows the visitor's name, age, sex icon and
 * background, avatar and visit count from the nested UserInfo. It can also show shop decorations:
 * a headwear frame, a noble badge, a level badge with text, a medal and a name colour. Every
 * decoration is explicitly shown or hidden on each bind, all hidden when user_shop is missing, so a
 * recycled row does not keep the previous visitor's images.
 */
package com.pelbelia.main.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.adapter.base.BaseRecyclerAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.ViewUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.VisitBean;

import java.util.List;

public class VisitAdapter extends BaseRecyclerAdapter<VisitBean, BaseReclyViewHolder> {

    @Override
    public int getLayoutId() {
        // Row layout; every id that convert looks up must exist in it.
        return R.layout.item_recly_visit;
    }

    public VisitAdapter(List<VisitBean> list) {
        super(list);
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, VisitBean item) {
        // With null info the row gets only its time text.
        VisitBean.UserInfo info = item.getUserinfo();
        if (info != null) {
            helper.setText(R.id.tv_name, info.getUser_nickname());
            // Concatenating with "" turns the age into a String for setText.
            helper.setText(R.id.age, info.getAge() + "");
            Drawable sexDrawable = CommonIconUtil.getSexDrawable(info.getSex());
            helper.setImageDrawable(R.id.sex, sexDrawable);
            helper.getView(R.id.ll_sex_group).setBackground(CommonIconUtil.getSexBgDrawable(info.getSex()));
            helper.setImageUrl(info.getAvatar(), R.id.img_avator);
            TextView num = helper.getView(R.id.tv_visit_num);

            // The visit count is formatted into the visit_num string resource before being handed
            // to ViewUtil.
            ViewUtil.setTextNoContentHide(num, WordUtil.getString(R.string.visit_num, item.getNums()));
            if (item.getUser_shop() != null) {
                if (!TextUtils.isEmpty(item.getUser_shop().getHeadwear_url())) {
                    // The headwear frame uses INVISIBLE rather than GONE, so its view keeps its
                    // layout space when there is no frame; the frame itself is loaded as WebP
                    // through displayWebp.
                    helper.getView(R.id.img_avator_to).setVisibility(View.VISIBLE);
                    ImgLoader.displayWebp(mContext, item.getUser_shop().getHeadwear_url(), helper.getView(R.id.img_avator_to));
                } else {
                    helper.getView(R.id.img_avator_to).setVisibility(View.INVISIBLE);

                }
                if (!TextUtils.isEmpty(item.getUser_shop().getNoble_level_coin())) {
                    helper.getView(R.id.vipIv).setVisibility(View.VISIBLE);
                    ImgLoader.display(mContext, item.getUser_shop().getNoble_level_coin(), helper.getView(R.id.vipIv));
                } else {
                    helper.getView(R.id.vipIv).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getUser_shop().getLevel_coin())) {
                    ImgLoader.display(mContext, item.getUser_shop().getLevel_coin(), helper.getView(R.id.levelIv));
                    // The level image and text live inside levelFl, so hiding that container hides
                    // both.
                    helper.setText(R.id.levelTv, item.getUser_shop().getLevel());
                    helper.getView(R.id.levelFl).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.levelFl).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getUser_shop().getMedal_url())) {
                    ImgLoader.display(mContext, item.getUser_shop().getMedal_url(), helper.getView(R.id.medalIv));
                    helper.getView(R.id.medalIv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.medalIv).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getUser_shop().getColors())) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so colors must be a colour string such as "#FF0000".
                    helper.setTextColor(R.id.tv_name, Color.parseColor(item.getUser_shop().getColors()));
                }else {
                    // Resetting to the default textColor stops a recycled row from keeping the
                    // previous visitor's name colour.
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.textColor));
                }
            } else {
                // Without user_shop every decoration is hidden, so a recycled row does not keep the
                // previous visitor's.
                helper.getView(R.id.img_avator_to).setVisibility(View.INVISIBLE);
                helper.getView(R.id.vipIv).setVisibility(View.GONE);
                helper.getView(R.id.levelFl).setVisibility(View.GONE);
                helper.getView(R.id.medalIv).setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.textColor));
            }
        }
        // Set outside the info check, so the time shows even when user info is missing.
        helper.setText(R.id.tv_time, item.getDatetime());
    }
}
