/*
 * Shows the confirmation sheet for one room order: init asks getConfirmOrder for the room id and
 * order id given to the constructor, then fills the coach list and the total. Confirm sends
 * setConfirmOrder with the same two ids; cancel only dismisses. onDestroyView nulls the adapter,
 * which both callbacks read as the sign that the view is gone.
 */
package com.pelbelia.live.agora.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.adapter.ConfirmOrderAdapter;
import com.pelbelia.live.agora.bean.ConfirmOrderBean;
import com.pelbelia.live.agora.bean.LiveOrderBean;
import com.pelbelia.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单: shown to the user the host picked as boss. It lists the coaches of the order with their
 * prices and the total; confirm pays the total.
 */
public class ConfirmOrderDialogFragment extends AbsDialogFragment {

    private String mVoiceId;
    private LiveOrderBean mOrder;
    private List<ConfirmOrderBean.ListDTO> mList;
    private ConfirmOrderAdapter mAdapter;
    private TextView mTotalTv;

    public ConfirmOrderDialogFragment() {
    }

    /**
     * The ids are kept only in fields, not in fragment arguments, so this constructor is the one
     * place they are set.
     */
    public ConfirmOrderDialogFragment(String voiceId, LiveOrderBean order) {
        mVoiceId = voiceId;
        mOrder = order;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_confirm_order;
    }

    @Override
    public void init() {
        super.init();
        mList = new ArrayList<>();
        mAdapter = new ConfirmOrderAdapter(mList);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mTotalTv = findViewById(R.id.totalTv);
        findViewById(R.id.cancelTv).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmTv).setOnClickListener(v -> confirm());
        // The request goes out during init, so the list and total stay empty until it answers.
        LiveHttpUtil.getConfirmOrder(mVoiceId, getOrderId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Checked before the error toast, so a sheet closed early shows nothing for a late
                // answer.
                if (mAdapter == null) {
                    return;
                }
                if (code != 0 || info.length == 0) {
                    ToastUtils.showShort(msg);
                    return;
                }
                ConfirmOrderBean bean = JSON.parseObject(info[0], ConfirmOrderBean.class);
                mList.clear();
                // The server list replaces any earlier rows; a total of 120 shows as "合计：120钻石".
                mList.addAll(bean.getList());
                mAdapter.notifyDataSetChanged();
                mTotalTv.setText("合计：" + bean.getTotal() + "钻石");
            }
        });
    }

    private String getOrderId() {
        // A null order gives "", which both requests still send.
        return mOrder == null ? "" : mOrder.getId();
    }

    private void confirm() {
        LiveHttpUtil.setConfirmOrder(mVoiceId, getOrderId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The success toast shows even if the sheet was already closed; dismiss runs only
                // while the view still exists.
                if (code == 0) {
                    ToastUtils.showShort("下单成功");
                    if (mAdapter != null) {
                        dismiss();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
