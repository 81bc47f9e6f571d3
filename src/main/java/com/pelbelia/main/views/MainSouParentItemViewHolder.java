/*
 * Base holder for a two-column staggered grid of RecommendBean items paged by the subclass's
 * getData. A tap opens a live room when the item has a room type, and otherwise opens the dynamic
 * detail page built from the item's ids. The refresh view pages by load-more only and reports
 * completion or failure to mActionListener. loadData restarts the list and calls getRecommendList
 * when mRoomId is "0", or getRoomList otherwise.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelia.common.custom.refresh.RxRefreshView;
import com.pelbelia.common.views.AbsMainHomeChildViewHolder;
import com.pelbelia.dynamic.bean.DynamicBean;
import com.pelbelia.dynamic.ui.activity.DynamicDetailActivity;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.RecommendAdapter;
import com.pelbelia.main.bean.RecommendBean;

import io.reactivex.Observable;

import java.util.List;

public abstract class MainSouParentItemViewHolder extends AbsMainHomeChildViewHolder implements View.OnClickListener {

    /**
     * Given to the adapter and checked by loadData to choose a hook. It is set once in the
     * constructor.
     */
    private String mRoomId;
    private RecommendAdapter adapter;
    private RxRefreshView<RecommendBean> mRefreshView;

    public MainSouParentItemViewHolder(Context context, ViewGroup parentView
    , String mRoomId) {
        super(context, parentView);
        this.mRoomId = mRoomId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_sou_parent_item;
    }

    @Override
    public void init() {
        adapter = new RecommendAdapter(null, mContext, mRoomId);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 有房间类型时跳转到直播间，否则打开动态详情
                RecommendBean entity = (RecommendBean) adapter.getItem(position);
                // A tap on a position with no item does nothing.
                if (entity == null) {
                    return;
                }
                // A non-empty room type means a live room. Its type_id is passed as the room key.
                if (!TextUtils.isEmpty(entity.getRoom_type())) {
                    LiveRoomActivity.showLiveRoomActivity(mContext, entity.getType_id());
                } else {
                    // Only uid, id and type are filled, and the detail screen receives this
                    // minimal bean instead of a full loaded post.
                    DynamicBean bean = new DynamicBean();
                    bean.setUid(entity.getUid());
                    bean.setId(entity.getType_id());
                    // Integer.parseInt throws NumberFormatException if dynamic_type is null or not
                    // a whole number. For example, "2" gives type 2.
                    bean.setType(Integer.parseInt(entity.getDynamic_type()));
                    DynamicDetailActivity.forward(mContext, bean);
                }
            }
        });

        mRefreshView = findViewById(R.id.refreshView);

        //设置布局管理器
        RxRefreshView.ReclyViewSetting setting = RxRefreshView.ReclyViewSetting.creatStaggeredGridSetting(mContext, 2);
        mRefreshView.setReclyViewSetting(setting);
        mRefreshView.setAdapter(adapter);
        // Paging happens only through load-more. Pull-to-refresh is disabled, so full reloads go
        // through loadData.
        mRefreshView.setLoadMoreEnable(true);
        mRefreshView.setRefreshEnable(false);

        //设置数据加载回调
        mRefreshView.setDataListner(new RxRefreshView.DataListner<RecommendBean>() {


            @Override
            public Observable<List<RecommendBean>> loadData(int page) {
                return getData(page);
            }

            @Override
            public void compelete(List<RecommendBean> datas) {
                // Called on both success and error, so whoever listens always learns that the
                // request has ended.
                if (mActionListener != null) {
                    mActionListener.onRefreshCompleted();
                }
            }

            @Override
            public void error(Throwable e) {
                if (mActionListener != null) {
                    mActionListener.onRefreshCompleted();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        if (mRefreshView != null) {
            // Restarts the list, and the data listener pulls pages from the subclass's getData.
            mRefreshView.initData();
        }
        // The hook choice depends on an exact match with "0". A null mRoomId falls through to
        // getRoomList.
        if (TextUtils.equals(mRoomId, "0")) {
            getRecommendList();
        } else {
            getRoomList();
        }
    }

    /**
     * Both hooks are empty here and act only when a subclass overrides them.
     */
    public void getRecommendList() {

    }

    public void getRoomList() {
    }


    //子类提供分页数据
    public abstract Observable<List<RecommendBean>> getData(int page);

    @Override
    public void onClick(View v) {
    }


    public void setTop(){
        if (mRefreshView != null) {
            // Assumes the staggered grid manager set in init. It jumps to item 0 with zero offset,
            // so the list shows its top at once.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRefreshView.getRecyclerView().getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0,0);
        }
    }

}
