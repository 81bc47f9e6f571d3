/*
 * Builds the home "sou" screen: a pull-to-refresh header with a tag cloud and shortcut buttons
 * above a tabbed ViewPager of room lists. init wires the views, then starts two independent
 * requests: one fills the tag cloud, the other builds the tab list and, through onInitData, the
 * indicator and one empty FrameLayout per tab. Child list holders are created lazily in
 * loadPageData the first time a tab is shown, cached in mViewHolders, and asked to load data on
 * every selection. Children receive this holder as their ActionListener, and the top button
 * scrolls the most recently created children and re-expands the app bar.
 */
package com.pelbelia.main.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.bean.InitBean;
import com.pelbelia.common.custom.ScaleTransitionPagerTitleView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.AbsMainHomeChildViewHolder;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.FlashOrderActivity;
import com.pelbelia.main.activity.SearchActivity;
import com.pelbelia.main.adapter.CloudAdapter;
import com.pelbelia.main.bean.CloudBean;
import com.pelbelia.main.bean.HomeRoomNameBean;
import com.pelbelia.main.bean.HomeVoiceBean;
import com.pelbelia.main.bean.RecommendBean;
import com.pelbelia.main.custom.LinePagerIndicator;
import com.pelbelia.main.event.HomeAdEvent;
import com.pelbelia.main.http.MainHttpUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MainSouParentViewHolder extends AbsMainViewHolder implements View.OnClickListener, AbsMainHomeChildViewHolder.ActionListener {
    /**
     * Set in onPause and cleared in onResume, so a resume reloads only when a pause came before
     * it.
     */
    private boolean mPaused;
    private SmartRefreshLayout mSmartRefreshLayout;//首页刷新控件
    private CoordinatorLayout mCoordinatorLayout;
    private AppBarLayout mAppBarLayout;
    /**
     * Tab source for the indicator, the pager pages and the per-tab requests; one entry per page,
     * same order.
     */
    private List<HomeRoomNameBean> mHomeRoomNameBeans;
    private MagicIndicator mIndicator;
    protected ViewPager mViewPager;
    /**
     * One slot per tab, null until that tab is first shown; stays null until the tab list arrives,
     * which makes loadPageData a no-op before then.
     */
    protected AbsMainHomeChildViewHolder[] mViewHolders;
    private int mCurrentPosition;
    /**
     * Empty containers, one per tab, that the child holders attach into when created.
     */
    protected List<FrameLayout> mViewList;
    /**
     * Holds only the most recently created recommend-tab child; the top button uses it to scroll
     * back up.
     */
    private MainSouParentItemViewHolder itemViewHolder;

    /**
     * Holds only the most recently created room-category child, used the same way by the top
     * button.
     */
    private MainSouParentItemToViewHolder itemToViewHolder;
    private int mAppLayoutOffestY;
    private TagCloudView mTagCloudView;
    private List<CloudBean> mCloudBeans;
    private CloudAdapter mCloudAdapter;

    public MainSouParentViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_sou_view;
    }

    @Override
    public void init() {
        mSmartRefreshLayout = findViewById(R.id.home_refresh_layout);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mFirstLoadData = true;
                // A pull refresh re-fetches the tag cloud and reloads only the visible page; the
                // tab list is not requested again. Before the tabs exist no page can end the
                // refresh, so it ends here.
                getData();
                if (mViewPager != null) {
                    loadPageData(mViewPager.getCurrentItem());
                }
                if (mViewHolders == null) {
                    mSmartRefreshLayout.finishRefresh();
                }


            }
        });
        findViewById(R.id.danIv).setOnClickListener(this);
        findViewById(R.id.paiIv).setOnClickListener(this);
        findViewById(R.id.xiadanIv).setOnClickListener(this);
        findViewById(R.id.paidanIv).setOnClickListener(this);
        findViewById(R.id.searchFl).setOnClickListener(this);
        findViewById(R.id.topIv).setOnClickListener(this);
        mCoordinatorLayout = findViewById(R.id.coordinator);
        mIndicator = findViewById(R.id.indicator);
        mTagCloudView = findViewById(R.id.tagCloundView);
        mViewPager = findViewById(R.id.viewPager);

        mCloudBeans = new ArrayList<>();
        // The adapter is built on mCloudBeans, so getData refills that same list in place instead
        // of replacing it.
        mCloudAdapter = new CloudAdapter(mCloudBeans);
        mTagCloudView.setAdapter(mCloudAdapter);

        mHomeRoomNameBeans = new ArrayList<>();
        /**
         * 这里的appbar是CoordinatorLayout + AppBarLayout的组合用法，需要学习AppbarLayout和CoordinatorLayout和Behavior相关的知识
         */
        mAppBarLayout = findViewById(R.id.appBarLayout);
        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The listener reports a value of zero or below as the bar collapses, so the
                    // absolute value is the distance scrolled.
                    int offset = Math.abs(verticalOffset);//代表appbar的偏移值
                    if (offset > 0) {
                        // Past 510 the top button appears and the toolbar is fully opaque; below
                        // that, alpha tracks half the offset, e.g. offset 300 gives alpha 150, and
                        // offset 510 gives exactly 255.
                        if (offset > 510) {
                            findViewById(R.id.topRl).setVisibility(View.VISIBLE);
                            // mutate() gives this view its own drawable state, so changing alpha
                            // does not affect other views sharing the same background drawable.
                            findViewById(R.id.toobar).getBackground().mutate().setAlpha(255);
                        } else {
                            findViewById(R.id.toobar).getBackground().mutate().setAlpha(offset / 2);
                            findViewById(R.id.topRl).setVisibility(View.GONE);
                        }
                    } else {
                        findViewById(R.id.topRl).setVisibility(View.GONE);
                        findViewById(R.id.toobar).getBackground().mutate().setAlpha(0);
                    }
                }
            });
        }
        // The two requests are independent and may finish in either order; only the tab request
        // builds the pager.
        getData();
        getTabList();

        InitBean initBean = CommonAppConfig.getInstance().getInitBean();
        // A pending InitBean with a group id opens that live room once and is cleared so it does
        // not fire again; otherwise the home ad event is posted instead.
        if (initBean != null && !TextUtils.isEmpty(initBean.getGroup_id())) {
            LiveRoomActivity.showLiveRoomActivity(mContext, initBean.getVoice_id());
            CommonAppConfig.getInstance().setInitBean(null);
        } else {
            EventBus.getDefault().post(new HomeAdEvent());
        }


    }

    /**
     * 获取云标签
     */
    private void getData() {
        MainHttpUtil.getCloundList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Arrays.toString wraps the elements as "[a, b]", which parses as a JSON array
                // when each element is a JSON object string; an empty array gives "[]" and an
                // empty cloud.
                List<CloudBean> cloudBeans = JSON.parseArray(Arrays.toString(info), CloudBean.class);
                mCloudBeans.clear();
                mCloudBeans.addAll(cloudBeans);
                mCloudAdapter.setData(mCloudBeans);
            }
        });
    }

    /**
     * 获取分类列表
     */
    private void getTabList() {
        MainHttpUtil.getTabList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                mHomeRoomNameBeans.clear();
                // Two fixed tabs always come first: id "0" selects the recommend list in
                // loadPageData, and every other id, including "1", goes to the room-list request.
                HomeRoomNameBean recommendTab = new HomeRoomNameBean("0", "推荐");
                HomeRoomNameBean partyTab = new HomeRoomNameBean("1", "派对");
                mHomeRoomNameBeans.add(recommendTab);
                mHomeRoomNameBeans.add(partyTab);
                List<HomeRoomNameBean> tabBeans = JSON.parseArray(Arrays.toString(info), HomeRoomNameBean.class);
                mHomeRoomNameBeans.addAll(tabBeans);
                // The navigator, pages and holder array are all rebuilt from the refreshed tab
                // list.
                onInitData();
            }
        });
    }

    private void onInitData() {
        // Sized after the tab list is complete, so the page index from the pager maps directly to
        // a slot.
        mViewHolders = new AbsMainHomeChildViewHolder[mHomeRoomNameBeans.size()];
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mHomeRoomNameBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                return createIPagerTitleView(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIPagerIndicator(context);
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);//绑定commonNavigator
        mIndicator.setNavigator(commonNavigator);//绑定indicator
        // Binding lets the indicator follow pager scrolls and selections.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mViewList = new ArrayList<>();
        for (int i = 0, size = mHomeRoomNameBeans.size(); i < size; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        // Keeps every page alive once created, e.g. 5 tabs give a limit of 4, so switching tabs
        // does not destroy child holders' views.
        if (mViewList.size() > 1) {
            mViewPager.setOffscreenPageLimit(mViewList.size() - 1);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page creates its holder on first visit and reloads its data every
                // time.
                loadPageData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });//绑定viewPager的onPageChangeListener
        if (mViewPager != null) {
            // onPageSelected is not fired for the initial page, so the first tab is loaded
            // explicitly here.
            loadPageData(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when this view is currently shown and a pause preceded the resume.
        if (isShowed() && mPaused) {
            loadData();
        }
        mPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onRefreshCompleted() {
        // Ends the pull-down refresh animation; child holders get this holder as their action
        // listener.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top icons and lower buttons share targets: danIv and xiadanIv both open
        // FlashOrderActivity, paiIv and paidanIv both request a room.
        if (id == R.id.danIv || id == R.id.xiadanIv) {
            //闪电下单
            startActivity(FlashOrderActivity.class);
        } else if (id == R.id.paiIv || id == R.id.paidanIv) {
            //派对下单
            getInquire();
        } else if (id == R.id.searchFl) {
            SearchActivity.forward(mContext);
        } else if (id == R.id.topIv) {
            // Scrolls both cached child lists to the top, then resets the app bar if it is not at
            // its resting offset.
            if (itemViewHolder != null) {
                itemViewHolder.setTop();
            }
            if (itemToViewHolder != null) {
                itemToViewHolder.setTop();
            }
            if (mAppBarLayout != null) {
                CoordinatorLayout.LayoutParams layoutParams = ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams());
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    appBarLayoutBehavior.getTopAndBottomOffset();
                    // A nonzero offset means the bar is collapsed; the offset is reset to 0, then
                    // setExpanded animates the bar open again.
                    if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                        mAppBarLayout.setExpanded(true, true);
                    }
                }
            }
        }

    }

    private void getInquire() {
        // The loading dialog is dismissed in onSuccess.
        Dialog loadingDialog = DialogUitl.loadingDialog(mContext);
        loadingDialog.show();
        MainHttpUtil.getDistributeRoom(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                loadingDialog.dismiss();
                // Success needs code 0 and a non-empty first element; a non-zero code shows the
                // server message.
                if (code == 0 && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                    HomeVoiceBean voiceBean = JSON.parseObject(info[0], HomeVoiceBean.class);
                    // A room counts as existing only when it has a group id; it is then opened by
                    // its voice id, otherwise the not-found toast is shown.
                    if (voiceBean != null && !TextUtils.isEmpty(voiceBean.getGroup_id())) {
                        LiveRoomActivity.showLiveRoomActivity(mContext, voiceBean.getVoice_id());
                    } else {
                        ToastUtil.show("直播间不存在，请稍后");
                    }

                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    private void loadPageData(int position) {
        // Returns until onInitData has sized the holder array, so an early refresh only refreshes
        // the tag cloud.
        if (mViewHolders == null) {
            return;
        }
        mCurrentPosition = position;
        AbsMainHomeChildViewHolder viewHolder = mViewHolders[position];
        if (viewHolder == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout frameLayout = mViewList.get(position);
            if (frameLayout == null) {
                return;
            }
            // 推荐页 id 为 "0"，其余为房间分类
            if (TextUtils.equals(mHomeRoomNameBeans.get(position).getId(), "0")) {
                itemViewHolder = new MainSouParentItemViewHolder(mContext, frameLayout, mHomeRoomNameBeans.get(position).getId()) {
                    @Override
                    public Observable<List<RecommendBean>> getData(int page) {
                        return MainHttpUtil.getRecommendList(page);
                    }
                };
                itemViewHolder.setActionListener(this);
                viewHolder = itemViewHolder;
            } else {
                itemToViewHolder = new MainSouParentItemToViewHolder(mContext, frameLayout, mHomeRoomNameBeans.get(position).getId()) {
                    @Override
                    public Observable<List<RecommendBean>> getData(int page) {
                        // The anonymous class captures the position parameter, so each category
                        // page always requests its own tab id.
                        return MainHttpUtil.getRoomList(page, mHomeRoomNameBeans.get(position).getId());
                    }
                };
                itemToViewHolder.setActionListener(this);
                viewHolder = itemToViewHolder;
            }

            if (viewHolder == null) {
                return;
            }
            // Cached so later selections of this tab skip creation and only reload.
            mViewHolders[position] = viewHolder;
            viewHolder.addToParent();
            viewHolder.subscribeActivityLifeCycle();
            viewHolder.setActionListener(this);
        }
        if (viewHolder != null) {
            // Runs on every selection, including the first, so revisiting a tab always refreshes
            // it.
            viewHolder.loadData();
        }
    }

    protected IPagerIndicator createIPagerIndicator(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setXOffset(-15.0f);
        // Draws a 25dp by 5dp line with 5dp rounded corners under the selected title.
        indicator.setLineWidth(DpUtil.dp2px(25));
        indicator.setLineHeight(DpUtil.dp2px(5));
        indicator.setRoundRadius(DpUtil.dp2px(5));
        indicator.setY(-20.0f);

        return indicator;
    }

    protected IPagerTitleView createIPagerTitleView(Context context, final int index) {
        SimplePagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Normal and selected colours are both white, so colour alone does not mark the current
        // tab.
        scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.white));
        scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));//选中的颜色
        scaleTransitionPagerTitleView.setText(mHomeRoomNameBeans.get(index).getName());
        scaleTransitionPagerTitleView.setTextSize(18);
        scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a title moves the pager, which in turn fires onPageSelected and
                // loadPageData when the page changes.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }
        });
        return scaleTransitionPagerTitleView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
