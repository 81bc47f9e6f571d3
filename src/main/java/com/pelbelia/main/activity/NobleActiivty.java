/*
 * Shows the noble tiers as tabs, one page per tier, and lets the user buy or renew a tier. The
 * tier list comes from the server first; only then does onInit build the MagicIndicator tabs, bind
 * them to the ViewPager and load the visible page. Each page's NobleViewHolder is created when
 * that page is first shown. Its callback stores the tier detail in mNobleDetailBean and fills the
 * header. The buy button does nothing until that callback has fired, and then chooses renew, buy
 * or recharge.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.ScaleTransitionPagerTitleView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.main.bean.NobleDetailBean;
import com.pelbelia.main.bean.NobleTabBean;
import com.pelbelia.main.custom.LinePagerIndicator;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.views.NobleViewHolder;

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

public class NobleActiivty extends AbsActivity implements View.OnClickListener {

    private MagicIndicator mIndicator;
    protected ViewPager mViewPager;
    /**
     * One empty FrameLayout per tab, in the same order as mNobleTabBeans and mViewHolders; a
     * page's holder puts its view inside the frame at that index.
     */
    protected List<FrameLayout> mViewList;
    private List<NobleTabBean> mNobleTabBeans;
    private TextView mNameTv, mTimeTv, mUpgradeTv, mRelegationTv, mImmediatelyTv;
    /**
     * Tier of the page loaded most recently; its coin values are the ones shown in the header.
     */
    private NobleTabBean mNobleTabBean;
    /**
     * Same length as the tab list; a slot stays null until its page is first loaded.
     */
    private AbsMainViewHolder[] mViewHolders;
    /**
     * Detail of the tier on screen, delivered by its holder; null from a page change until that
     * page's detail arrives. It is the only source for the buy decision and the purchase id.
     */
    private NobleDetailBean mNobleDetailBean;
    /**
     * Read again on every onResume, so the coin balance checked in onClick is the cached user from
     * the most recent resume.
     */
    private UserBean mUserBean;


    /**
     * Passes no extras; everything the screen shows is fetched after it starts.
     */
    public static void showNobleActiivty(Context context) {
        context.startActivity(new Intent(context, NobleActiivty.class));
    }


    @Override
    protected int getLayoutId() {
        return com.pelbelia.main.R.layout.activity_noble;
    }

    @Override
    protected void main() {
        super.main();
        setTitle(WordUtil.getString(R.string.noble));
        mIndicator = findViewById(com.pelbelia.main.R.id.indicator);
        mViewPager = findViewById(com.pelbelia.main.R.id.viewPager);
        mNameTv = findViewById(com.pelbelia.main.R.id.nameTv);
        mTimeTv = findViewById(com.pelbelia.main.R.id.timeTv);
        mUpgradeTv = findViewById(com.pelbelia.main.R.id.upgradeTv);
        mRelegationTv = findViewById(com.pelbelia.main.R.id.relegationTv);
        mImmediatelyTv = findViewById(com.pelbelia.main.R.id.immediatelyTv);
        mImmediatelyTv.setOnClickListener(this);

        // Must exist before getlist, because the response callback clears and fills this same
        // list.
        mNobleTabBeans = new ArrayList<>();
        getlist();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUserBean = CommonAppConfig.getInstance().getUserBean();

    }

    private void getlist() {
        MainHttpUtil.getNobleList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // info holds one JSON object string per element, and Arrays.toString joins
                    // them as "[a, b]", which is valid JSON array text; e.g. {"{..}","{..}"}
                    // becomes "[{..}, {..}]".
                    List<NobleTabBean> tabBeans = JSON.parseArray(Arrays.toString(info), NobleTabBean.class);
                    mNobleTabBeans.clear();
                    mNobleTabBeans.addAll(tabBeans);
                    // The tabs and pages are built only here, so a failed or non-zero response
                    // leaves the screen with no tabs.
                    onInit();

                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    private void onInit() {
        //构建指示器
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The adapter reads mNobleTabBeans when it is asked, so the tab count always equals the
        // list size at that moment.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mNobleTabBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return createIPagerTitleView(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIPagerIndicator(context);
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and selection, in both
        // directions.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mViewList = new ArrayList<>();
        int size = mNobleTabBeans.size();
        for (int i = 0; i < size; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewHolders = new AbsMainViewHolder[size];
        // Keeps every page attached so holders already created keep their views; with 4 tiers the
        // limit is 3.
        if (size > 1) {
            mViewPager.setOffscreenPageLimit(size - 1);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // This fires on every selection, including return visits, so a page's holder
                // reloads its data each time its tab is chosen.
                loadPageData(position);
                LogUtils.iTag("xiaoxiao", "------" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for the page shown at start, so the first page is
        // loaded here; size > 0 avoids indexing an empty list.
        if (mViewPager != null && size > 0) {
            loadPageData(mViewPager.getCurrentItem());
        }

    }


    private void loadPageData(int position) {
        // Until the selected page's detail arrives, the buy button has no tier to act on.
        mNobleDetailBean = null;
        // The upgrade and return-coin texts change before the holder check, so the header shows
        // the selected tier's prices even while its holder is being built.
        if (mNobleTabBeans != null) {
            mNobleTabBean = mNobleTabBeans.get(position);
            mUpgradeTv.setText(mNobleTabBean.getCoin());
            mRelegationTv.setText(mNobleTabBean.getReturn_coin());
        }
        if (mViewHolders == null) {
            return;
        }
        // position comes from the pager, so it is below size, the array length.
        AbsMainViewHolder vh = mViewHolders[position];
        if (vh == null) {
            if (mViewList != null && position < mViewList.size()) {
                FrameLayout fl = mViewList.get(position);
                if (fl == null) {
                    return;
                }
                // Each holder gets its own tier bean, and that bean decides which detail it later
                // returns through the callback.
                NobleViewHolder viewHolder = new NobleViewHolder(mContext, fl, mNobleTabBeans.get(position));
                viewHolder.setOnDetailsClick(new NobleViewHolder.onDetailsClick() {
                    @Override
                    public void onRetrun(NobleDetailBean detailBean) {
                        // A detail that comes back after its page was left is not the tier on
                        // screen, so it is dropped.
                        if (position != mViewPager.getCurrentItem()) {
                            return;
                        }
                        // This assignment is what lets the buy button work; the greeting uses
                        // mUserBean, which onResume fills.
                        mNobleDetailBean = detailBean;
                        mNameTv.setText("你好，" + detailBean.getNoble_name() + "玩家 " + mUserBean.getUserNiceName());
                        mTimeTv.setText("到期时间：" + detailBean.getNoble_end_time());
                    }
                });
                mViewHolders[position] = viewHolder;
                // The holder adds its view to the frame, then ties itself to the activity
                // lifecycle; it is cached so later selections only call loadData.
                viewHolder.addToParent();
                viewHolder.subscribeActivityLifeCycle();
                vh = viewHolder;
            }
        }
        if (vh != null) {
            // Runs for both new and cached holders, so revisiting a tab fetches its data again.
            vh.loadData();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == com.pelbelia.main.R.id.immediatelyTv) {
            // Clicks are ignored until the shown page's holder has delivered its detail and a
            // user bean has been read.
            if (mNobleDetailBean == null || mUserBean == null) {
                return;
            }
            // When noble_id equals the id in noble_info, the renew dialog opens with no balance
            // check; otherwise the coin balance is compared with the price.
            if (TextUtils.equals(mNobleDetailBean.getNoble_id(), mNobleDetailBean.getNoble_info().getId())) {
                onBuy(true);
            } else {
                // Both coin strings are parsed as decimal ints and the test is strict, so a
                // balance of 500 against a price of 800 opens recharge, while 800 against 800
                // opens buy.
                if (Integer.parseInt(mUserBean.getCoin()) < Integer.parseInt(mNobleDetailBean.getNoble_info().getCoin())) {
                    onCharge();
                } else {
                    onBuy(false);
                }
            }
        }
    }


    /**
     * 是否购买贵族
     */
    public void onBuy(boolean ifrenew) {
        // ifrenew only changes the wording; confirming either dialog sends the same request from
        // getNobleBuy.
        DialogUitl.Builder builder = new DialogUitl.Builder(mContext);
        Dialog buyDialog = builder.setTitle("温馨提示")
                .setContent(ifrenew ? "是否续费贵族" : "是否购买贵族")
                .setCancelable(true)
                .setBackgroundDimEnabled(true)
                .setCancelColor(com.pelbelia.main.R.color.textColor)
                .setConfirmColor(com.pelbelia.main.R.color.global)
                .showTitle(true)
                .setCancelString("取消")
                .setConfrimString(ifrenew ? "续费贵族" : "购买贵族")
                .setClickCallback(new DialogUitl.SimpleCallback2() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        getNobleBuy();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).build();

        buyDialog.show();
    }

    private void getNobleBuy() {
        // Buys the tier whose id is in noble_info of the shown page's detail.
        MainHttpUtil.getNobleBuy(mNobleDetailBean.getNoble_info().getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ToastUtils.showShort("开通贵族成功");
                    // Closes on success, so the next visit fetches the list and details again.
                    finish();
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }


    /**
     * 余额不足，去充值
     */
    public void onCharge() {
        DialogUitl.Builder builder = new DialogUitl.Builder(mContext);
        Dialog chargeDialog = builder.setTitle("温馨提示")
                .setContent("当前余额不足，是否前往充值")
                .setCancelable(true)
                .setBackgroundDimEnabled(true)
                .setCancelColor(com.pelbelia.main.R.color.textColor)
                .setConfirmColor(com.pelbelia.main.R.color.global)
                .showTitle(true)
                .setCancelString("取消")
                .setConfrimString("前往充值")
                .setClickCallback(new DialogUitl.SimpleCallback2() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // On return, onResume reads the cached user again before the next balance
                        // check.
                        RouteUtil.forwardMyCoin();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                })
                .build();
        chargeDialog.show();
    }


    /**
     * 创建指示器
     */
    protected IPagerIndicator createIPagerIndicator(Context context) {
        // Line width, height and radius are dp converted to pixels; the X offset and Y are passed
        // as raw values.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setXOffset(-15);
        indicator.setLineWidth(DpUtil.dp2px(25));
        indicator.setLineHeight(DpUtil.dp2px(5));
        indicator.setRoundRadius(DpUtil.dp2px(5));
        indicator.setY(-20);
        return indicator;
    }

    /**
     * 创建指示器标题
     */
    protected IPagerTitleView createIPagerTitleView(Context context, final int index) {
        // Each title uses the tier name at its index, in the normal or selected color depending on
        // the current page.
        SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(mContext, com.pelbelia.main.R.color.color_000000));
        titleView.setSelectedColor(ContextCompat.getColor(mContext, com.pelbelia.main.R.color.color_ff332f2f));
        titleView.setText(mNobleTabBeans.get(index).getName());
        titleView.setTextSize(18);

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the final parameter captured here, so tapping a title always moves the
                // pager to that title's own page.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }
        });
        return titleView;
    }


}
