/*
 * Runs the voice live room screen. It loads the room over HTTP, stores it in the shared app
 * config, lays out the screen by room type and then calls initRtc. Once the IM group join
 * succeeds, it announces the user with a custom group message, calls setVoiceXia for any seat
 * entry the user already holds, and loads seat details. After that, group messages arriving
 * through EventBus are routed by their command string to refresh seats, dispatch orders, gifts and
 * mic state, and only some of them are appended to the chat list. All click listeners point to
 * this activity's single onClick, and onDestroy unregisters the subscriber and cancels tagged
 * requests.
 */
package com.pelbelia.live.agora.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.bean.McvInfoTypeBean;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.im.event.EventNews;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.adapter.LiveMessageAdapter;
import com.pelbelia.live.agora.bean.GiftAnimationModel;
import com.pelbelia.live.agora.bean.LiveAgreeBean;
import com.pelbelia.live.agora.bean.LiveGiftBean;
import com.pelbelia.live.agora.bean.LiveJoinBean;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.bean.LiveMicBean;
import com.pelbelia.live.agora.bean.LiveTextBean;
import com.pelbelia.live.agora.bean.LiveUserShopDTO;
import com.pelbelia.live.agora.bean.LiveXiamaiBean;
import com.pelbelia.live.agora.dialog.ChatGiftRoomDialogFragment;
import com.pelbelia.live.agora.dialog.ConfirmOrderDialogFragment;
import com.pelbelia.live.agora.dialog.CpddStyleTextDialog;
import com.pelbelia.live.agora.dialog.MsgInputDialogFragment;
import com.pelbelia.live.agora.dialog.UserInfoDialogFragment;
import com.pelbelia.live.agora.utils.BGViewUtil;
import com.pelbelia.live.agora.utils.GiftUtils;
import com.pelbelia.live.agora.view.GiftNewContentView;
import com.pelbelia.live.agora.view.LiveRoomHeaderView;
import com.pelbelia.live.http.LiveHttpUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields such as mVoiceId, mRoomInfoBean, mRTCManager, isAnchor, mConnect and the dispatch views
 * are used here but not declared in this class, so they come from BaseLiveRoomActivity.
 */
public class LiveRoomActivity extends BaseLiveRoomActivity {
    private TextView mAnnouncementTv;
    private ImageView mGiftIv;
    private RecyclerView mMsgRecyclerView;
    private ImageView mDianIv;
    private ImageView mImageView;
    private LiveRoomHeaderView mHeaderView;
    private LinearLayout mLianxianLl;
    private RoundedImageView mLianxianIv;
    private LinearLayout mPaidanLl;
    private View mViewRoomBg;
    private GiftNewContentView mGiftItemView;
    private EasyPopup mCirclePop;
    private TextView mStartIm;
    private LiveMessageAdapter mLiveMessageAdapter;
    private List<V2TIMMessage> mMessages;
    private boolean isYes = false;
    private int oo=0;

    /**
     * Refuses to open a room while the shared config reports the user is already live, showing a
     * toast instead. Otherwise the room id travels as the "channelId" intent extra.
     */
    public static void showLiveRoomActivity(Context context, String voiceId) {
        if (CommonAppConfig.getInstance().isLive()) {
            ToastUtils.showShort("请退出当前房间");
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("channelId", voiceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void main() {
        super.main();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clears the shared live flag that showLiveRoomActivity checks before opening a room.
        CommonAppConfig.getInstance().setLive(false);
        EasyFloat.dismiss();
        mImageView = findViewById(R.id.iv_room_bg);
        mViewRoomBg = findViewById(R.id.rl_bg_view);
        mHeaderView = findViewById(R.id.live_header);
        mPaidanLl = findViewById(R.id.paidanLl);
        mPaidanLl.setOnClickListener(this);
        mLiveRoomCenterView = findViewById(R.id.centerLrcv);
        mMicrophoneIv = findViewById(R.id.microphoneBottomIv);
        mMicrophoneIv.setOnClickListener(this);
        mAnnouncementTv = findViewById(R.id.announcementTv);
        mAnnouncementTv.setOnClickListener(this);

        mGiftItemView = findViewById(R.id.gift_item_first);
        // The gift view's handler starts here and is stopped in onDestroy, so the two calls must
        // stay paired.
        mGiftItemView.startHandel();
        mMessages = new ArrayList<>();
        mMsgRecyclerView = findViewById(R.id.view_live_msg_list);
        mLiveMessageAdapter = new LiveMessageAdapter(mMessages);
        mMsgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMsgRecyclerView.setAdapter(mLiveMessageAdapter);
        // Only taps on the textIv child of a row are handled. The row's message sender id and this
        // room's id open UserInfoDialogFragment, and a null item does nothing.
        mLiveMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.textIv) {
                V2TIMMessage item = (V2TIMMessage) adapter.getItem(position);
                if (item != null) {
                    new UserInfoDialogFragment(item.getSender(), mVoiceId).show(getSupportFragmentManager());
                }
            }
        });
        mStartIm = findViewById(R.id.imTv);
        mStartIm.setOnClickListener(this);
        mDianIv = findViewById(R.id.orderIv);
        mDianIv.setOnClickListener(this);
        mGiftIv = findViewById(R.id.giftIv);
        mGiftIv.setOnClickListener(this);
        mLianxianLl = findViewById(R.id.lianxianLl);
        mLianxianIv = findViewById(R.id.lianxianIv);

        BGViewUtil.initTransP(mViewRoomBg);

        getRoomInfo();
        EventBus.getDefault().register(this);
    }


    /**
     * Fetches the room by mVoiceId. A non-zero code or an empty info array shows the server
     * message and leaves through quiteRoom. On success, only the first info entry is parsed and
     * setRoomInfo runs before initRtc, so mRoomGroupId, mRoomType and isAnchor are already set
     * when RTC setup begins.
     */
    private void getRoomInfo() {
        LiveHttpUtil.getVoiceInfo(mVoiceId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length <= 0) {
                    ToastUtil.show(msg);
                    quiteRoom();
                    return;
                }
                mRoomInfoBean = JSON.parseObject(info[0], RoomInfoBean.class);
                setRoomInfo();
                initRtc();
            }
        });
    }

    /**
     * Copies the parsed room into shared config and fields, then lays out the screen by room type.
     * A room type other than "1", "2" or "3" leaves those views as the layout defines them.
     */
    private void setRoomInfo() {
        if(mRoomInfoBean==null){
            return;
        }
        //设置房间信息
        CommonAppConfig.getInstance().setRoomInfoBean(mRoomInfoBean);
        // The user counts as anchor when their id equals the room's owner user_id, or when their
        // is_host flag is "1". For example, user id "42" in a room owned by "42" is anchor even
        // with is_host "0".
        isAnchor = TextUtils.equals(mRoomInfoBean.getUser().getId(), mRoomInfoBean.getVoice().getUser_id())
                || TextUtils.equals(mRoomInfoBean.getUser().getIs_host(), "1");
        // mRoomGroupId is the IM group that every custom message sent from this screen goes to.
        mRoomGroupId = mRoomInfoBean.getVoice().getGroup_id();
        mRoomName = mRoomInfoBean.getVoice().getId();
        mRoomType = mRoomInfoBean.getVoice().getRoom_type();
        mLiveRoomCenterView.setRoomType(mRoomType);
        // Room type "2" is the only type that shows the dispatch bar and mGreatLl and fetches the
        // current dispatch. Type "1" also hides the centre seat view.
        if (TextUtils.equals(mRoomType, "1")) {
            mPaidanLl.setVisibility(View.GONE);
            mLiveRoomCenterView.setVisibility(View.GONE);
            mGreatLl.setVisibility(View.GONE);
        } else if (TextUtils.equals(mRoomType, "2")) {
            mPaidanLl.setVisibility(View.VISIBLE);
            mLiveRoomCenterView.setVisibility(View.VISIBLE);
            mGreatLl.setVisibility(View.VISIBLE);
            getRequestDispatch();
        } else if (TextUtils.equals(mRoomType, "3")) {
            mPaidanLl.setVisibility(View.GONE);
            mLiveRoomCenterView.setVisibility(View.VISIBLE);
            mGreatLl.setVisibility(View.GONE);
        }
        //公告
        if (!TextUtils.isEmpty(mRoomInfoBean.getVoice().getAnnouncement())) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.live_notice, mMsgRecyclerView, false);
            TextView infoTv = inflate.findViewById(R.id.txtTv);
            infoTv.setText(mRoomInfoBean.getVoice().getAnnouncement());
            mLiveMessageAdapter.addHeaderView(inflate);
        }
        ImgLoader.display(mContext, mRoomInfoBean.getVoice().getVoice_bg_image(), mImageView);
        mHeaderView.setHeader(getSupportFragmentManager(), mVoiceId,
                mRoomInfoBean.getVoice().getVoice_avatar(), mRoomInfoBean.getVoice().getTitle(), mRoomInfoBean.getVoice().getLuck());
        mHeaderView.setUserRank(mRoomInfoBean.getVoice().getId());
        //设置麦位相关
        List<McvInfoTypeBean> mcvInfoTypeBeans = new ArrayList<>();
        for (RoomInfoBean.VoiceBean.WheatTypeBean bean : mRoomInfoBean.getVoice().getWheat_type()) {
            mcvInfoTypeBeans.add(new McvInfoTypeBean(bean.getWheat_id(), bean.getType(), null));
        }
        CommonAppConfig.getInstance().setMcvInfoTypeBean(mcvInfoTypeBeans);
    }

    @Override
    public void liveBusinessOnJoinIMGroupSuccess() {

        // Builds the join payload from the logged-in user. Its user_shop is a new, empty
        // LiveUserShopDTO serialized to JSON, not the user's own shop data.
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        LiveJoinBean joinBean = new LiveJoinBean();
        joinBean.setAge(userBean.getAge());
        joinBean.setSex(String.valueOf(userBean.getSex()));
        joinBean.setUserName(userBean.getUserNiceName());
        joinBean.setAvatar(userBean.getAvatar());
        joinBean.setToUserId(userBean.getId());
        LiveUserShopDTO liveUserShopDTO = new LiveUserShopDTO();
        joinBean.setUser_shop(GsonUtils.toJson(liveUserShopDTO));

        // Custom messages are encoded twice. The payload bean is serialized to a JSON string and
        // stored as the message of a LiveJsonBean that carries the command, here "1". Command "1"
        // is also the one addMessage answers by refreshing rank and seats.
        LiveJsonBean liveJsonBean = new LiveJsonBean("1", GsonUtils.toJson(joinBean));
        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);

        // The anchor of a type "1" room takes the host seat directly. Everyone else scans
        // even_wheat for entries whose user_id is their own uid and calls setVoiceXia for each
        // with 3 and the parsed location, then the mic button is hidden. Integer.parseInt throws
        // if a matching location is not a number.
        if (isAnchor && TextUtils.equals(mRoomType, "1")) {
            setServeWheatHost();
        } else {
            for (RoomInfoBean.EvenWheatBean bean : mRoomInfoBean.getEven_wheat()) {
                if (TextUtils.equals(bean.getUser_id(), CommonAppConfig.getInstance().getUid())) {
                    setVoiceXia(3, bean.getUser_id(), Integer.parseInt(bean.getLocation()));
                }
            }
            mMicrophoneIv.setVisibility(View.GONE);
        }
        //默认获取大神信息
        getGreatApplyList();
        //刷新麦位信息
        mLiveRoomCenterView.setOnRefreshClikc(mcvInfoBeans -> refreLianxianHttp(mcvInfoBeans));
        //进房间默认获取麦位信息
        mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
        isYes = true;
    }

    @Override
    protected void onHostSuccess() {
        // After the base class handles the host seat, seat details are reloaded so the centre view
        // reflects it.
        super.onHostSuccess();
        mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
    }

    @Override
    public void liveBusinessJoinImGroupError(String err ) {
        // A failed IM group join leaves the room, because no group messages could be sent or
        // received.
        quiteRoom();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.announcementTv) {
            onAnnouncement();
        }else if(v.getId() == R.id.paidanLl){
            // Taps on the dispatch bar are ignored while its label still shows the placeholder
            // text used when there is no dispatch.
            if (TextUtils.equals(mPaidanTv.getText().toString(), "暂无派单")) {
                return;
            }
            showDispathDetail();
        }else if (v.getId() == R.id.paidanDetailLl) {
            showDispathDetail();
        }else if (v.getId() == R.id.imTv) {
            sendIm();
        } else if (v.getId() == R.id.orderIv) {
            if (TextUtils.equals(mRoomType, "1")) {
                if (isAnchor) {
                    //主播和后台管理员
                    getApplyList();
                } else {
                    //用户
                    mProcessResultUtil.requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    }, new CommonCallback<Boolean>() {
                        @Override
                        public void callback(Boolean result) {
                            if (result) {
                                setConnectionDialog();
                            }
                        }
                    });
                }
            } else if (TextUtils.equals(mRoomType, "2")) {
                mProcessResultUtil.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                }, new CommonCallback<Boolean>() {
                    @Override
                    public void callback(Boolean result) {
                        if (result) {
                            setOrderDialog();
                        }
                    }
                });
            } else if (TextUtils.equals(mRoomType, "3")) {
                mProcessResultUtil.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                }, new CommonCallback<Boolean>() {
                    @Override
                    public void callback(Boolean result) {
                        if (result) {
                            setMicDialog(-1);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.giftIv) {
            onGiftClick();
        }  else if (v.getId() == R.id.microphoneBottomIv) {
            micManager();
        } else if (v.getId() == R.id.greatLl) {
            // The mGreatLl list opens only for an anchor who holds the first seat, as recorded in
            // isHostMic by refreLianxianHttp.
            if (isAnchor && isHostMic) {
                onApplyList();
            }
        }else if (v.getId() == R.id.orderColseIv) {
            cancelDispath();
        }else if (v.getId() == R.id.orderSendIv) {
            RouteUtil.forwardFlash(mVoiceId);
        }
    }

    // 麦克风管理
    public void micManager() {
        // Toggles the local microphone from the current state reported by mRTCManager, then swaps
        // the icon and shows a toast. The anchor branch and the user branch run the same steps.
        if (isAnchor) {
            //主播
            if (mRTCManager.getMicrophone()) {
                //关麦
                mRTCManager.setMicrophone(false);
                // The microphone icon marks the muted state and microphone_ marks the open state.
                // addMessage and this method use the same pair.
                mMicrophoneIv.setImageResource(R.mipmap.microphone);
                ToastUtils.showShort("已关闭麦克风");
            } else {
                //开麦
                mRTCManager.setMicrophone(true);
                mMicrophoneIv.setImageResource(R.mipmap.microphone_);
                ToastUtils.showShort("已打开麦克风");
            }
        } else {
            if (mRTCManager.getMicrophone()) {
                mRTCManager.setMicrophone(false);
                mMicrophoneIv.setImageResource(R.mipmap.microphone);
                ToastUtils.showShort("已关闭麦克风");
            } else {
                mRTCManager.setMicrophone(true);
                mMicrophoneIv.setImageResource(R.mipmap.microphone_);
                ToastUtils.showShort("已打开麦克风");
            }
        }
    }

    public void showDispathDetail(){
        // Swaps the collapsed dispatch bar and the detail panel so that only one of them is
        // visible. Clicking either one toggles back.
        if (mPaidanDetailLl.getVisibility() == View.VISIBLE) {
            mPaidanDetailLl.setVisibility(View.GONE);
            mPaidanLl.setVisibility(View.VISIBLE);
        }else{
            mPaidanDetailLl.setVisibility(View.VISIBLE);
            mPaidanLl.setVisibility(View.GONE);
        }
    }

    public void cancelDispath(){
        // Asks for confirmation before finishing the current dispatch. Only the confirm button
        // calls getCancelDispatch, and cancel just closes the dialog.
        CpddStyleTextDialog cpddStyleTextDialog = new CpddStyleTextDialog(this);
        cpddStyleTextDialog.setContent("是否完成当前派单","取消","确定");
        cpddStyleTextDialog.setTipContent("派单提示");
        cpddStyleTextDialog.setSelectItemListener(new CpddStyleTextDialog.SelectItemListener() {
            @Override
            public void onConfimClickListener() {
                getCancelDispatch();
            }

            @Override
            public void onCancleClickListener() {

            }
        });
        cpddStyleTextDialog.show();
    }

    public void onGiftClick() {
        // Does nothing until room info has loaded. The gift dialog receives the room id under
        // "room_user_id", and its action listener opens the coin page for this room.
        if(mRoomInfoBean == null) {
            return;
        }
        ChatGiftRoomDialogFragment fragment = new ChatGiftRoomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room_user_id", mVoiceId);
        fragment.setArguments(bundle);
        fragment.setActionListener(() -> RouteUtil.forwardMyCoin(mVoiceId));
        fragment.show(getSupportFragmentManager(), "ChatGiftDialogFragment");
    }


    private void onAnnouncement() {
        if(mRoomInfoBean == null) return;
        // The popup is built on first use, and its text is the announcement at that moment. Later
        // calls only show it again, anchored to the announcement label.
        if (mCirclePop == null) {
            mCirclePop = EasyPopup.create()
                    .setContentView(this, R.layout.layout_announcement)
                    .setAnimationStyle(R.style.RightPopAnim)
                    //是否允许点击PopupWindow之外的地方消失
                    .setFocusAndOutsideEnable(true)
                    .apply();
            TextView announcementTv = mCirclePop.findViewById(R.id.bubbleTv);
            announcementTv.setText(mRoomInfoBean.getVoice().getAnnouncement());
        }
        mCirclePop.showAtAnchorView(mAnnouncementTv, 2, 1);
    }

    private void sendIm() {
        // Sends the typed text as a custom group message with command "9999", carrying the user's
        // shop data as JSON. Nothing is added to the chat list in this method.
        new MsgInputDialogFragment(this, new MsgInputDialogFragment.RoomCallbackSendMsg() {
            @Override
            public void onRoomCallbackSendMsg(String msg) {
                LiveTextBean liveTextBean = new LiveTextBean();
                liveTextBean.setContent(msg);
                liveTextBean.setUser_shop(GsonUtils.toJson(CommonAppConfig.getInstance().getUserBean().getUser_shop()));
                LiveJsonBean liveJsonBean = new LiveJsonBean("9999", GsonUtils.toJson(liveTextBean));
                ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * EventBus delivers on the main thread, which addMessage needs because it changes views and
     * the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsEvent(EventNews event) {
        if (event != null) addMessage(event.getV2TIMMessage());
    }

    private void addMessage(V2TIMMessage v2TIMMessage) {
        // Decodes the custom data bytes as a string, parses the LiveJsonBean envelope and branches
        // on its command. Most commands only trigger refreshes and return. Only commands "1", "2",
        // "9999", "1150" and "62" fall through to be appended to the chat list, any other command
        // is dropped, and a message that is not custom is always appended.
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            // new String without a charset decodes the bytes with the platform's default charset.
            String cmStr = new String(customElem.getData());
            if (TextUtils.isEmpty(cmStr)) {
                return;
            }
            LiveJsonBean liveJsonBean = JSON.parseObject(cmStr, LiveJsonBean.class);
            if (TextUtils.equals(liveJsonBean.getCommand(), "745")) {
                JSON.parseArray(liveJsonBean.getMessage(), McvInfoBean.class);
                //刷新麦位信息
                mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "55")) {
                //用户申请大神
                getGreatApplyList();
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "57")) {
                //主播同意上麦申请
                getGreatApplyList();
                mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
                // Every listener refreshes the apply list and seats, but only the user whose uid
                // equals toUserId reacts further. In a room of type "1", "2" or "3", that user's
                // mic button appears muted, mConnect becomes 3 and voiceRoomMicYes switches the
                // RTC role. In a room of any other type, that user's link-up view is hidden.
                LiveAgreeBean liveagreeBean = GsonUtils.fromJson(liveJsonBean.getMessage(), LiveAgreeBean.class);
                if (liveagreeBean != null && TextUtils.equals(liveagreeBean.getToUserId(), CommonAppConfig.getInstance().getUid())) {
                    mMicrophoneIv.setVisibility(View.VISIBLE);
                    mMicrophoneIv.setImageResource(R.mipmap.microphone);
                    if (TextUtils.equals(mRoomType, "1") || TextUtils.equals(mRoomType, "3") ||
                            TextUtils.equals(mRoomType, "2")) {
                        mConnect = 3;
                        mRTCManager.voiceRoomMicYes();
                        ToastUtils.showShort("主播已同意您的上麦请求");
                    } else {
                        mLianxianLl.setVisibility(View.GONE);
                    }
                }
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "58")) {
                //主播拒绝上麦申请
                getGreatApplyList();
                mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
                LiveAgreeBean liveagreeBean = GsonUtils.fromJson(liveJsonBean.getMessage(), LiveAgreeBean.class);
                if (liveagreeBean != null && TextUtils.equals(liveagreeBean.getToUserId(), CommonAppConfig.getInstance().getUid())) {
                    ToastUtils.showShort("主播已拒绝您的上麦申请");
                    // The rejected applicant's mConnect goes back to 1, the value the seat-leave
                    // commands also set.
                    mConnect = 1;
                }
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "60")) {
                //下麦
                getGreatApplyList();
                mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
                // Commands "60" and "61" take the target user off the seat the same way. Their mic
                // and link-up views are hidden, the microphone is muted, the RTC role returns to
                // audience and mConnect is set to 1. Command "61" also tells the user the anchor
                // asked them to step down.
                LiveXiamaiBean liveXiamaiBean = GsonUtils.fromJson(liveJsonBean.getMessage(), LiveXiamaiBean.class);
                if (liveXiamaiBean != null && TextUtils.equals(liveXiamaiBean.getToUserId(), CommonAppConfig.getInstance().getUid())) {
                    mMicrophoneIv.setVisibility(View.GONE);
                    mLianxianLl.setVisibility(View.GONE);
                    mRTCManager.setMicrophone(false);
                    mRTCManager.voiceRoomMicAudience();
                    mConnect = 1;
                }
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "61")) {
                //主播请用户下麦
                getGreatApplyList();
                mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
                LiveXiamaiBean liveXiamaiBean = GsonUtils.fromJson(liveJsonBean.getMessage(), LiveXiamaiBean.class);
                if (liveXiamaiBean != null && TextUtils.equals(liveXiamaiBean.getToUserId(), CommonAppConfig.getInstance().getUid())) {
                    mMicrophoneIv.setVisibility(View.GONE);
                    mLianxianLl.setVisibility(View.GONE);
                    mRTCManager.setMicrophone(false);
                    mRTCManager.voiceRoomMicAudience();
                    ToastUtils.showShort("主播请你下麦");
                    mConnect = 1;
                }
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "64")) {
                //通知
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "65")) {
                mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "122")) {
                //派单
                getRequestDispatch();
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "123")) {
                //接单
                if (TextUtils.equals(liveJsonBean.getMessage(), CommonAppConfig.getInstance().getUid())) {
                    new ConfirmOrderDialogFragment(mVoiceId,mLiveOrderBean).show(getSupportFragmentManager());
                }
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "150")) {
                mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
                //礼物
                LiveGiftBean liveGiftBean = JSON.parseObject(liveJsonBean.getMessage(), LiveGiftBean.class);
                for (int i = 0; i < liveGiftBean.getTo_user_list().size(); i++) {
                    GiftAnimationModel giftModel = GiftUtils.getGiftModel(liveJsonBean.getMessage(), i);
                    mGiftItemView.addGift(giftModel);
                }
                return;
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "1") || TextUtils.equals(liveJsonBean.getCommand(), "2")) {
                if (mRoomInfoBean != null) {
                    mHeaderView.setUserRank(mRoomInfoBean.getVoice().getId());
                }
                getGreatApplyList();
                mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "9999") || TextUtils.equals(liveJsonBean.getCommand(), "1150")) {
            } else if (TextUtils.equals(liveJsonBean.getCommand(), "62")) {
                //mic改变
                LiveMicBean liveMicBean = JSON.parseObject(liveJsonBean.getMessage(), LiveMicBean.class);
                // Sets the new type on every shared seat entry whose wheat_id matches the message,
                // writes the list back to config and has the centre view redraw from it.
                List<McvInfoTypeBean> mcvInfoTypeBeans = CommonAppConfig.getInstance().getMcvInfoTypeBean();
                for (McvInfoTypeBean mcvInfoTypeBean : mcvInfoTypeBeans) {
                    if (mcvInfoTypeBean.getWheat_id() == liveMicBean.getWheat_id()) {
                        mcvInfoTypeBean.setType(liveMicBean.getWheat_type());
                    }
                }
                CommonAppConfig.getInstance().setMcvInfoTypeBean(mcvInfoTypeBeans);
                mLiveRoomCenterView.onRefresh();
            } else {
                return;
            }
        }
        // Appends the message, then scrolls so the last row sits with a negative 20dp offset. The
        // size check keeps the scroll target from being -1.
        mLiveMessageAdapter.addData(v2TIMMessage);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mMsgRecyclerView.getLayoutManager();
        if (mLiveMessageAdapter.getData().size() > 0 && layoutManager != null)
            layoutManager.scrollToPositionWithOffset(mLiveMessageAdapter.getData().size() - 1, -DpUtil.dp2px(20));
    }

    @Override
    protected void setDisconnect(int type) {
        // After the base class handles the disconnect type, the user is returned to audience: the
        // mic button is hidden, the microphone muted, the RTC role reset and the seats reloaded.
        super.setDisconnect(type);
        mMicrophoneIv.setVisibility(View.GONE);
        mRTCManager.setMicrophone(false);
        mRTCManager.voiceRoomMicAudience();
        mLiveRoomCenterView.getMucDetails(mVoiceId, mRoomInfoBean);
    }

    /**
     * Called by the centre view with the latest seat list. In a type "1" room, the link-up panel
     * shows only when exactly two entries exist, with the avatar of the entry that is not the room
     * owner; for example, owner plus one guest shows the guest. In types "2" and "3", the method
     * checks whether the current user is at location "1" of the first shared seat entry. If so,
     * isHostMic becomes true, the order icon hides and mGreatLl shows. If not, the order icon
     * returns, the dispatch send and close buttons hide, and mGreatLl shows only in type "2".
     */
    public void refreLianxianHttp(List<McvInfoBean> mcvInfoBeans) {
        if (TextUtils.equals(mRoomType, "1")) {
            if (mcvInfoBeans.size() == 2) {
                mLianxianLl.setVisibility(View.VISIBLE);
                for (McvInfoBean bean : mcvInfoBeans) {
                    if (!TextUtils.equals(bean.getUser_id(), mRoomInfoBean.getVoice().getUser_id())) {
                        ImgLoader.displayAvatar(mContext, bean.getAvatar(), mLianxianIv);
                    }
                }
            } else {
                mLianxianLl.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(mRoomType, "2") || TextUtils.equals(mRoomType, "3")) {
            // get(0) requires the shared seat list to hold at least one entry, and that entry is
            // only checked for null afterwards.
            McvInfoTypeBean mcvInfoTypeBean = CommonAppConfig.getInstance().getMcvInfoTypeBean().get(0);
            if (mcvInfoTypeBean == null || mcvInfoTypeBean.getMcvInfoBean() == null || !TextUtils.equals(mcvInfoTypeBean.getMcvInfoBean().getLocation(), "1") || !TextUtils.equals(mcvInfoTypeBean.getMcvInfoBean().getUser_id(), CommonAppConfig.getInstance().getUid())) {
                mDianIv.setVisibility(View.VISIBLE);
                if (TextUtils.equals(mRoomType, "2")) {
                    mGreatLl.setVisibility(View.VISIBLE);
                } else {
                    mGreatLl.setVisibility(View.GONE);
                }
                isHostMic = false;
                mOrderSendIv.setVisibility(View.GONE);
                mOrderColseIv.setVisibility(View.GONE);
            } else {
                mDianIv.setVisibility(View.GONE);
                mGreatLl.setVisibility(View.VISIBLE);
                isHostMic = true;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The back key runs quiteRoom rather than the default finish, so pressing back takes the
        // room's exit path.
        quiteRoom();
    }


    @Override
    protected void onDestroy() {
        // Unregisters first so no EventBus message reaches a destroyed activity, then cancels the
        // listed OkGo requests by tag. Requests under any other tag are not cancelled here. The
        // gift handler is stopped before super.onDestroy.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag("getVoiceInfo");
        OkGo.getInstance().cancelTag("getAgoraToken");
        OkGo.getInstance().cancelTag("getVoiceUserList");
        OkGo.getInstance().cancelTag("addWheatUserList");
        OkGo.getInstance().cancelTag("getVoiceEvenList");
        OkGo.getInstance().cancelTag("getRequestDispatch");
        OkGo.getInstance().cancelTag("getCancelDispatch");
        if (mGiftItemView != null) {
            mGiftItemView.stopHandel();
        }
        super.onDestroy();
    }
}
