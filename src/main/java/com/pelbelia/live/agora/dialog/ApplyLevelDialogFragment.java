/*
 * Host-side bottom sheet with three views in one dialog: the filtered application list, the
 * occupants of mic seats to pick for an order, and the online room users who can receive that
 * order. Dispatching runs in order: dispatchTv opens seat selection, dispatchConfirmTv posts
 * setDispatchPlayer, success loads users through getOnlineUser, and tapping a user's dispatch
 * button posts setDispatchBoss, sends a group custom message and closes the sheet. Bulk reject and
 * agree report codes 5 and 6 with the selected beans; row buttons report codes 1 to 4. Selection
 * lives in each bean's micSelete flag. onDismiss cancels the requests still pending. The
 * constructor's values are kept in the arguments, so a dialog the system recreates with the
 * no-argument constructor shows the same list.
 */
package com.pelbelia.live.agora.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.OkGo;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.bean.McvInfoTypeBean;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.adapter.ApplyAdapter;
import com.pelbelia.live.agora.adapter.OnlineAdapter;
import com.pelbelia.live.agora.adapter.ProgressAdapter;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.bean.LiveOrderBean;
import com.pelbelia.live.agora.bean.RoomUserBean;
import com.pelbelia.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplyLevelDialogFragment extends AbsDialogFragment {

    private RecyclerView mRecyclerView;
    private LinearLayout mBtLl;
    /**
     * Applications excluding the current user; the list shared with mApplyAdapter.
     */
    private List<McvInfoBean> mBeanList;
    private ApplyAdapter mApplyAdapter;
    private TextView mRejectTv;
    private TextView mAgreeTv;
    private onApplyResultClick mOnApplyResultClick;
    private String mVoiceId;
    private FrameLayout mFrameLayout;
    private RecyclerView mProgressRv;
    private ProgressAdapter mProgressAdapter;
    /**
     * The order being dispatched; when null, the dispatch button stays hidden and confirm does
     * nothing.
     */
    private LiveOrderBean mDispatch;
    /**
     * Occupants of seats other than wheat ids 1 and 2, rebuilt each time dispatch mode opens and
     * read by the confirm button.
     */
    private List<McvInfoBean> mMcvInfoBeans;
    private TextView mTitle;
    private RecyclerView mOnlineRv;
    private OnlineAdapter mOnlineAdapter;
    /**
     * Online users shown in the final step, replaced on every successful getOnlineUser.
     */
    private List<RoomUserBean> mRoomUserBeans;
    /**
     * Loading dialog shared by seleteMic and getOnlineUser: created lazily, dismissed by whichever
     * request ends the chain, and cleared in onDismiss.
     */
    private Dialog mDialog;
    private RoomInfoBean mRoomInfoBean;

    public void setOnApplyResultClick(onApplyResultClick onApplyResultClick) {
        mOnApplyResultClick = onApplyResultClick;
    }

    /**
     * When dispatch is non-null, roomInfoBean and its voice must be non-null, because init,
     * getOnlineUser and seleteUser read them.
     */
    public ApplyLevelDialogFragment(String voice_id, LiveOrderBean dispatch, RoomInfoBean roomInfoBean, List<McvInfoBean> list) {
        mVoiceId = voice_id;
        mDispatch = dispatch;
        mRoomInfoBean = roomInfoBean;
        mBeanList = new ArrayList<>();
        for (McvInfoBean bean : list) {
            if (!TextUtils.equals(bean.getUser_id(), CommonAppConfig.getInstance().getUid())) {
                mBeanList.add(bean);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("voice_id", voice_id);
        bundle.putString("dispatch", JSON.toJSONString(dispatch));
        bundle.putString("room_info", JSON.toJSONString(roomInfoBean));
        bundle.putString("list", JSON.toJSONString(mBeanList));
        setArguments(bundle);
    }

    /**
     * Used when the system recreates the dialog; init then reads the four values back from the
     * arguments.
     */
    public ApplyLevelDialogFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragemt_apply_level;
    }

    @Override
    public void init() {
        super.init();
        if (mBeanList == null) {
            mVoiceId = getArguments().getString("voice_id");
            mDispatch = JSON.parseObject(getArguments().getString("dispatch"), LiveOrderBean.class);
            mRoomInfoBean = JSON.parseObject(getArguments().getString("room_info"), RoomInfoBean.class);
            mBeanList = JSON.parseArray(getArguments().getString("list"), McvInfoBean.class);
        }
        mFrameLayout = findViewById(R.id.no_data_container);
        mBtLl = findViewById(R.id.btLl);
        mApplyAdapter = new ApplyAdapter(mBeanList, true, 2);
        mRecyclerView = findViewById(R.id.applyRv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mApplyAdapter);

        mProgressRv = findViewById(R.id.progressRv);
        mProgressRv.setLayoutManager(new LinearLayoutManager(mContext));
        mMcvInfoBeans = new ArrayList<>();
        mProgressAdapter = new ProgressAdapter(mMcvInfoBeans);
        mProgressRv.setAdapter(mProgressAdapter);

        mOnlineRv = findViewById(R.id.onlineRv);
        mOnlineRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRoomUserBeans = new ArrayList<>();
        mOnlineAdapter = new OnlineAdapter(mRoomUserBeans);
        mOnlineRv.setAdapter(mOnlineAdapter);

        mRejectTv = findViewById(R.id.rejectTv);
        mAgreeTv = findViewById(R.id.agreeTv);
        mTitle = findViewById(R.id.titleTv);

        TextView dispatchTv = findViewById(R.id.dispatchTv);
        TextView dispatchCancelTv = findViewById(R.id.dispatchCancelTv);
        TextView dispatchConfirmTv = findViewById(R.id.dispatchConfirmTv);

        // 有订单且房间类型为 2 时才显示派单按钮
        if (mDispatch != null && TextUtils.equals(mRoomInfoBean.getVoice().getRoom_type(), "2")) {
            dispatchTv.setVisibility(View.VISIBLE);
        }
        // Confirm and cancel stay hidden until dispatch mode is entered.
        dispatchCancelTv.setVisibility(View.GONE);
        dispatchConfirmTv.setVisibility(View.GONE);

        // The initial view and setDataList make this placeholder choice; the mode switches below
        // set the placeholder themselves.
        if (mBeanList.size() > 0) {
            mFrameLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

        // Switches to seat selection, hiding the application list and its bulk reject and agree
        // buttons.
        dispatchTv.setOnClickListener(v -> {
            // 派单
            mTitle.setText("选择麦上教练");
            dispatchTv.setVisibility(View.GONE);
            dispatchCancelTv.setVisibility(View.VISIBLE);
            dispatchConfirmTv.setVisibility(View.VISIBLE);

            mRejectTv.setVisibility(View.GONE);
            mAgreeTv.setVisibility(View.GONE);

            List<McvInfoTypeBean> mcvInfoTypeBeans = CommonAppConfig.getInstance().getMcvInfoTypeBean();
            mMcvInfoBeans.clear();
            for (McvInfoTypeBean bean : mcvInfoTypeBeans) {
                // Skips empty seats and wheat ids 1 and 2; with seats 1 to 4 occupied, only the
                // occupants of 3 and 4 are listed.
                if (bean.getMcvInfoBean() != null && bean.getWheat_id() != 1 && bean.getWheat_id() != 2) {
                    mMcvInfoBeans.add(bean.getMcvInfoBean());
                }
            }
            mProgressAdapter.notifyDataSetChanged();

            mRecyclerView.setVisibility(View.GONE);
            mProgressRv.setVisibility(View.VISIBLE);
            mOnlineRv.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.GONE);

        });

        // Returns to the application view and shows the list even when it is empty, with the
        // placeholder hidden.
        dispatchCancelTv.setOnClickListener(v -> {
            // 取消
            mTitle.setText("连线列表");
            // Restores the button bar that getOnlineUser hides in the user step.
            mBtLl.setVisibility(View.VISIBLE);

            dispatchTv.setVisibility(View.VISIBLE);
            dispatchCancelTv.setVisibility(View.GONE);
            dispatchConfirmTv.setVisibility(View.GONE);

            mRejectTv.setVisibility(View.VISIBLE);
            mAgreeTv.setVisibility(View.VISIBLE);

            mRecyclerView.setVisibility(View.VISIBLE);
            mProgressRv.setVisibility(View.GONE);
            mOnlineRv.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.GONE);
        });

        // Gathers the user ids of the selected seat occupants. It returns without a request when
        // there is no order or nothing is selected.
        dispatchConfirmTv.setOnClickListener(v -> {

            if (mDispatch == null) {
                return;
            }

            List<String> uids = new ArrayList<>();
            for (McvInfoBean bean : mMcvInfoBeans) {
                if (bean.isMicSelete()) {
                    uids.add(bean.getUser_id());
                }
            }
            if (uids.size() == 0) {
                return;
            }
            seleteMic(uids);
        });

        // Sends the selected applications as code 5 with a null bean. Nothing is sent when none is
        // selected.
        mRejectTv.setOnClickListener(v -> {
            if (mOnApplyResultClick != null) {
                List<McvInfoBean> selectList = new ArrayList<>();
                for (McvInfoBean bean : mBeanList) {
                    if (bean.isMicSelete()) {
                        selectList.add(bean);
                    }
                }
                if (selectList.size() == 0) {
                    return;
                }

                if (selectList.size() > 0) {
                    mOnApplyResultClick.applyResultClick(5, null, selectList);
                }
            }
        });

        // Sends the selected applications as code 6. Nine or more selected shows a toast and sends
        // nothing, as at most eight go on the mic.
        mAgreeTv.setOnClickListener(v -> {
            if (mOnApplyResultClick != null) {
                List<McvInfoBean> selectList = new ArrayList<>();
                for (McvInfoBean bean : mBeanList) {
                    if (bean.isMicSelete()) {
                        selectList.add(bean);
                    }
                }
                if (selectList.size() == 0) {
                    return;
                }
                if (selectList.size() > 8) {
                    ToastUtils.showShort("最多上麦8人");
                    return;
                }
                if (selectList.size() > 0) {
                    mOnApplyResultClick.applyResultClick(6, null, selectList);
                }
            }
        });

        // Codes 1 to 4 match the single-row buttons of ApplyDialogFragment. seleteIv only toggles
        // selection for the bulk buttons. A dialog the system recreated has no listener, and its
        // row buttons then do nothing.
        mApplyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mOnApplyResultClick == null) {
                return;
            }
            if (view.getId() == R.id.agreeTv) {
                mOnApplyResultClick.applyResultClick(1, mBeanList.get(position), mBeanList);
            } else if (view.getId() == R.id.rejectTv) {
                mOnApplyResultClick.applyResultClick(2, mBeanList.get(position), mBeanList);
            } else if (view.getId() == R.id.maiTv) {
                mOnApplyResultClick.applyResultClick(3, mBeanList.get(position), mBeanList);
            } else if (view.getId() == R.id.banTv) {
                mOnApplyResultClick.applyResultClick(4, mBeanList.get(position), mBeanList);
            } else if (view.getId() == R.id.seleteIv) {
                List<McvInfoBean> selectList = new ArrayList<>();
                for (McvInfoBean bean : mBeanList) {
                    if (bean.isMicSelete()) {
                        selectList.add(bean);
                    }
                }
                // Flips the flag and redraws only that row. The bulk buttons later read the flag
                // straight from the beans.
                boolean micSelete = mBeanList.get(position).isMicSelete();
                mBeanList.get(position).setMicSelete(!micSelete);
                mApplyAdapter.notifyItemChanged(position);
            }
        });

        // Same toggle for seat occupants; dispatchConfirmTv reads these flags.
        mProgressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.seleteIv) {
                List<McvInfoBean> selectList = new ArrayList<>();
                for (McvInfoBean bean : mMcvInfoBeans) {
                    if (bean.isMicSelete()) {
                        selectList.add(bean);
                    }
                }
                boolean micSelete = mMcvInfoBeans.get(position).isMicSelete();
                mMcvInfoBeans.get(position).setMicSelete(!micSelete);
                mProgressAdapter.notifyItemChanged(position);
            }
        });

        // Choosing a user here completes the dispatch through seleteUser.
        mOnlineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.dispatchTv) {
                seleteUser(mRoomUserBeans.get(position));
            }
        });

    }

    /**
     * Joins the ids with commas, so ids 7 and 9 are sent as "7,9". On code 0 the loading dialog
     * stays open for getOnlineUser, which dismisses it.
     */
    private void seleteMic(List<String> uids) {
        if (mDialog == null) {
            mDialog = DialogUitl.loadingDialog(mContext);
        }
        mDialog.show();
        String join = TextUtils.join(",", uids);
        LiveHttpUtil.setDispatchPlayer(mVoiceId, mDispatch.getId(), join, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // 派单成功获取在线用户列表
                    getOnlineUser();
                } else {
                    // A non-zero code ends the chain here, so the dialog is closed and the server
                    // message shown.
                    mDialog.dismiss();
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                mDialog.dismiss();
            }
        });
    }

    private void getOnlineUser() {
        // Uses the room's voice id, not mVoiceId, to list users.
        LiveHttpUtil.getVoiceUserList(mRoomInfoBean.getVoice().getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Closed first so every outcome of the chain's last request leaves no spinner.
                mDialog.dismiss();
                if (code == 0) {
                    // Arrays.toString wraps the elements in brackets, separated by ", ". Two
                    // elements that are each a JSON object text become a JSON array of two
                    // objects, which fastjson parses into RoomUserBean.
                    List<RoomUserBean> list = JSON.parseArray(Arrays.toString(info), RoomUserBean.class);
                    mRoomUserBeans.clear();
                    mRoomUserBeans.addAll(list);
                    mOnlineAdapter.notifyDataSetChanged();

                    mTitle.setText("选择派单嘉宾");
                    // Hides the bulk buttons; cancel from seat selection shows them again.
                    mBtLl.setVisibility(View.GONE);

                    mRecyclerView.setVisibility(View.GONE);
                    mProgressRv.setVisibility(View.GONE);
                    mOnlineRv.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);

                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                mDialog.dismiss();
            }
        });
    }

    /**
     * Uses its own loading dialog rather than mDialog, so it does not depend on that chain's
     * state.
     */
    private void seleteUser(RoomUserBean roomUserBean) {
        Dialog dialog = DialogUitl.loadingDialog(mContext);
        dialog.show();
        LiveHttpUtil.setDispatchBoss(mVoiceId, mDispatch.getId(), roomUserBean.getUser_id(), new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                dialog.dismiss();
                if (code == 0) {
                    ToastUtils.showShort("派单成功");
                    // Builds the message payload from the fixed first argument and the chosen
                    // user's id, then sends it as Gson JSON to the room's IM group.
                    LiveJsonBean liveJsonBean = new LiveJsonBean("123", roomUserBean.getUser_id());
                    ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean),
                            mRoomInfoBean.getVoice().getGroup_id());
                    // The sheet closes only on success; on failure it stays in the user list so
                    // the host can retry.
                    dismiss();
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Cancels any of the three dispatch-flow requests still in flight under OkGo tags of those
        // names.
        OkGo.getInstance().cancelTag("setDispatchPlayer");
        OkGo.getInstance().cancelTag("setDispatchBoss");
        OkGo.getInstance().cancelTag("getVoiceUserList");

        // Cleared so a later seleteMic builds a fresh loading dialog.
        mDialog = null;
        super.onDismiss(dialog);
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
     * Refreshes only the application list and, while it is the view shown, its placeholder choice;
     * the seat and online lists and their visibility are not touched. The new list is kept in the
     * arguments.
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
        // The bulk buttons show only in the application view.
        if (mRejectTv.getVisibility() == View.VISIBLE) {
            if (mBeanList.size() > 0) {
                mFrameLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mFrameLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean canCancel() {
        // Allows a tap outside or the back key to close the sheet, which runs onDismiss and its
        // cancellations.
        return true;
    }

    public interface onApplyResultClick {
        void applyResultClick(int index, McvInfoBean bean, List<McvInfoBean> list);
    }

}
