/*
 * Shows a paged list of unions fetched from the server, supports pull-to-refresh and load-more,
 * and lets the user open a union's details or apply to join it. main() builds the list and adapter
 * and wires the refresh layout. Its refresh listener resets mPage to 1 and its load-more listener
 * increments it, and both then call getDataList. getDataList reads mPage to decide whether the
 * results replace the list or are appended, then ends the refresh or load-more animation. Tapping
 * an item's status view opens a confirmation dialog through onApply, and confirming calls
 * ApplyJoin, which sends the request and toasts the result.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.main.adapter.UnionListAdapter;
import com.pelbelia.main.bean.UnionListBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnionListActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Starts this screen from any Context, with no extras in the intent.
     */
    public static void showMyUnionActivity(Context context) {
        Intent intent = new Intent(context, UnionListActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private UnionListAdapter mUnionListAdapter;
    private List<UnionListBean> mUnionListBeans;
    /**
     * Page number for the next request. Page 1 replaces the list contents, and any higher page
     * appends to them.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return com.pelbelia.main.R.layout.activity_my_union;
    }

    @Override
    protected void main() {
        super.main();

        setTitle(WordUtil.getString(R.string.join_a_trade_union));

        // The adapter starts from this same empty list, and the first page refills it in place.
        mUnionListBeans = new ArrayList<>();
        mUnionListAdapter = new UnionListAdapter(mUnionListBeans);

        mRecyclerView = findViewById(com.pelbelia.main.R.id.rvLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUnionListAdapter);

        mSmartRefreshLayout = findViewById(com.pelbelia.main.R.id.refreshLayout);
        // Load-more stays off while the list does not fill the screen, so a short first page can
        // only be reloaded by refresh.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                mPage = 1;
                getDataList();
            }


        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Moves to the next page, so getDataList appends the results instead of replacing
                // the list; a failed page moves it back.
                mPage++;
                getDataList();
            }
        });

        mUnionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnionInformationActivity.showUnionInformationActivity(UnionListActivity.this, mUnionListAdapter.getItem(position).getId(),0);
            }
        });

        mUnionListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the status view start an application. Other child clicks the
                // adapter reports are ignored.
                if (view.getId() == com.pelbelia.main.R.id.statusTv) {
                    onApply(mUnionListAdapter.getItem(position));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Shows a cancellable confirmation dialog that names the union. Only the confirm button sends
     * the join request, and cancel does nothing.
     */
    public void onApply(final UnionListBean bean) {
        DialogUitl.Builder builder = new DialogUitl.Builder(mContext)
                .setTitle("申请加入公会")
                .setContent("是否申请加入 " + bean.getName() + " 公会")
                .setCancelable(true)
                .setBackgroundDimEnabled(true)
                .setCancelColor(com.pelbelia.main.R.color.textColor)
                .setConfirmColor(com.pelbelia.main.R.color.global)
                .showTitle(true)
                .setCancelString("我在想想")
                .setConfrimString("申请加入")
                .setClickCallback(new DialogUitl.SimpleCallback2() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        ApplyJoin(bean.getId());

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
        Dialog dialog = builder.build();
        dialog.show();
    }

    public void ApplyJoin(String id) {
        MainHttpUtil.ApplyJoin(id, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 means the request was accepted and is waiting for review. Any other code
                // shows the server's own message.
                if (code == 0) {
                    ToastUtils.showShort("申请加入公会成功，等待审核！");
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


    //加载公会列表（刷新或加载更多）
    private void getDataList() {
        MainHttpUtil.getUnionList(mPage, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

                // The refresh animation is ended on every response, whether a refresh or a
                // load-more started the request.
                mSmartRefreshLayout.finishRefresh();
                if (code == 0) {

                    // Arrays.toString wraps the element strings in brackets and joins them with
                    // commas. For example, {"{a}","{b}"} becomes "[{a}, {b}]", which parses as a
                    // JSON array. An empty info gives "[]" and an empty list.
                    List<UnionListBean> unionBeans = JSON.parseArray(Arrays.toString(info), UnionListBean.class);
                    //空数据
                    if (mPage == 1) {
                        // The empty view is set only for page 1, so an empty first response shows
                        // it instead of a blank list.
                        View emptyView = LayoutInflater.from(UnionListActivity.this)
                                .inflate(com.pelbelia.main.R.layout.empty_view,null);
                        mUnionListAdapter.setEmptyView(emptyView);
                    }
                    if (mPage == 1) {
                        mUnionListBeans.clear();
                        mUnionListBeans.addAll(unionBeans);
                        mUnionListAdapter.setNewData(mUnionListBeans);
                        mUnionListAdapter.notifyDataSetChanged();
                    } else {
                        mUnionListAdapter.addData(unionBeans);
                    }
                    // An empty page marks the end of the data and stops further load-more. For
                    // example, if page 3 returns nothing, the footer reports that there is no more
                    // data.
                    if (unionBeans.size() == 0) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                } else {
                    ToastUtils.showShort(msg);
                    mSmartRefreshLayout.finishLoadMore();
                    // A failed load-more page is asked for again by the next load-more.
                    if (mPage > 1) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onError() {
                // On failure both animations are stopped so the layout is not left spinning, and
                // the list keeps its current contents.
                super.onError();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }
}
