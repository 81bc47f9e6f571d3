/*
 * Shows a single-page ranking list whose rows come from the subclass's getData, and opens a
 * user-info dialog for a tapped entry's user_id in the room given at construction. init wires the
 * adapter and RxRefreshView, and loadData then asks the refresh view to fetch. Success and failure
 * both report back through the inherited mActionListener, so the host can end its own refresh
 * state.
 */
package com.pelbelia.live.agora.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.custom.refresh.RxRefreshView;
import com.pelbelia.common.views.AbsMainHomeChildViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.adapter.RankingAdapter;
import com.pelbelia.live.agora.bean.RankingBean;
import com.pelbelia.live.agora.dialog.UserInfoDialogFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * 排行
 */
public abstract class RankingItemToViewHolder extends AbsMainHomeChildViewHolder implements View.OnClickListener {
    
    private RankingAdapter adapter;


    private RxRefreshView<RankingBean> mRefreshView;
    /**
     * Room id passed to every user-info dialog opened from a row.
     */
    private String mRoomId;
    public RankingItemToViewHolder(Context context, String roomId,ViewGroup parentView) {
        super(context, parentView);
        this.mRoomId=roomId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_item_ran_king;
    }

    @Override
    public void init() {
        // Passes false where RankingItemViewHolder passes true; what the flag switches is decided
        // inside RankingAdapter.
        adapter = new RankingAdapter(null, mContext,false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RankingBean bean = (RankingBean) adapter.getItem(position);
            if (bean!=null){
                new UserInfoDialogFragment(bean.getUser_id(),mRoomId).show(mFragmentActivity.getSupportFragmentManager());
            }

        });
        mRefreshView = findViewById(R.id.refreshView);
        RxRefreshView.ReclyViewSetting reclyViewSetting = RxRefreshView.ReclyViewSetting.createLinearSetting(mContext);
        mRefreshView.setReclyViewSetting(reclyViewSetting);
        mRefreshView.setAdapter(adapter);
        // Paging and pull-to-refresh are both off, so loading starts from the initData call in
        // loadData.
        mRefreshView.setLoadMoreEnable(false);
        mRefreshView.setRefreshEnable(false);
        mRefreshView.setDataListner(new RxRefreshView.DataListner<RankingBean>() {
            @Override
            public Observable<List<RankingBean>> loadData(int pageIndex) {
                return getData(pageIndex);
            }

            @Override
            public void compelete(List<RankingBean> mList) {
                if(mActionListener!=null){
                    mActionListener.onRefreshCompleted();
                }
            }

            @Override
            public void error(Throwable e) {
                if(mActionListener!=null){
                    mActionListener.onRefreshCompleted();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        super.loadData();
        // Guards against a call before init has assigned the refresh view.
        if(mRefreshView!=null){
            mRefreshView.initData();
        }
    }


    public abstract Observable<List<RankingBean>> getData(int pageIndex);

}
