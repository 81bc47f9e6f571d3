/*
 * Shows a bottom-sheet ranking dialog with three pager tabs above a header that describes the
 * current user. init fills the header from the cached UserBean, builds a tab navigator bound to a
 * ViewPager whose pages start as empty FrameLayouts, and then loads the first page. Each page's
 * view holder is created lazily in loadPageData the first time its tab is shown, and it is cached
 * in mViewHolders so later visits only reload its data. Holders report back through the
 * ActionDataListener callback. onRefreshCompleted(List) then looks for the current user in the
 * loaded list and writes their rank and diamond total into the header. The two ids are kept in the
 * arguments, so a dialog the system recreates sends the same requests.
 */
package com.pelbelia.live.agora.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.ScaleTransitionPagerTitleView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.AbsMainHomeChildViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.RankingBean;
import com.pelbelia.live.agora.ui.RankingItemToViewHolder;
import com.pelbelia.live.agora.ui.RankingItemViewHolder;
import com.pelbelia.live.http.LiveHttpUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 排行榜
 */
public class RankingDialogFragment extends AbsDialogFragment implements AbsMainHomeChildViewHolder.ActionListener, AbsMainHomeChildViewHolder.ActionDataListener<RankingBean>{


    /**
     * Used when the system recreates the dialog; init reads both ids back from the arguments.
     */
    public RankingDialogFragment() {
    }


    /**
     * voiceId is handed to every page holder and to the day and week ranking requests; id is used
     * only by the third tab's request.
     */
    public RankingDialogFragment(String voiceId,String id) {
        this.voiceId = voiceId;
        this.mId = id;
        Bundle bundle = new Bundle();
        bundle.putString("voice_id", voiceId);
        bundle.putString("id", id);
        setArguments(bundle);
    }

    private MagicIndicator mIndicator;
    protected ViewPager mViewPager;
    private List<String> mTitles;
    protected List<FrameLayout> mViewList;
    /**
     * Holds one slot per tab, indexed by pager position. A null slot means that tab's holder has
     * not been built yet.
     */
    protected AbsMainHomeChildViewHolder[] mViewHolders;
    private TextView mNumTv;//数字
    private RoundedImageView mAvatarIv;//头像
    private TextView mNameTv;
    private ImageView mSexIv;
    private TextView mMoneyTv;
    private ImageView mAvatarTo;//头像框
    private FrameLayout mLevelFl;//等级外框
    private TextView mLevelTv;//等级
    private ImageView mLevelIv;//等级背景
    private ImageView mVipIv;//vip图像
    private ImageView mMedalIv;//勋章
    private String voiceId;
    private int mCurrentPosition;
    private String mId;

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_dialog;
    }

    @Override
    public void init() {
        super.init();
        voiceId = getArguments().getString("voice_id");
        mId = getArguments().getString("id");
        mIndicator = findViewById(R.id.indicator);
        mViewPager = findViewById(R.id.viewPager);
        mNumTv = findViewById(R.id.numTv);
        mAvatarIv = findViewById(R.id.avatarIv);
        mNameTv = findViewById(R.id.nameTv);
        mSexIv = findViewById(R.id.sexIv);
        mMoneyTv = findViewById(R.id.moneyTv);
        mAvatarTo = findViewById(R.id.avatarTo);
        mVipIv = findViewById(R.id.vipIv);
        mLevelFl = findViewById(R.id.levelFl);
        mLevelIv = findViewById(R.id.levelIv);
        mLevelTv = findViewById(R.id.levelTv);
        mMedalIv = findViewById(R.id.medalIv);


        // The header always shows the logged-in user from the app config. If there is none, every
        // header view keeps its layout defaults.
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();

        if (userBean != null) {
            mNameTv.setText(userBean.getUserNiceName());
            ImgLoader.display(mContext, userBean.getAvatar(), mAvatarIv);
            // A sex code of 2 selects the female icon; any other value, including an unset one,
            // selects the male icon.
            if (userBean.getSex() == 2) {
                mSexIv.setImageResource(R.mipmap.sex_nv);
            } else {
                mSexIv.setImageResource(R.mipmap.sex_nan);
            }
            // Shows a placeholder rank until onRefreshCompleted finds the user in a loaded list.
            mNumTv.setText("--");
            // Each decoration is optional, and an empty URL hides its view. The headwear frame
            // uses INVISIBLE so it keeps its space around the avatar; the others use GONE and
            // collapse.
            if (userBean.getUser_shop()!=null){
//                装扮
                if (!TextUtils.isEmpty(userBean.getUser_shop().getHeadwear_url())){
                    mAvatarTo.setVisibility(View.VISIBLE);
                    ImgLoader.displayWebp(mContext,userBean.getUser_shop().getHeadwear_url(),mAvatarTo);
                }else {
                    mAvatarTo.setVisibility(View.INVISIBLE);
                }
//                vip
                if (!TextUtils.isEmpty(userBean.getUser_shop().getNoble_level_coin())){
                    mVipIv.setVisibility(View.VISIBLE);
                    ImgLoader.display(mContext,userBean.getUser_shop().getNoble_level_coin(),mVipIv);
                }else {
                    mVipIv.setVisibility(View.GONE);
                }
//                老爷等级
                if (!TextUtils.isEmpty(userBean.getUser_shop().getLevel_coin())){
                    ImgLoader.display(mContext,userBean.getUser_shop().getLevel_coin(),mLevelIv);
                    mLevelTv.setText(userBean.getUser_shop().getLevel());
                    mLevelFl.setVisibility(View.VISIBLE);
                }else {
                    mLevelFl.setVisibility(View.GONE);
                }

//                勋章
                if (!TextUtils.isEmpty(userBean.getUser_shop().getMedal_url())){
                    ImgLoader.display(mContext,userBean.getUser_shop().getMedal_url(),mMedalIv);
                    mMedalIv.setVisibility(View.VISIBLE);
                }else {
                    mMedalIv.setVisibility(View.GONE);
                }
//                颜色
                if (!TextUtils.isEmpty(userBean.getUser_shop().getColors())){
                    // Color.parseColor accepts forms such as #RRGGBB and throws
                    // IllegalArgumentException for any other string.
                    mNameTv.setTextColor(Color.parseColor(userBean.getUser_shop().getColors()));
                }else {
                    mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.textColor));
                }

            }

        }

        mTitles = new ArrayList<>();
        mTitles.add("日榜");
        mTitles.add("周榜");
        mTitles.add("在线用户");
        // The array is sized to the tab count so that a pager position indexes it directly, and
        // every entry starts null.
        mViewHolders = new AbsMainHomeChildViewHolder[mTitles.size()];
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                return createIPagerTitleView(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIPagerIndicator(context);
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's highlight and scroll offset in step with the pager.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mViewList = new ArrayList<>();
        // Creates one empty full-size container per tab. A holder attaches its own content to it
        // later through addToParent.
        for (int i = 0, size = mTitles.size(); i < size; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);
            mViewList.add(frameLayout);
        }
        int viewPagerSize = mTitles.size();
        // With three tabs the limit is 2, which keeps every page alive. Views of holders that are
        // already built are then not torn down when the user swipes away.
        if (viewPagerSize > 1) {
            mViewPager.setOffscreenPageLimit(viewPagerSize - 1);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        // onPageSelected drives the lazy loading. It also fires when a tab title is clicked,
        // because the click calls setCurrentItem.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadPageData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (mViewPager != null) {
            // The listener does not fire for the page that is showing on first attach, so that
            // page is loaded explicitly here.
            loadPageData(mViewPager.getCurrentItem());
        }
    }

    /**
     * Each field refers only to the most recently created holder of its type. Building tab 1 after
     * tab 0 overwrites itemViewHolder.
     */
    private RankingItemViewHolder itemViewHolder;
    private RankingItemToViewHolder itemToViewHolder;

    /**
     * Builds the holder for a position on first use and always ends with loadData, so revisiting a
     * tab refetches its list. For example, selecting tab 1 for the first time creates a
     * RankingItemViewHolder that requests "weeks", stores it in mViewHolders[1] and attaches it.
     * Selecting tab 1 again skips straight to loadData.
     */
    private void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        mCurrentPosition = position;
        AbsMainHomeChildViewHolder vh = mViewHolders[position];
        if (vh == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            final FrameLayout container = mViewList.get(position);
            if (container == null) {
                return;
            }

            // Tabs 0 and 1 share one holder type and differ only in the period key sent to the
            // server.
            if (position == 0 || position == 1) {
                 (itemViewHolder = new RankingItemViewHolder(mContext, voiceId,container) {
                    @Override
                    public Observable<List<RankingBean>> getData(int mCurrentPage) {
                        String period;
                         // position is captured from the enclosing call, so each holder always
                         // requests its own period: tab 0 sends "day" and tab 1 sends "weeks".
                         if (position == 0){
                              period = "day";
                         }else if (position == 1){
                             period = "weeks";
                         }else {
                             period = "oline";
                         }
                        // Passes the holder's page number through, so that holder can page through
                        // the results.
                        return LiveHttpUtil.getRecommendList(mCurrentPage, RankingDialogFragment.this.voiceId, period);
                    }
                }).setActionListener(this);
                itemViewHolder.setActionDataListener(this);
                vh = itemViewHolder;
            }else {

                // The third tab uses a different holder type. Its request takes only mId and
                // ignores mCurrentPage.
                itemToViewHolder = new RankingItemToViewHolder(mContext,voiceId , container) {

                    @Override
                    public Observable<List<RankingBean>> getData(int mCurrentPage) {

                        return LiveHttpUtil.getRecommendList(RankingDialogFragment.this.mId);
                    }
                };
                itemToViewHolder.setActionDataListener(this);
                vh = itemToViewHolder;
            }

            if (vh == null) {
                return;
            }
            // The holder is cached before its first load, so the next selection of this tab reuses
            // it instead of building it again.
            mViewHolders[position] = vh;
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
            vh.setActionListener(this);
        }
        vh.loadData();
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // The dialog spans the full width, sizes to its content, sits at the bottom edge and
        // slides up on entry.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Draws a fixed 25dp by 5dp rounded bar under the selected title. The X offset and Y values
     * are not passed through dp2px, so they are raw pixels.
     */
    protected IPagerIndicator createIPagerIndicator(Context context) {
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
     * Title text scales with selection through ScaleTransitionPagerTitleView. A click jumps the
     * pager, which triggers onPageSelected and lazy loading.
     */
    protected IPagerTitleView createIPagerTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.gray1));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.textColor));
        simplePagerTitleView.setText(mTitles.get(index));
        simplePagerTitleView.setTextSize(18);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public void onRefreshCompleted() {

    }

    @Override
    public void onRefreshCompleted(List<RankingBean> list) {
        mNumTv.setText("--");
        mMoneyTv.setText("");
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), CommonAppConfig.getInstance().getUid())){
                mNumTv.setText(i+1+"");
                mMoneyTv.setText(list.get(i).getTotal_diamonds());

            }
        }
    }
}
