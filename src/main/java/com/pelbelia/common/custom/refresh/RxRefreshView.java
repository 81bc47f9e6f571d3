/*
 * Wraps a SmartRefreshLayout around a RecyclerView and drives numbered page loads through a
 * caller-supplied DataListner. Pull-to-refresh and load-more both go through loadPage. loadPage
 * subscribes to the listener's Observable, replaces or appends the adapter data, closes the
 * indicators and toggles the empty view. mPage holds the last page that returned items, and
 * mDisposable holds the single in-flight load. Loads are ignored until a listener is set.
 * setAdapter must come before the first result arrives, because the success handler uses mAdapter
 * directly.
 */
package com.pelbelia.common.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelbelia.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * A paged list: pull to refresh reloads page 1, load-more asks for the next page (1-based); an
 * empty page means no more data. Pages come from DataListner.loadData(page); a page's list
 * replaces (page 1) or extends the adapter's data, then compelete(list) is called; a failure
 * calls error(e). An empty list shows the no-data view.
 */
public class RxRefreshView<T> extends FrameLayout {

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final View mNoData;
    private BaseQuickAdapter<T, ?> mAdapter;
    private DataListner<T> mDataListner;
    /**
     * Last page that returned a non-empty list; load-more asks for mPage + 1, so after an empty
     * page the same page number is requested again next time.
     */
    private int mPage = 1;
    /**
     * Holds at most one load: each loadPage disposes the previous subscription first, so an older
     * page's result cannot arrive after a newer request.
     */
    private Disposable mDisposable;

    public RxRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_refresh, this, true);
        mRefreshLayout = findViewById(R.id.rx_refresh_layout);
        mRecyclerView = findViewById(R.id.rx_recycler_view);
        mNoData = findViewById(R.id.no_data);
        // Refresh always restarts at page 1 through initData; both gestures share loadPage.
        mRefreshLayout.setOnRefreshListener(layout -> initData());
        mRefreshLayout.setOnLoadMoreListener(layout -> loadPage(mPage + 1));
    }

    public void setReclyViewSetting(ReclyViewSetting setting) {
        mRecyclerView.setLayoutManager(setting.mLayoutManager);
    }

    public void setAdapter(BaseQuickAdapter<T, ?> adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setDataListner(DataListner<T> dataListner) {
        mDataListner = dataListner;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLoadMoreEnable(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    public void setNoDataTip(String tip) {
        ((TextView) findViewById(R.id.no_data_tip)).setText(tip);
    }

    public void setNoDataIconGone() {
        findViewById(R.id.no_data_icon).setVisibility(GONE);
    }

    /**
     * Loads from page 1 again.
     */
    public void initData() {
        loadPage(1);
    }

    private void loadPage(int page) {
        if (mDataListner == null) {
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mDataListner.loadData(page).subscribe(list -> {
            if (page == 1) {
                // Page 1 replaces all data with a copy of the emitted list, so later addData calls
                // grow the copy rather than the list the Observable emitted.
                mAdapter.setNewData(new ArrayList<>(list));
                mRefreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
            }
            // finishLoadMore also runs for page 1, ending any load-more indicator. An empty page
            // then marks no more data: if page 3 returns [], further load-more stops and mPage
            // stays 2.
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.setNoMoreData(list.isEmpty());
            if (!list.isEmpty()) {
                mPage = page;
            }
            // The empty view depends on the adapter's total data, not on this page: an empty page
            // 3 after two full pages keeps the list visible.
            mNoData.setVisibility(mAdapter.getData().isEmpty() ? VISIBLE : GONE);
            mDataListner.compelete(list);
        }, e -> {
            // Both indicators are closed as failed, since the error path does not track whether
            // this was a refresh or a load-more. mPage is untouched, so the same page is asked for
            // again.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            mDataListner.error(e);
        });
    }

    public interface DataListner<T> {
        Observable<List<T>> loadData(int page);

        void compelete(List<T> data);

        void error(Throwable e);
    }

    /**
     * The list's layout manager.
     */
    public static class ReclyViewSetting {

        private final RecyclerView.LayoutManager mLayoutManager;

        private ReclyViewSetting(RecyclerView.LayoutManager layoutManager) {
            mLayoutManager = layoutManager;
        }

        public static ReclyViewSetting createLinearSetting(Context context) {
            return createLinearSetting(context, RecyclerView.VERTICAL);
        }

        public static ReclyViewSetting createLinearSetting(Context context, int orientation) {
            return new ReclyViewSetting(new LinearLayoutManager(context, orientation, false));
        }

        /**
         * Scrolling is fixed to vertical; spanCount is the number of columns.
         */
        public static ReclyViewSetting creatStaggeredGridSetting(Context context, int spanCount) {
            return new ReclyViewSetting(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        }
    }
}
