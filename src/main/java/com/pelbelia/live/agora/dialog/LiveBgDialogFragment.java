/*
 * Presents a bottom sheet that lists live-room backgrounds in a three-column grid and reports the
 * tapped background to an onItemClick listener. The list passed to the constructor is given to the
 * adapter in init(), and clicks are resolved against that same list by position, so both must hold
 * the same items. The sheet spans the screen width, slides up from the bottom and can be
 * cancelled.
 */
package com.pelbelia.live.agora.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.adapter.LiveBgAdapter;
import com.pelbelia.live.agora.bean.LiveBgBean;

import java.util.List;

public class LiveBgDialogFragment extends AbsDialogFragment {
    private RecyclerView mRecyclerView;
    private LiveBgAdapter mLiveBgAdapter;
    private List<LiveBgBean> mLiveBgBeans;
    private onItemClick mItemClick;

    public void setItemClick(onItemClick itemClick) {
        mItemClick = itemClick;
    }

    /**
     * Stores the given list itself, with no copy, for use when init() builds the grid.
     */
    public LiveBgDialogFragment(List<LiveBgBean> liveBgBeans)
    {
        mLiveBgBeans = liveBgBeans;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_live_bg;
    }

    @Override
    public void init() {
        super.init();
        mRecyclerView=findViewById(R.id.recyclerView);
        mLiveBgAdapter = new LiveBgAdapter(mLiveBgBeans);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mLiveBgAdapter);
        // position is looked up in mLiveBgBeans, which matches the grid because the adapter was
        // built on that same list.
        mLiveBgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps never dismiss the sheet here; with no listener set they are ignored.
            if(mItemClick!=null){
                mItemClick.onItemBgClick(mLiveBgBeans.get(position));
            }
        });
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    public interface onItemClick{
        void onItemBgClick(LiveBgBean liveBgBean);
    }
}
