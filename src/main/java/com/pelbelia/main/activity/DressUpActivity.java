/*
 * Shows the decoration shop's home screen: a banner carousel, a fixed grid of category tiles, and
 * a grid of recommended items. main() builds both grids and then starts two independent requests:
 * getDressBanner feeds initBanner, and getShopIndex refills the list that the recommended-item
 * adapter already holds. Tapping a category tile opens DressUpDetailActivity with that tile's
 * numeric type and label. Tapping a recommended item that has a price list opens
 * BuyShopDialogFragment directly.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.bean.LiveBannerBean;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.DressUpAdapter;
import com.pelbelia.main.adapter.DressUpDetailAdapter;
import com.pelbelia.main.bean.DressUpBean;
import com.pelbelia.main.bean.DressUpDetailBean;
import com.pelbelia.main.bean.DressUpHomeBean;
import com.pelbelia.main.dialog.BuyShopDialogFragment;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DressUpActivity extends AbsActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private Banner mBanner; //顶部展示
    private DressUpAdapter mDressUpAdapter;
    /**
     * Built once in main() with six hard-coded tiles. The click handler indexes this list by
     * adapter position, so its order must match what DressUpAdapter displays.
     */
    private List<DressUpBean> mDressUpBeans;
    /**
     * The same list instance is handed to mDetailAdapter, so getShopIndex changes it in place and
     * only needs to notify the adapter, never replace it.
     */
    private List<DressUpDetailBean> mBeanList;
    private RecyclerView mRecommendRv;
    private DressUpDetailAdapter mDetailAdapter;


    /**
     * Starts the screen with no extras; everything it shows is loaded in main().
     */
    public static void showDressUpActivity(Context context) {
        context.startActivity(new Intent(context, DressUpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dress_up;
    }


    @Override
    protected void main() {
        super.main();
        setTitle(WordUtil.getString(R.string.dress_up_center));
        mRecyclerView = findViewById(R.id.rvLayout);
        mBanner = findViewById(R.id.banner);
        // Created before mDetailAdapter so the adapter and getShopIndex share this one list.
        mBeanList = new ArrayList<>();
        mRecommendRv = findViewById(R.id.recommendLayout);
        mDetailAdapter = new DressUpDetailAdapter(mBeanList);
        mRecommendRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRecommendRv.setAdapter(mDetailAdapter);
        mDressUpBeans = new ArrayList<>();
        // The first argument is the type id that DressUpDetailActivity receives as "type" and uses
        // to pick its preview layout and to query the list. The string becomes that screen's
        // title.
        mDressUpBeans.add(new DressUpBean(3, R.mipmap.dress_1, "头像框"));
        mDressUpBeans.add(new DressUpBean(4, R.mipmap.dress_2, "聊天气泡"));
        mDressUpBeans.add(new DressUpBean(5, R.mipmap.dress_3, "聊天背景"));
        mDressUpBeans.add(new DressUpBean(2, R.mipmap.dress_4, "主页动效"));
        mDressUpBeans.add(new DressUpBean(1, R.mipmap.dress_5, "勋章"));
        mDressUpBeans.add(new DressUpBean(7, R.mipmap.dress_6, "进场动效"));
        mDressUpAdapter = new DressUpAdapter(mDressUpBeans);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mDressUpAdapter);
        mDressUpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the bgLl child open the detail screen; other child views registered
                // by the adapter are ignored.
                if (view.getId() == R.id.bgLl) {
                     DressUpDetailActivity.showDressUpDetailActivity(DressUpActivity.this, mDressUpBeans.get(position).getId(), mDressUpBeans.get(position).getTxt());
                }
            }
        });
        mDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bgLl) {
                    DressUpDetailBean bean = mDetailAdapter.getItem(position);
                    if (bean == null) return;
                    // Items with an empty coin list cannot be bought from here, so the tap does
                    // nothing.
                    if (bean.getCoin_list().size() > 0) {
                        // Type "5" items are previewed with their img_bg image and all other types
                        // with their icon, which matches the type-5 branch in
                        // DressUpDetailActivity.
                        BuyShopDialogFragment fragment = new BuyShopDialogFragment(bean.getCoin_list(), bean.getId(),
                                TextUtils.equals(bean.getType(), "5") ? bean.getImg_bg() : bean.getIcon(), bean.getName(), bean.getType());
                        fragment.show(getSupportFragmentManager());
                    }
                }
            }
        });
        // The two requests do not depend on each other and can complete in either order.
        getDressBanner();
        getShopIndex();
    }

    /**
     * 获取顶部轮播图
     */
    public void getDressBanner() {
        MainHttpUtil.getDressBanner("5", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Each element of info is one JSON object string. Arrays.toString joins them
                    // as "[a, b]", which fastjson then reads as an array. For example, two entries
                    // give "[{...}, {...}]" and a two-element list.
                    List<LiveBannerBean> list = JSON.parseArray(Arrays.toString(info), LiveBannerBean.class);
                    initBanner(list);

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
     * 获取商城列表首页
     */
    public void getShopIndex() {
        MainHttpUtil.getShopIndex(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // The whole home payload arrives as one object in info[0], carrying a separate
                    // list for each category.
                    DressUpHomeBean bean = JSON.parseObject(info[0], DressUpHomeBean.class);
                    // Clearing first means a repeated call replaces the grid instead of appending
                    // to it. The categories then appear in the fixed order medal, home page,
                    // avatar frame, chat bubble, chat background, car.
                    mBeanList.clear();
                    mBeanList.addAll(bean.getMedal_list());
                    mBeanList.addAll(bean.getHome_page_list());
                    mBeanList.addAll(bean.getAvatar_frame_list());
                    mBeanList.addAll(bean.getChat_bubble_list());
                    mBeanList.addAll(bean.getChat_bg_list());
                    mBeanList.addAll(bean.getCar_list());

                    mDetailAdapter.notifyDataSetChanged();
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

    private void initBanner(List<LiveBannerBean> liveBannerBeans) {
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoaderInterface<RoundedImageView>() {
            @Override
            public void displayImage(Context context, Object path, RoundedImageView imageView) {
                // The banner passes back each element given to setImages, so every path here is a
                // LiveBannerBean.
                LiveBannerBean bean = (LiveBannerBean) path;
                ImgLoader.display(context, bean.getImage(), imageView);
            }

            @Override
            public RoundedImageView createImageView(Context context) {
                RoundedImageView roundedImageView = new RoundedImageView(context);
                roundedImageView.setCornerRadius(17);
                roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return roundedImageView;

            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // This guards against a null list or a position past its end before indexing.
                if (null != liveBannerBeans && liveBannerBeans.size() > position) {
                    LiveBannerBean bean = liveBannerBeans.get(position);
                    // Banners without a URL are not clickable targets and are skipped.
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        WebViewActivity.forwardNoLanguage(mContext, bean.getUrl(), false);
                    }
                }
            }
        });
        // The images are set after the loader and listener are in place, and start() then begins
        // cycling every 5000 ms.
        mBanner.setImages(liveBannerBeans);
        mBanner.setDelayTime(5000);
        mBanner.start();
    }

    @Override
    public void onClick(View v) {

    }
}
