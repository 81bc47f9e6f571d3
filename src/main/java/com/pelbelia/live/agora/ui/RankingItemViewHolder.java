/*
 * Shows a paged ranking list with pull-to-refresh and load-more, whose rows come from the
 * subclass's getData for each page index. Tapping a row opens a user-info dialog for the entry's
 * id in the room given at construction. After each successful load it notifies mActionListener and
 * also passes the loaded list to mActionDataListener. Errors notify only mActionListener.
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
public abstract class RankingItemViewHolder extends AbsMainHomeChildViewHolder implements View.OnClickListener {
    
    private RankingAdapter adapter;


    private RxRefreshView<RankingBean> mRefreshView;
    private String mRoomId;
    public RankingItemViewHolder(Context context, String roomId,ViewGroup parentView) {
        super(context, parentView);
        this.mRoomId=roomId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_item_ran_king;
    }

    @Override
    public void init() {
        // Passes true where RankingItemToViewHolder passes false; the layout and refresh view are
        // otherwise the same.
        adapter = new RankingAdapter(null, mContext,true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            RankingBean bean = (RankingBean) adapter.getItem(position);
            if (bean!=null){
                // Uses getId here, while RankingItemToViewHolder opens the dialog with getUser_id.
                new UserInfoDialogFragment(bean.getId(),mRoomId).show(mFragmentActivity.getSupportFragmentManager());
            }

        });
        mRefreshView = findViewById(R.id.refreshView);
        RxRefreshView.ReclyViewSetting reclyViewSetting = RxRefreshView.ReclyViewSetting.createLinearSetting(mContext);
        mRefreshView.setReclyViewSetting(reclyViewSetting);
        mRefreshView.setAdapter(adapter);
        // Both gestures are enabled, so getData may be called for further page indices, not only
        // for the first load.
        mRefreshView.setLoadMoreEnable(true);
        mRefreshView.setRefreshEnable(true);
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
                // Only successful loads pass the list on, and the error callback below skips this
                // listener.
                if (mActionDataListener!=null)mActionDataListener.onRefreshCompleted(mList);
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
        // initData is skipped if init has not yet created the refresh view.
        if(mRefreshView!=null){
            mRefreshView.initData();
        }
    }

    public abstract Observable<List<RankingBean>> getData(int pageIndex);

}
