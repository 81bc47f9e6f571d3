/*
 * Shows one noble tier: its logo, a four-column grid of privileges and a coin price. init loads
 * the logo from the tab bean passed as a constructor argument and sets up the adapter over a
 * shared list; loadData requests the tier details by id. On success the list is refilled in place, the price is
 * shown with a "钻石" suffix, and the whole detail bean is handed to an optional callback.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.NobleItemAdapter;
import com.pelbelia.main.bean.NobleDetailBean;
import com.pelbelia.main.bean.NobleTabBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class NobleViewHolder extends AbsMainViewHolder {
    private ImageView mImageView;
    private RecyclerView mRecyclerView;
    /**
     * Read from the first constructor argument in processArguments; when it stays null, init loads
     * nothing.
     */
    protected NobleTabBean mNobleTabBean;
    private List<NobleDetailBean.PrivilegeDTO> mPrivilegeDTOList;
    private NobleItemAdapter mNobleItemAdapter;
    private TextView mPackTv;
    private onDetailsClick mOnDetailsClick;
    public NobleViewHolder(Context context, ViewGroup parentView, NobleTabBean nobleTabBean) {
        super(context, parentView, nobleTabBean);

    }

    @Override
    protected void processArguments(Object... args) {
        // Arguments are optional; with none, the tab bean stays unset.
        if(args.length>0){
            mNobleTabBean=((NobleTabBean)args[0]);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_holder_noble;
    }

    @Override
    public void init() {
        mImageView = findViewById(R.id.logoIv);
        mRecyclerView = findViewById(R.id.rvLayout);
        mPackTv = findViewById(R.id.packTv);
        if (mNobleTabBean != null) {
            ImgLoader.display(mContext, mNobleTabBean.getNoble_img(), mImageView);
            mPrivilegeDTOList = new ArrayList<>();

            mNobleItemAdapter = new NobleItemAdapter(mPrivilegeDTOList);
            // Puts 10 units of spacing between grid cells.
            ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 10, 0);
            mRecyclerView.addItemDecoration(itemDecoration);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            mRecyclerView.setAdapter(mNobleItemAdapter);

        }

    }

    /**
     * Each selection of the tier fetches its details again; init has built the adapter whose
     * backing list the response fills.
     */
    @Override
    public void loadData() {
        if (mNobleTabBean != null) {
            getNobleDetail();
        }
    }
    private void getNobleDetail(){
        MainHttpUtil.getNobleDetails(mNobleTabBean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(code==0){
                    // On code 0 the first element is parsed; any other code shows the server
                    // message instead.
                    NobleDetailBean nobleDetailBean=JSON.parseObject(info[0], NobleDetailBean.class);
                    // Refills the list the adapter already holds, so notifyDataSetChanged shows
                    // the new privileges.
                    mPrivilegeDTOList.clear();
                    mPrivilegeDTOList.addAll(nobleDetailBean.getPrivilege());
                    mNobleItemAdapter.notifyDataSetChanged();
                    mPackTv.setText(nobleDetailBean.getNoble_info().getCoin()+"钻石");
                    // The listener receives the result only if it was set before the response
                    // arrived.
                    if(mOnDetailsClick!=null){
                        mOnDetailsClick.onRetrun(nobleDetailBean);
                    }
                }else{
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });


    }
    public void setOnDetailsClick(onDetailsClick onDetailsClick){
        this.mOnDetailsClick = onDetailsClick;
    }
    public interface onDetailsClick{
        void onRetrun(NobleDetailBean nobleDetailBean);
    }
}
