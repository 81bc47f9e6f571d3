/*
 * Base holder for a two-column staggered grid of RecommendBean items whose pages come from the
 * subclass's getData. init builds the adapter, routes taps to LiveRoomActivity by user id, and
 * configures the refresh view for load-more only. Every load completion or error is reported to
 * mActionListener. loadData restarts the list and then picks the getRecommendList or getRoomList
 * hook by whether mRoomId equals "0".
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
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.RecommendAdapter;
import com.pelbelia.main.bean.RecommendBean;

import io.reactivex.Observable;

import java.util.List;

public abstract class MainSouParentItemToViewHolder extends AbsMainHomeChildViewHolder implements View.OnClickListener {

    /**
     * Passed to the adapter and used by loadData to choose a hook. It is fixed at construction.
     */
    private String mRoomId;
    private RecommendAdapter adapter;
    private RxRefreshView<RecommendBean> mRefreshView;

    public MainSouParentItemToViewHolder(Context context, ViewGroup parentView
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
                // 跳转到直播间
                RecommendBean entity = (RecommendBean) adapter.getItem(position);
                // A position with no item is ignored.
                if (entity == null) {
                    return;
                }
                // The live room is opened with the item's user id.
                LiveRoomActivity.showLiveRoomActivity(mContext, entity.getUser_id());
            }
        });

        mRefreshView = findViewById(R.id.refreshView);
        //设置布局管理器
        RxRefreshView.ReclyViewSetting setting = RxRefreshView.ReclyViewSetting.creatStaggeredGridSetting(mContext, 2);
        mRefreshView.setReclyViewSetting(setting);

        mRefreshView.setAdapter(adapter);
        // Only load-more paging is enabled. Pull-to-refresh is turned off, so reloads come from
        // loadData.
        mRefreshView.setLoadMoreEnable(true);
        mRefreshView.setRefreshEnable(false);
        // The empty-state icon is hidden for this list.
        mRefreshView.setNoDataIconGone();
        //设置数据加载回调
        mRefreshView.setDataListner(new RxRefreshView.DataListner<RecommendBean>() {

            @Override
            public Observable<List<RecommendBean>> loadData(int page) {
                return getData(page);
            }

            @Override
            public void compelete(List<RecommendBean> datas) {
                // Success and error both report completion, so the listener's refresh state ends
                // whether the page loads or fails.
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
            // Restarts loading through the data listener, which calls the subclass's getData.
            mRefreshView.initData();
        }
        // Only the exact string "0" selects getRecommendList. Any other value, including null,
        // selects getRoomList.
        if (TextUtils.equals(mRoomId, "0")) {
            getRecommendList();
        } else {
            getRoomList();
        }
    }

    /**
     * Both hooks do nothing here, so the branch has an effect only when a subclass overrides them.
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


    public void setTop() {
        if (mRefreshView != null) {
            // The cast relies on the staggered grid setting from init. Offset 0 at position 0 puts
            // the first item flush with the top, without animation.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRefreshView.getRecyclerView().getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0,0);
        }
    }

}
