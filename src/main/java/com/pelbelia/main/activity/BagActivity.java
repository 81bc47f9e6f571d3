/*
 * Shows the user's card backpack as four swipeable pages with a title indicator, one page per card
 * type. Every page gets an empty FrameLayout up front. loadPageData creates a UserCardViewHolder
 * for a page the first time that page is shown, passing the type "1" to "4", and asks it to load
 * data on every visit. Page changes come from swiping or from tapping a title, and both go through
 * onPageSelected. The right-hand title opens a web page.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.views.UserCardViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

//我的--背包
public class BagActivity extends AbsActivity implements View.OnClickListener {
    protected ViewPager mViewPager;
    /**
     * One container per page, all created in main(); holders are attached to them lazily.
     */
    private List<FrameLayout> mViewList;
    /**
     * One slot per page, null until that page is first shown.
     */
    private AbsMainViewHolder[] mViewHolders;
    /**
     * These hold the same instances stored in mViewHolders, one per card type.
     */
    private UserCardViewHolder mShouye, mDongtai, mLiebiao, mboss;
    private MagicIndicator mIndicator;
    /**
     * Has to match the four titles and the four position branches in loadPageData.
     */
    private static final int PAGE_COUNT = 4;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bag;
    }

    @Override
    protected void main() {
        setTitle("背包");
        TextView tv_right_title = findViewById(R.id.tv_right_title);
        tv_right_title.setTextColor(mContext.getResources().getColor(R.color.global));
        tv_right_title.setOnClickListener(this);
        mViewList = new ArrayList<>();

        for (int i = 0; i < PAGE_COUNT; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewHolders = new AbsMainViewHolder[PAGE_COUNT];


        mViewPager = findViewById(R.id.viewPager);
        // A limit of 3 keeps all four pages attached, so holders that were already created keep
        // their views while the user swipes.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for title taps (through setCurrentItem), so every return to
                // a page reloads it.
                loadPageData(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIndicator = findViewById(R.id.indicator);
        // Title index n matches card type n + 1 in loadPageData.
        final String[] titles = {"首页推荐卡", "动态置顶卡", "游戏列表置顶卡", "发现老板次数卡"};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.gray1));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.textColor));
                titleView.setText(titles[index]);
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(15));
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.global));
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling and page selection.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        // ViewPager does not call onPageSelected for the page shown at start, so the first page is
        // loaded here explicitly.
        getUserData();
    }

    private void getUserData() {
        if (mViewPager != null) {
            loadPageData(mViewPager.getCurrentItem());
        }
    }

    private void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        // position is expected in 0..PAGE_COUNT-1, the range the pager reports.
        AbsMainViewHolder viewHolder = mViewHolders[position];
        if (viewHolder == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout container = mViewList.get(position);

            if (container == null) {
                return;
            }
            // Maps position to type string by adding one, for example position 2 becomes "3", the
            // game-list top card.
            if (position == 0) {
                viewHolder = new UserCardViewHolder(mContext, container, "1");
                mShouye = (UserCardViewHolder) viewHolder;
            }
            if (position == 1) {
                viewHolder = new UserCardViewHolder(mContext, container, "2");
                mDongtai = (UserCardViewHolder) viewHolder;
            }
            if (position == 2) {
                viewHolder = new UserCardViewHolder(mContext, container, "3");
                mLiebiao = (UserCardViewHolder) viewHolder;
            }
            if (position == 3) {
                viewHolder = new UserCardViewHolder(mContext, container, "4");
                mboss = (UserCardViewHolder) viewHolder;
            }
            // Reached only for a position outside 0..3, where no holder is created.
            if (viewHolder == null) {
                return;
            }
            mViewHolders[position] = viewHolder;
            // The holder is first attached to its container and then tied to the activity
            // lifecycle; this happens only once per page, because the slot is filled just above.
            viewHolder.addToParent();
            viewHolder.subscribeActivityLifeCycle();
        }
        if (viewHolder != null) {
            // Runs on the first visit and on every later one.
            viewHolder.loadData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_title) {
            // Opens the income and expenses detail page in WebViewActivity.
            WebViewActivity.forward(mContext, HtmlConfig.INCOME_AND_EXPENSES_DETAIL, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
