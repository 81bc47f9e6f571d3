/*
 * Lists the purchasable items of one decoration category in a paged three-column grid and previews
 * the currently selected item above it. The category type and title arrive as intent extras.
 * SmartRefreshLayout drives getShopList, where a refresh resets mPage to 1 and each load-more
 * increments it. Page 1 replaces the list and auto-selects its first item, while later pages are
 * appended. Selecting an item stores it in mDressUpDetailBean and calls onUi, which switches the
 * preview view, sizes it by type and enables the buy button only when the item has prices. That
 * button opens BuyShopDialogFragment for the stored item.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.live.agora.widget.WebPRoomImageViewTo;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.DressUpDetailAdapter;
import com.pelbelia.main.bean.DressUpDetailBean;
import com.pelbelia.main.dialog.BuyShopDialogFragment;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DressUpDetailActivity extends AbsActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The category id from the "type" extra, defaulting to 0. It is sent with every list request
     * and selects the preview branch in onUi. A value outside 1, 2, 3, 4, 5 and 7 loads no preview
     * image.
     */
    private int mType;
    /**
     * Starts at 0 and only becomes 1 through the refresh listener, so no page is requested until a
     * refresh has run.
     */
    private int mPage;
    private List<DressUpDetailBean> mDetailBeans;
    private DressUpDetailAdapter mDetailAdapter;
    private TextView mGetTv;
    private WebPRoomImageViewTo mWebPRoomImageView;
    private ImageView mImageView;
    /**
     * The item shown in the preview and bought by the button. It stays null until a non-empty
     * first page arrives or an item is tapped.
     */
    private DressUpDetailBean mDressUpDetailBean;

    /**
     * The extra keys "type" and "name" are the ones main() reads back.
     */
    public static void showDressUpDetailActivity(Context context,int id,String name){
        Intent intent=new Intent(context,DressUpDetailActivity.class);
        intent.putExtra("type",id);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dress_up_detail;
    }


    @Override
    protected void main() {
        super.main();
        String name = getIntent().getStringExtra("name");
        mType=getIntent().getIntExtra("type",0);
        setTitle(name);
        mWebPRoomImageView = findViewById(R.id.topIv1);
        mImageView=findViewById(R.id.topIv2);
        mGetTv=findViewById(R.id.getTv);
        mGetTv.setOnClickListener(this);
        mDetailBeans=new ArrayList<>();
        mDetailAdapter=new DressUpDetailAdapter(mDetailBeans);
        mRecyclerView=findViewById(R.id.detailRv);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mRecyclerView.setAdapter(mDetailAdapter);
        mSmartRefreshLayout=findViewById(R.id.refreshLayout);
        //是否在列表不满一页时候开启上拉加载功能
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
//是否在加载完成时滚动列表显示新的内容
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        // Refresh and load-more listeners are registered right after this call. getShopList must
        // never run with mPage still at 0.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getShopList clear the list instead of appending to it.
                mPage=1;
                getShopList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is moved back if the request fails.
                mPage++;
                getShopList();
            }
        });
        mDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              if(view.getId()==R.id.bgLl){
                  // Every item is visited so that exactly those whose id equals the tapped item's
                  // id end up selected, and all others are cleared. Ids are compared as strings,
                  // and onUi runs once per match.
                  for(DressUpDetailBean bean:mDetailBeans){
                      if(TextUtils.equals(mDetailBeans.get(position).getId() ,bean.getId())){
                          mDressUpDetailBean=bean;
                          bean.setSelete(true);
                          onUi();
                      }else{
                          bean.setSelete(false);
                      }
                  }
                  // A full notify is used because the selection flags of many rows can change at
                  // once.
                  mDetailAdapter.notifyDataSetChanged();
              }
            }
        });
    }

    /**
     * Expects mDressUpDetailBean to be set for the type branches. Only the button state at the end
     * checks it for null.
     */
    private void onUi() {
        // Type 3 uses the WebP view and every other type uses the plain ImageView, so only one of
        // the two is ever visible.
        if(mType==3){
            mWebPRoomImageView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
        } else{
            mWebPRoomImageView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
        }
        if (mType == 3) {
            // For type 3 the item id must parse as an int, or parseInt throws.
            mWebPRoomImageView.bind(Integer.parseInt( mDressUpDetailBean.getId()), mDressUpDetailBean.getIcon());
        }else if(mType==4){
            // Sizes are in dp: type 4 uses 100x60, type 5 uses 80x100 with the img_bg image, and
            // types 1, 2 and 7 use 80x80 with the icon.
            mImageView.getLayoutParams().width=DpUtil.dp2px(100);
            mImageView.getLayoutParams().height=DpUtil.dp2px(60);
            ImgLoader.display(mContext,mDressUpDetailBean.getIcon(),mImageView);
        }else if(mType==5){
            mImageView.getLayoutParams().width=DpUtil.dp2px(80);
            mImageView.getLayoutParams().height=DpUtil.dp2px(100);
            ImgLoader.display(mContext,mDressUpDetailBean.getImg_bg(),mImageView);
        }else if(mType==2){
            mImageView.getLayoutParams().width=DpUtil.dp2px(80);
            mImageView.getLayoutParams().height=DpUtil.dp2px(80);
            ImgLoader.display(mContext,mDressUpDetailBean.getIcon(),mImageView);
        }else if(mType==1){
            mImageView.getLayoutParams().width=DpUtil.dp2px(80);
            mImageView.getLayoutParams().height=DpUtil.dp2px(80);
            ImgLoader.display(mContext,mDressUpDetailBean.getIcon(),mImageView);
        }else if(mType==7){
            mImageView.getLayoutParams().width=DpUtil.dp2px(80);
            mImageView.getLayoutParams().height=DpUtil.dp2px(80);
            ImgLoader.display(mContext,mDressUpDetailBean.getIcon(),mImageView);
        }
        // The button is enabled only for a selected item with at least one coin entry, which keeps
        // onClick from running with no item chosen.
        if(mDressUpDetailBean!=null && mDressUpDetailBean.getCoin_list().size()>0){
            mGetTv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_d99afa_23));
            mGetTv.setEnabled(true);
        }else{
            mGetTv.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_c9c9c9_23));
            mGetTv.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.getTv){
            // The preview image passed to the dialog follows the same rule as onUi: img_bg for
            // type 5, icon otherwise.
            BuyShopDialogFragment fragment = new BuyShopDialogFragment(mDressUpDetailBean.getCoin_list(), mDressUpDetailBean.getId(),
                    mType==5? mDressUpDetailBean.getImg_bg():mDressUpDetailBean.getIcon(),
                    mDressUpDetailBean.getName(), mDressUpDetailBean.getType());
            fragment.show(getSupportFragmentManager());
        }
    }

    public void getShopList(){
        // The type is sent as a string, for example mType 4 becomes "4".
        MainHttpUtil.getShopList(mPage,mType+"",new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The refresh is finished on every success response, whatever the code, so the
                // header never stays spinning.
                mSmartRefreshLayout.finishRefresh();
                if (code == 0) {
                    // The info strings are joined into one JSON array text, the same way as for
                    // the banner on the home screen.
                    List<DressUpDetailBean> list= JSON.parseArray(Arrays.toString(info),DressUpDetailBean.class);
                    if (mPage == 1) {
                        mDetailBeans.clear();
                        mDetailBeans.addAll(list);
                        if(mDetailBeans.size()>0){
                            // A non-empty first page auto-selects its first item so the preview
                            // and button state are never stale after a refresh.
                            mDressUpDetailBean=mDetailBeans.get(0);
                            mDetailBeans.get(0).setSelete(true);
                            onUi();
                        }
                        mDetailAdapter.notifyDataSetChanged();
                    } else {
                        // addData both appends to the adapter's list, which is mDetailBeans, and
                        // notifies the adapter.
                        mDetailAdapter.addData(list);
                    }
                    // An empty page is the only end-of-data signal, so the footer stops offering
                    // load-more after a page comes back empty.
                    if(list.size()==0){
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        mSmartRefreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUtils.showShort(msg);
                    mSmartRefreshLayout.finishLoadMore();
                    if (mPage > 1) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Both the refresh and the load-more are finished because the failed request may
                // have come from either gesture.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }
}
