/*
 * Shows a bottom sheet listing the room's McvInfoBean entries, leaving out the current user. Each
 * row's agree, reject, mic and ban buttons reach the caller as action codes 1 to 4, together with
 * the tapped bean and the whole filtered list. The constructor and setDataList apply the same uid
 * filter to one list instance that the adapter shares. init builds the adapter, so setDataList
 * must come after init. The voice id and the filtered list are also kept in the arguments, so a
 * dialog the system recreates with the no-argument constructor shows the same list.
 */
package com.pelbelia.live.agora.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.adapter.ApplyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApplyDialogFragment extends AbsDialogFragment {

    private RecyclerView mRecyclerView;
    /**
     * Filtered copy owned by this dialog; the list passed in is never modified.
     */
    private List<McvInfoBean> mBeanList;
    private ApplyAdapter mApplyAdapter;
    /**
     * Set by the room screen; a dialog the system recreated has none, and its row buttons then do
     * nothing.
     */
    private onApplyResultClick mOnApplyResultClick;
    private String mVoiceId;
    private FrameLayout mFrameLayout;

    public void setOnApplyResultClick(onApplyResultClick onApplyResultClick) {
        mOnApplyResultClick = onApplyResultClick;
    }

    /**
     * Filters by uid; for a list of users 5, 8 and 12 with the current uid 8, only 5 and 12 are
     * kept.
     */
    public ApplyDialogFragment(String voice_id, List<McvInfoBean> list) {
        mVoiceId = voice_id;
        mBeanList = new ArrayList<>();
        for (McvInfoBean bean : list) {
            if (!TextUtils.equals(bean.getUser_id(), CommonAppConfig.getInstance().getUid())) {
                mBeanList.add(bean);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("voice_id", voice_id);
        bundle.putString("list", JSON.toJSONString(mBeanList));
        setArguments(bundle);
    }

    /**
     * Used when the system recreates the dialog; init then reads the voice id and the list back
     * from the arguments.
     */
    public ApplyDialogFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragemt_apply;
    }

    @Override
    public void init() {
        super.init();
        if (mBeanList == null) {
            mVoiceId = getArguments().getString("voice_id");
            mBeanList = JSON.parseArray(getArguments().getString("list"), McvInfoBean.class);
        }
        mFrameLayout = findViewById(R.id.no_data_container);

        mApplyAdapter = new ApplyAdapter(mBeanList, false, 3);
        mRecyclerView = findViewById(R.id.applyRv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mApplyAdapter);
        // The position indexes mBeanList directly, which stays valid because the adapter shows
        // that same list.
        mApplyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mOnApplyResultClick == null) {
                return;
            }
            if (view.getId() == R.id.agreeTv) {
                // Code 1 for agree, 2 for reject, 3 for mic, 4 for ban; the full list goes along
                // so the caller can work on it too.
                mOnApplyResultClick.applyResultClick(1, mBeanList.get(position), mBeanList);
            } else if (view.getId() == R.id.rejectTv) {
                mOnApplyResultClick.applyResultClick(2, mBeanList.get(position), mBeanList);
            } else if (view.getId() == R.id.maiTv) {
                mOnApplyResultClick.applyResultClick(3, mBeanList.get(position), mBeanList);
            } else if (view.getId() == R.id.banTv) {
                mOnApplyResultClick.applyResultClick(4, mBeanList.get(position), mBeanList);
            }
        });
        // Placeholder and list visibility; setDataList makes the same choice for each new list.
        if (mBeanList.size() > 0) {
            mFrameLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    /**
     * Refills the existing list in place instead of replacing it, so the instance handed to
     * ApplyAdapter in init stays the one shown, and keeps the new list in the arguments.
     */
    public void setDataList(List<McvInfoBean> list) {
        mBeanList.clear();
        for (McvInfoBean bean : list) {
            if (!TextUtils.equals(bean.getUser_id(), CommonAppConfig.getInstance().getUid())) {
                mBeanList.add(bean);
            }
        }
        getArguments().putString("list", JSON.toJSONString(mBeanList));
        // Requires init to have run, because mApplyAdapter is created there.
        mApplyAdapter.notifyDataSetChanged();
        if (mBeanList.size() > 0) {
            mFrameLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    public interface onApplyResultClick {
        void applyResultClick(int index, McvInfoBean bean, List<McvInfoBean> list);
    }
}
