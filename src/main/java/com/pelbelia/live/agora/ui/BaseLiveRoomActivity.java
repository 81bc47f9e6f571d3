/*
 * Runs a voice live room on top of AbsActivity. It reads the channel id and builds the
 * seat-applicant and order views, then turns seat clicks, apply dialogs, moderation events and
 * order dispatch into LiveHttpUtil calls. Most successful calls are followed by a custom IM
 * message that wraps a serialized bean in a LiveJsonBean with a type code and sends it to
 * mRoomGroupId, so other members can update their view. Subclasses must assign mRoomGroupId,
 * mRoomType, mMicrophoneIv, mLiveRoomCenterView, isAnchor and isHostMic before the paths that read
 * them. initRtc then links the RTC token result to the IM join. Every exit goes through quiteRoom,
 * and the EventBus handlers receive room-wide requests on the main thread.
 */
package com.pelbelia.live.agora.ui;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.LiveBanBean;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.bean.McvInfoTypeBean;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.EventFloatCloseVoiceRoom;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpNewCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.ProcessResultUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.im.event.EventDismissedGroup;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.adapter.GreatAdapter;
import com.pelbelia.live.agora.bean.ApplyBean;
import com.pelbelia.live.agora.bean.LiveAdminBean;
import com.pelbelia.live.agora.bean.LiveAgreeBean;
import com.pelbelia.live.agora.bean.LiveApplyBean;
import com.pelbelia.live.agora.bean.LiveBannedBean;
import com.pelbelia.live.agora.bean.LiveBlackBean;
import com.pelbelia.live.agora.bean.LiveDisconnectBean;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.bean.LiveMicBean;
import com.pelbelia.live.agora.bean.LiveOrderBean;
import com.pelbelia.live.agora.bean.LiveUserShopDTO;
import com.pelbelia.live.agora.bean.LiveXiamaiBean;
import com.pelbelia.live.agora.business.VoiceLiveBusiness;
import com.pelbelia.live.agora.dialog.ApplyConnectionDialogFragment;
import com.pelbelia.live.agora.dialog.ApplyDialogFragment;
import com.pelbelia.live.agora.dialog.ApplyLevelDialogFragment;
import com.pelbelia.live.agora.dialog.ApplyMicDialogFragment;
import com.pelbelia.live.agora.dialog.ApplyOrderDialogFragment;
import com.pelbelia.live.agora.dialog.CpddStyleTextDialog;
import com.pelbelia.live.agora.dialog.ShareDialogFragment;
import com.pelbelia.live.agora.dialog.UserInfoDialogFragment;
import com.pelbelia.live.agora.dialog.YouXinStyleTextDialog;
import com.pelbelia.live.agora.event.EventDispatch;
import com.pelbelia.live.agora.event.EventMcvBean;
import com.pelbelia.live.agora.event.EventMessageBean;
import com.pelbelia.live.agora.event.EventMicClick;
import com.pelbelia.live.agora.event.EventOutLive;
import com.pelbelia.live.agora.event.EventShowFloatVoiceRoom;
import com.pelbelia.live.agora.manage.MusicManager;
import com.pelbelia.live.agora.manage.RTCManager;
import com.pelbelia.live.agora.view.LiveRoomCenterView;
import com.pelbelia.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base for the room screens. The greatLl row, the order send and close icons and the
 * order detail row all use this activity as their click listener, so the click handler has to tell
 * them apart by view id.
 */
public abstract class BaseLiveRoomActivity extends AbsActivity implements VoiceLiveBusiness.VoiceLiveBusinessCallBack, View.OnClickListener {
    /**
     * Channel id taken from the "channelId" intent extra. It is sent as the room id in every
     * LiveHttpUtil call and in RTC init, and exitRoom does nothing when it is empty.
     */
    protected String mVoiceId;
    /**
     * Read only by the EventMcvBean handler, so it must be assigned before that event can arrive
     * in a room whose type is not "1".
     */
    protected LiveRoomCenterView mLiveRoomCenterView;

    /**
     * Handed to the share dialog and the level apply dialog. It is never assigned in this class.
     */
    protected RoomInfoBean mRoomInfoBean;
    /**
     * Created in main(). onMicClickEvent(EventMicClick) uses it to request storage and audio
     * permissions before any seat click is handled.
     */
    protected ProcessResultUtil mProcessResultUtil;
    protected VoiceLiveBusiness mVoiceLiveBusiness;
    /**
     * IM group id. Every createSendGroupCustomMessage targets it, RTC init receives it, and the
     * dismissed-group event is compared against it.
     */
    protected String mRoomGroupId;
    protected String mRoomName;
    /**
     * Compared with "1", "2" and "3". "2" turns on the order controls, the companion check and a
     * shifted seat index. "3" uses direct seat indexes. "1" skips the center-view update.
     */
    protected String mRoomType;
    /**
     * Dereferenced without a null check in onHostSuccess, so a subclass must bind it before the
     * host seat is taken.
     */
    protected ImageView mMicrophoneIv;
    /**
     * Created only in initRtc. quiteRoom checks it for null because the room can be left before
     * RTC has started.
     */
    protected RTCManager mRTCManager;
    /**
     * The only flag that lets a click on seat index 0 take the host seat.
     */
    protected boolean isAnchor;
    /**
     * Decides whether empty seats offer lock and unlock prompts and whether the order send and
     * close icons appear.
     */
    protected boolean isHostMic;

    protected LinearLayout mGreatLl;
    private RecyclerView mRecyclerView;
    private TextView mGreatTv;

    /**
     * Backing list shared with mGreatAdapter. It is refilled in place with the applicants whose
     * status is "0".
     */
    private List<ApplyBean.ListBean> mGreatLists;
    private GreatAdapter mGreatAdapter;
    protected TextView mPaidanTv;
    private LinearLayout mOrderSendLl;
    protected ImageView mOrderColseIv;
    protected ImageView mOrderSendIv;
    protected LinearLayout mPaidanDetailLl;
    protected RoundedImageView mPaidanDetaiIv;
    protected TextView mPaidanDetaiTv;
    protected TextView mPaidanDetaiTv2;
    /**
     * The order currently dispatched, or null when there is none. getRequestDispatch sets it. It
     * decides between the send and close icons and is passed into the level apply dialog.
     */
    protected LiveOrderBean mLiveOrderBean;

    @Override
    protected void main() {
        // The parent setup runs first. initView runs last, and its findViewById calls need the
        // subclass layout to be in place already.
        super.main();
        mProcessResultUtil = new ProcessResultUtil(this);
        // Null if the extra is absent. exitRoom's TextUtils.isEmpty check treats null as empty.
        mVoiceId = getIntent().getStringExtra("channelId");
        // The business object receives this activity both as its context and as its callback
        // target.
        mVoiceLiveBusiness = new VoiceLiveBusiness(this, this);
        initView();
    }

    /**
     * Looks up the applicant strip and the order views once. Every order control starts hidden,
     * and onHostSuccess or getRequestDispatch reveals them later.
     */
    private void initView() {
        mGreatLl = findViewById(R.id.greatLl);
        mGreatLl.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.greatRl);
        mGreatTv = findViewById(R.id.greatTv);
        mGreatLists = new ArrayList<>();
        mGreatAdapter = new GreatAdapter(mGreatLists);
        // A horizontal, non-reversed strip, so applicant avatars appear left to right in list
        // order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mGreatAdapter);

        mPaidanTv = findViewById(R.id.paidanTv);
        mOrderSendLl = findViewById(R.id.orderSendLl);
        mOrderColseIv = findViewById(R.id.orderColseIv);
        mOrderSendIv = findViewById(R.id.orderSendIv);

        // The send row stays hidden until the host seat is taken in a room of type "2".
        mOrderSendLl.setVisibility(View.GONE);
        mOrderColseIv.setVisibility(View.GONE);
        mOrderSendIv.setVisibility(View.GONE);
        mOrderSendIv.setOnClickListener(this);
        mOrderColseIv.setOnClickListener(this);
        mPaidanDetailLl = findViewById(R.id.paidanDetailLl);
        mPaidanDetailLl.setOnClickListener(this);
        mPaidanDetailLl.setVisibility(View.GONE);
        mPaidanDetaiIv = findViewById(R.id.paidanDetaiIv);
        mPaidanDetaiTv = findViewById(R.id.paidanDetaiTv);
        mPaidanDetaiTv2 = findViewById(R.id.paidanDetaiTv2);
    }

    /**
     * mRoomGroupId and mVoiceId must be set before this call, because init reads them right away.
     * The IM join is chained to token success, so the room group is joined only after RTC has a
     * token.
     */
    protected void initRtc() {
        mRTCManager = new RTCManager();
        mRTCManager.setRtcManageCallback(new RTCManager.RTCManageCallback() {

            @Override
            public void onGetRTCTokenSuccess() {
                // This guard only matters if the token arrives while the business object is null.
                // main() always creates it before subclasses can call this method.
                if (mVoiceLiveBusiness != null) {
                    mVoiceLiveBusiness.initIM(mRoomGroupId);
                }
            }

            @Override
            public void onGetRTCTokenError() {
                // Failing to get a token leaves the whole room through quiteRoom: the server exit,
                // RTC leave, music stop and finish.
                quiteRoom();
            }

        });
        mRTCManager.init(mRoomGroupId, mVoiceId);
        // The shared MusicManager singleton plays through this RTC instance. quiteRoom closes that
        // music when leaving.
        MusicManager.getInstance().setRTCManage(mRTCManager);
    }

    // Takes the host seat (wheat 1)
    protected void setServeWheatHost() {
        // The seat number is sent as the string "1". Any non-zero code only shows the server
        // message, and the seat UI stays as it was.
        LiveHttpUtil.addWheatUser(mVoiceId, "1", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    onHostSuccess();
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * Runs after the server has granted the host seat. It shows the microphone, puts local audio
     * on mic through RTC and shows a toast. In order rooms it also shows the order row.
     */
    protected void onHostSuccess() {
        mMicrophoneIv.setVisibility(View.VISIBLE);
        mRTCManager.voiceRoomUpMic();
        mMicrophoneIv.setImageResource(R.mipmap.microphone_);
        ToastUtils.showShort("\u5df2\u6253\u5f00\u9ea6\u514b\u98ce");
        // Only rooms of type "2" have orders. In them, the icon depends on mLiveOrderBean: with no
        // order the send icon shows and the close icon hides, and with an order it is the reverse.
        if (TextUtils.equals(mRoomType, "2")) {
            mOrderSendLl.setVisibility(View.VISIBLE);
            if (mLiveOrderBean == null) {
                mOrderSendIv.setVisibility(View.VISIBLE);
                mOrderColseIv.setVisibility(View.GONE);
            } else {
                mOrderSendIv.setVisibility(View.GONE);
                mOrderColseIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the seat applicants with filter "0" and parses only info[0] as an ApplyBean. The
     * strip keeps entries whose status is "0", and the counter shows the size of the full server
     * list.
     */
    protected void getGreatApplyList() {
        LiveHttpUtil.addWheatUserList(mVoiceId, "0", new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // An empty info array leaves both the strip and the counter unchanged.
                    if (info.length > 0) {
                        ApplyBean applyBean = JSON.parseObject(info[0], ApplyBean.class);
                        // The list is cleared before refilling so that repeated polls do not
                        // duplicate avatars.
                        mGreatLists.clear();
                        for (ApplyBean.ListBean bean : applyBean.getList()) {
                            if (TextUtils.equals(bean.getStatus(), "0")) {
                                mGreatLists.add(bean);
                            }
                        }
                        // The count comes from the unfiltered list. With 5 entries of which 3 have
                        // status "0", it shows "5" while 3 avatars are listed.
                        mGreatTv.setText("" + applyBean.getList().size());
                        // Trimmed in place, so the adapter's own list keeps only the first ten.
                        if (mGreatLists.size() > 10) {
                            mGreatLists.subList(10, mGreatLists.size()).clear();
                        }
                        mGreatAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }


    /**
     * Non-null only while the apply dialog is open. Its dismiss listener clears it, so the next
     * fetch creates a fresh dialog instead of updating a closed one.
     */
    ApplyDialogFragment mApplyDialogFragment;

    /**
     * Fetches the applicants with filter "-1". If the dialog is already open, it only replaces the
     * dialog's data. Otherwise it builds the dialog and wires its action handler. Empty info or a
     * non-zero code shows the server message.
     */
    protected void getApplyList() {
        LiveHttpUtil.getVoiceEvenList(mVoiceId, "-1", new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    // Arrays.toString joins the elements as "[a, b]". When each element is one
                    // JSON object, the result is a JSON array. For example, two object strings
                    // become "[{...}, {...}]", which parses to two McvInfoBean.
                    List<McvInfoBean> mDatas = JSON.parseArray(Arrays.toString(info), McvInfoBean.class);
                    if (mApplyDialogFragment != null) {
                        mApplyDialogFragment.setDataList(mDatas);
                    } else {
                        mApplyDialogFragment = new ApplyDialogFragment(mVoiceId, mDatas);
                        // Action 4 toggles the voice ban. Every other action, 1 included, calls
                        // setVoiceUp with that action on seat 2. roomType 1 makes the success path
                        // refresh this same dialog through getApplyList.
                        mApplyDialogFragment.setOnApplyResultClick((action, bean, list) -> {
                            if (action == 1) {
                                setVoiceUp(action, bean, 2, 1);
                            } else if (action == 4) {
                                setForbidden(bean, 1);
                            } else {
                                setVoiceUp(action, bean, 2, 1);
                            }
                        });
                        mApplyDialogFragment.setDissMissLisnter(() -> {
                            // Clearing the field here is what lets getApplyList tell an open
                            // dialog apart from one that was closed.
                            mApplyDialogFragment = null;
                        });
                        mApplyDialogFragment.show(getSupportFragmentManager());
                    }
                } else {
                    ToastUtils.showShort(msg);
                }

            }
        });
    }

    /**
     * Same fetch as getApplyList, but it feeds the level dialog, which also receives the current
     * order and room info. It does not check info.length: an empty array becomes "[]" and parses
     * to an empty list.
     */
    public void onApplyList() {
        LiveHttpUtil.getVoiceEvenList(mVoiceId, "-1", new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    List<McvInfoBean> mDatas = JSON.parseArray(Arrays.toString(info), McvInfoBean.class);
                    if (mApplyLevelDialogFragment != null) {
                        mApplyLevelDialogFragment.setDataList(mDatas);
                    } else {
                        mApplyLevelDialogFragment = new ApplyLevelDialogFragment(mVoiceId, mLiveOrderBean, mRoomInfoBean, mDatas);
                        mApplyLevelDialogFragment.setOnApplyResultClick((action, bean, list) -> {
                            // The free-seat list is read from config on every action, so each tap
                            // sees the latest free seats rather than a snapshot from when the
                            // dialog opened.
                            List<McvInfoTypeBean> mcvInfoTypeBeanList = CommonAppConfig.getInstance().getMcvFreeSeat();
                            // Action 1 approves an applicant. If the applicant's location is "2",
                            // they are approved straight into seat 2. Otherwise they get a free
                            // seat, if there is one.
                            if (action == 1) {
                                if (TextUtils.equals(bean.getLocation(), "2")) {
                                    setVoiceUp(action, bean, 2, 3);
                                } else {
                                    if (mcvInfoTypeBeanList.size() > 0) {
                                        if (TextUtils.equals(mRoomType, "3")) {
                                            // In rooms of type "3", the first free seat is used as
                                            // is, seat 2 included.
                                            setVoiceUp(action, bean, mcvInfoTypeBeanList.get(0).getWheat_id(), 3);
                                        } else {
                                            // Seat 2 is skipped outside room type 3
                                            for (int m = 0; m < mcvInfoTypeBeanList.size(); m++) {
                                                // With free seats [2, 4, 5], id 2 is skipped, the
                                                // applicant goes to seat 4, and the break stops any
                                                // further approvals.
                                                if (mcvInfoTypeBeanList.get(m).getWheat_id() == 2) {
                                                    continue;
                                                }
                                                setVoiceUp(action, bean, mcvInfoTypeBeanList.get(m).getWheat_id(), 3);
                                                break;
                                            }
                                        }

                                    } else {
                                        // The toast is shown only when the free-seat list is
                                        // empty.
                                        ToastUtils.showShort("\u6682\u65e0\u7a7a\u95f2\u9ea6\u4f4d");
                                    }
                                }
                            } else if (action == 2) {
                                // Action 2 refuses. The seat id is sent as -1, so the server
                                // receives "-1".
                                setVoiceUp(action, bean, -1, 3);
                            } else if (action == 3) {
                                // Action 3 takes the user off the seat recorded in their location.
                                // Integer.parseInt throws if the location is null or not numeric.
                                setVoiceUp(action, bean, Integer.parseInt(bean.getLocation()), 3);
                            } else if (action == 4) {
                                setForbidden(bean, 3);
                            } else if (action == 5) {
                                // Action 5 refuses every selected applicant, whatever the number
                                // of free seats, and skips null entries.
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j) != null)
                                        setVoiceUp(2, list.get(j), -1, 3);
                                }

                            } else if (action == 6) {
                                // Action 6 approves applicants in bulk, pairing the k-th applicant
                                // with the k-th free seat. With free seats [3, 4] and applicants
                                // [A, B, C], A goes to seat 3, B to seat 4, and C is left alone.
                                if (TextUtils.equals(mRoomType, "3")) {
                                    for (int k = 0; k < mcvInfoTypeBeanList.size(); k++) {
                                        if (list.size() > k && list.get(k) != null)
                                            setVoiceUp(1, list.get(k), mcvInfoTypeBeanList.get(k).getWheat_id(), 3);
                                    }
                                } else {
                                    // Outside room type "3", seat 2 is removed before pairing.
                                    // Free seats [2, 3, 5] become [3, 5].
                                    List<McvInfoTypeBean> mcvInfoTypeBeanList2 = new ArrayList<>();
                                    for (McvInfoTypeBean mcvInfoTypeBean : mcvInfoTypeBeanList) {
                                        if (mcvInfoTypeBean.getWheat_id() == 2) {
                                            continue;
                                        }
                                        mcvInfoTypeBeanList2.add(mcvInfoTypeBean);
                                    }
                                    for (int k = 0; k < mcvInfoTypeBeanList2.size(); k++) {
                                        if (list.size() > k && list.get(k) != null)
                                            setVoiceUp(1, list.get(k), mcvInfoTypeBeanList2.get(k).getWheat_id(), 3);
                                    }
                                }
                            }
                        });
                        mApplyLevelDialogFragment.setDissMissLisnter(() -> {
                            // The field is cleared on dismiss so that the next onApplyList builds
                            // a new dialog.
                            mApplyLevelDialogFragment = null;
                        });
                        mApplyLevelDialogFragment.show(getSupportFragmentManager());
                    }
                } else {
                    ToastUtils.showShort(msg);
                }

            }
        });
    }

    // type 1: agree, 2: refuse, 3: take off the seat
    protected void setVoiceUp(int type, McvInfoBean mcvInfoBean, int wheatId, int roomType) {
        // The seat id and the action are both sent as strings. Action 2 with seat -1 sends "-1"
        // and "2".
        LiveHttpUtil.setVoiceUsaer(mVoiceId, mcvInfoBean.getUser_id(), String.valueOf(wheatId), type + "", new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // A group message is sent only after the server has accepted the change.
                    // Actions 1 and 2 both send a LiveAgreeBean whose status repeats the action,
                    // under codes "57" and "58".
                    if (type == 1) {
                        LiveAgreeBean liveAgreeBean = new LiveAgreeBean();
                        liveAgreeBean.setWheatId(wheatId);
                        liveAgreeBean.setStatus(type + "");
                        liveAgreeBean.setUserAvatar(mcvInfoBean.getAvatar());
                        liveAgreeBean.setUserName(mcvInfoBean.getUser_nickname());
                        liveAgreeBean.setToUserId(mcvInfoBean.getUser_id());
                        LiveJsonBean liveJsonBean = new LiveJsonBean("57", GsonUtils.toJson(liveAgreeBean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                    } else if (type == 2) {
                        LiveAgreeBean liveRefuseBean = new LiveAgreeBean();
                        liveRefuseBean.setWheatId(wheatId);
                        liveRefuseBean.setStatus(type + "");
                        liveRefuseBean.setUserAvatar(mcvInfoBean.getAvatar());
                        liveRefuseBean.setUserName(mcvInfoBean.getUser_nickname());
                        liveRefuseBean.setToUserId(mcvInfoBean.getUser_id());
                        LiveJsonBean liveJsonBean = new LiveJsonBean("58", GsonUtils.toJson(liveRefuseBean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                    } else if (type == 3) {
                        LiveXiamaiBean liveXiamaiBean = new LiveXiamaiBean();
                        liveXiamaiBean.setWheat_id(wheatId);
                        liveXiamaiBean.setToUserId(mcvInfoBean.getUser_id());
                        LiveJsonBean liveJsonBean = new LiveJsonBean("61", GsonUtils.toJson(liveXiamaiBean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                    }
                    // roomType chooses which dialog to refresh: 1 goes to getApplyList and 3 goes
                    // to onApplyList. Any other value, such as the 2 used elsewhere, refreshes
                    // nothing.
                    if (roomType == 1) {
                        getApplyList();
                    } else if (roomType == 3) {
                        onApplyList();
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    // Toggles the voice ban of a user
    protected void setForbidden(McvInfoBean mcvInfoBean, int roomType) {
        // Only an is_ban_voice of exactly "0" takes the ban path. Any other value, including null,
        // goes to the unban request.
        if (TextUtils.equals(mcvInfoBean.getIs_ban_voice(), "0")) {
            LiveHttpUtil.getUserBanVoice(mVoiceId, mcvInfoBean.getUser_id(), new HttpCallback() {

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        LiveBanBean liveBanBean = new LiveBanBean();
                        // The seat comes from the user's location. A null or non-numeric location
                        // throws NumberFormatException inside the success callback.
                        liveBanBean.setWheat_id(Integer.parseInt(mcvInfoBean.getLocation()));
                        liveBanBean.setToUserId(mcvInfoBean.getUser_id());
                        // Both branches send code "65" and differ only in this flag: 1 after a
                        // ban, 0 after an unban.
                        liveBanBean.setIs_ban_voice(1);
                        LiveJsonBean liveJsonBean = new LiveJsonBean("65", GsonUtils.toJson(liveBanBean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                        if (roomType == 1) {
                            getApplyList();
                        } else if (roomType == 3) {
                            onApplyList();
                        }
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });

        } else {
            LiveHttpUtil.getRemoveUserBanVoice(mVoiceId, mcvInfoBean.getUser_id(), new HttpCallback() {

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        LiveBanBean liveBanBean = new LiveBanBean();
                        liveBanBean.setWheat_id(Integer.parseInt(mcvInfoBean.getLocation()));
                        liveBanBean.setToUserId(mcvInfoBean.getUser_id());
                        liveBanBean.setIs_ban_voice(0);
                        LiveJsonBean liveJsonBean = new LiveJsonBean("65", GsonUtils.toJson(liveBanBean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                        if (roomType == 1) {
                            getApplyList();
                        } else if (roomType == 3) {
                            onApplyList();
                        }
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });

        }
    }

    /**
     * These dialog references stay as fields so that a successful setServeWheat can dismiss
     * whichever of them started the request.
     */
    protected ApplyConnectionDialogFragment mConnectionDialogFragment;
    protected ApplyOrderDialogFragment mOrderDialogFragment;
    protected ApplyMicDialogFragment mMicDialogFragment;
    protected ApplyLevelDialogFragment mApplyLevelDialogFragment;
    // 1: not applied, 2: application pending, 3: connected
    protected int mConnect = 1;

    /**
     * The dialog is built with the current mConnect, and its callback reports a status. Status 2
     * only shows a toast, 3 leaves seat 2, and anything else applies for seat 2. The dialog is
     * dismissed in every case.
     */
    protected void setConnectionDialog() {
        mConnectionDialogFragment = new ApplyConnectionDialogFragment(mConnect);
        mConnectionDialogFragment.setApplyLl(status -> {
            if (status == 2) {
                ToastUtils.showShort("\u5df2\u7533\u8bf7\u8fde\u7ebf\uff0c\u8bf7\u7b49\u5f85\u4e3b\u64ad\u540c\u610f");
            } else if (status == 3) {
                setDisconnect(2);
            } else {
                setServeWheat(2);
            }
            mConnectionDialogFragment.dismiss();
        });
        mConnectionDialogFragment.show(getSupportFragmentManager());
    }

    // Applies for the given seat
    protected void setServeWheat(int status) {
        // The seat number is sent as a string. Callers pass 2 or a position, and setMicDialog(-1)
        // sends "-1".
        LiveHttpUtil.addWheatUser(mVoiceId, String.valueOf(status), new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // If code is 0 but info is empty, nothing is broadcast and mConnect stays
                    // unchanged.
                    if (info.length > 0) {

                        // The application is built from the logged-in user's profile. An empty
                        // LiveUserShopDTO is serialized into user_shop, and wheat_id is the
                        // requested seat.
                        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
                        LiveApplyBean liveApplyBean = new LiveApplyBean();
                        liveApplyBean.setAge(userBean.getAge());
                        liveApplyBean.setSex(String.valueOf(userBean.getSex()));
                        liveApplyBean.setUserName(userBean.getUserNiceName());
                        liveApplyBean.setAvatar(userBean.getAvatar());
                        liveApplyBean.setToUserId(userBean.getId());
                        LiveUserShopDTO userShopBean = new LiveUserShopDTO();
                        liveApplyBean.setUser_shop(GsonUtils.toJson(userShopBean));
                        liveApplyBean.setWheat_id(status);
                        // The application is broadcast to the group under code "55".
                        LiveJsonBean liveJsonBean = new LiveJsonBean("55", GsonUtils.toJson(liveApplyBean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                        // Each of the three apply dialogs may have started this request, so each
                        // one that exists is dismissed.
                        if (mOrderDialogFragment != null) {
                            mOrderDialogFragment.dismiss();
                        }
                        if (mConnectionDialogFragment != null) {
                            mConnectionDialogFragment.dismiss();
                        }
                        if (mMicDialogFragment != null) {
                            mMicDialogFragment.dismiss();
                        }
                        ToastUtils.showShort("\u7533\u8bf7\u5df2\u53d1\u51fa\uff0c\u7b49\u5f85\u4e3b\u64ad\u5904\u7406");
                        // Marking the application pending makes a second tap in any apply dialog
                        // show the waiting toast instead of sending again.
                        mConnect = 2;
                    }
                }
            }
        });
    }

    // Leaves the seat
    protected void setDisconnect(int status) {
        // Acts on the logged-in user. The server always receives seat "2" and action "3", while
        // status only goes into the broadcast under code "60".
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        LiveHttpUtil.setVoiceUsaer(mVoiceId, userBean.getId(), "2", "3", new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    LiveDisconnectBean liveDisconnectBean = new LiveDisconnectBean();
                    liveDisconnectBean.setWheat_id(status);
                    liveDisconnectBean.setToUserId(userBean.getId());
                    LiveJsonBean liveJsonBean = new LiveJsonBean("60", GsonUtils.toJson(liveDisconnectBean));
                    ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                    // Back to the not-applied state, so the next tap in an apply dialog sends a new
                    // application.
                    mConnect = 1;
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * Unlike the connection dialog, the tap handler reads the mConnect field when tapped rather
     * than a status from the dialog. 2 shows a toast, 3 leaves seat 2, and anything else applies
     * for seat 2.
     */
    protected void setOrderDialog() {
        mOrderDialogFragment = new ApplyOrderDialogFragment(this, mConnect);
        mOrderDialogFragment.setApplyLl(() -> {
            if (mConnect == 2) {
                ToastUtils.showShort("\u5df2\u7533\u8bf7\u70b9\u5355\uff0c\u8bf7\u7b49\u5f85\u4e3b\u64ad\u540c\u610f");
            } else if (mConnect == 3) {
                setDisconnect(2);
            } else {
                setServeWheat(2);
            }
            mOrderDialogFragment.dismiss();
        });
        mOrderDialogFragment.showBottom();
    }

    /**
     * position is the seat passed to setServeWheat or setDisconnect. In rooms of type "2", only
     * users whose getmAuth() is 1 may go further.
     */
    protected void setMicDialog(int position) {
        mMicDialogFragment = new ApplyMicDialogFragment(this, mConnect);
        mMicDialogFragment.setApplyLl(() -> {
            if (TextUtils.equals(mRoomType, "2")) {
                if (CommonAppConfig.getInstance().getUserBean().getmAuth() != 1) {
                    ToastUtils.showShort("\u7533\u8bf7\u53d1\u9001\u5931\u8d25\uff1a\u60a8\u4e0d\u662f\u966a\u73a9\uff0c\u6682\u65f6\u4e0d\u80fd\u4e0a\u9ea6");
                    // The early return leaves the dialog open and sends no request.
                    return;
                }
            }
            if (mConnect == 2) {
                ToastUtils.showShort("\u5df2\u7533\u8bf7\u4e0a\u9ea6\uff0c\u8bf7\u7b49\u5f85\u4e3b\u64ad\u540c\u610f");
            } else if (mConnect == 3) {
                setDisconnect(position);
            } else {
                setServeWheat(position);
            }
            mMicDialogFragment.dismiss();
        });
        mMicDialogFragment.showBottom();
    }

    /**
     * Type 1 opens the report page for this room, 2 the share dialog, 3 leaves the room, and 4
     * starts the floating-window flow. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutLiveEvent(EventOutLive event) {
        if (event.getType() == 1) {
            RouteUtil.forwardUserReport(mVoiceId);
        } else if (event.getType() == 2) {
            new ShareDialogFragment(mRoomInfoBean).show(getSupportFragmentManager());
        } else if (event.getType() == 3) {
            quiteRoom();
        } else if (event.getType() == 4) {
            initSmallFloatWindows();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicClickEvent(EventMicClick eventMicClick) {
        // The click is handled only after storage and audio permissions are all granted. A denial
        // drops the click without feedback.
        mProcessResultUtil.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        }, new CommonCallback<Boolean>() {
            @Override
            public void callback(Boolean result) {
                if (result) {
                    MixManger(eventMicClick);
                }
            }
        });

    }

    /**
     * Turns a clicked seat into an index into the config seat list and then picks one action. An
     * occupied seat opens user info. A type-2 seat offers an unlock prompt to the host. Index 0 is
     * the host seat. In order rooms, index 1 opens the order dialog. Any other empty seat offers
     * the host a lock prompt and everyone else the mic dialog.
     */
    public void MixManger(EventMicClick eventMicClick) {
        int type = eventMicClick.getType();
        // i becomes the list index, while type stays as the raw value shown in the order-room
        // prompt text.
        int i = type;
        if (TextUtils.equals(mRoomType, "2")) {
            List<McvInfoTypeBean> mcvInfoTypeBeanList = CommonAppConfig.getInstance().getMcvInfoTypeBean();
            // Maps the clicked seat to its index in the seat list
            if (i == 11) {
                i = 0;
            } else if (i == 22) {
                i = 1;
            } else {
                // Tracing the mapping: 11 becomes 0, 22 becomes 1, and a type of 3 becomes index
                // 4.
                i += 1;
            }
            McvInfoTypeBean mcvInfoTypeBean = mcvInfoTypeBeanList.get(i);
            if (mcvInfoTypeBean != null) {
                // An occupied seat always opens that user's info dialog, whatever the viewer's
                // role or the seat's lock state.
                if (mcvInfoTypeBean.getMcvInfoBean() != null) {
                    new UserInfoDialogFragment(mcvInfoTypeBean.getMcvInfoBean().getUser_id(), mVoiceId).show(getSupportFragmentManager());
                } else if (mcvInfoTypeBean.getType() == 2) {
                    if (isHostMic) {
                        int finalI = i;
                        CpddStyleTextDialog dialog = new CpddStyleTextDialog(this);
                        dialog.setContent("\u662f\u5426\u89e3\u5c01" + type + "\u9ea6\u4f4d", "\u53d6\u6d88", "\u786e\u5b9a");
                        dialog.setSelectItemListener(new CpddStyleTextDialog.SelectItemListener() {
                            @Override
                            public void onConfimClickListener() {
                                // finalI + 1 turns the 0-based index back into the seat number the
                                // server expects. Index 4 unlocks seat 5.
                                setWheatApply(1, finalI + 1);
                            }

                            @Override
                            public void onCancleClickListener() {
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.showShort("\u9ea6\u4f4d\u5df2\u88ab\u9501\u5b9a\uff0c\u65e0\u6cd5\u7533\u8bf7\u4e0a\u9ea6");
                    }
                } else if (i == 0 && isAnchor) {
                    setServeWheatHost();
                } else if (i == 0) {
                    ToastUtils.showShort("\u4e3b\u6301\u4eba\u9ea6\u4f4d\uff0c\u4e0d\u80fd\u7533\u8bf7");
                } else if (i == 1) {
                    if (!isHostMic) {
                        setOrderDialog();
                    }
                } else {
                    if (isHostMic) {
                        int finalI = i;
                        CpddStyleTextDialog dialog = new CpddStyleTextDialog(this);
                        dialog.setContent("\u662f\u5426\u5c01\u7981" + type + "\u9ea6\u4f4d", "\u53d6\u6d88", "\u786e\u5b9a");
                        dialog.setSelectItemListener(new CpddStyleTextDialog.SelectItemListener() {
                            @Override
                            public void onConfimClickListener() {
                                setWheatApply(2, finalI + 1);
                            }

                            @Override
                            public void onCancleClickListener() {
                            }
                        });
                        dialog.show();
                    } else {
                        // A non-host is offered the mic dialog with position -1. That value then
                        // reaches setServeWheat, or the broadcast in setDisconnect.
                        setMicDialog(-1);
                    }
                }
            }

        } else if (TextUtils.equals(mRoomType, "3")) {
            // In rooms of type "3", only 11 is remapped, to index 0. Any other type is used
            // directly as the index, so type 4 reads index 4, and its lock prompt would target
            // seat 5.
            List<McvInfoTypeBean> mcvInfoTypeBeanList = CommonAppConfig.getInstance().getMcvInfoTypeBean();
            if (i == 11) {
                i = 0;
            }
            McvInfoTypeBean mcvInfoTypeBean = mcvInfoTypeBeanList.get(i);
            if (mcvInfoTypeBean != null) {
                if (mcvInfoTypeBean.getMcvInfoBean() != null) {
                    new UserInfoDialogFragment(mcvInfoTypeBean.getMcvInfoBean().getUser_id(), mVoiceId).show(getSupportFragmentManager());
                } else if (mcvInfoTypeBean.getType() == 2) {
                    if (isHostMic) {
                        int finalI = i;
                        CpddStyleTextDialog dialog = new CpddStyleTextDialog(this);
                        dialog.setContent("\u662f\u5426\u89e3\u5c01" + (finalI) + "\u9ea6\u4f4d", "\u53d6\u6d88", "\u786e\u5b9a");
                        dialog.setSelectItemListener(new CpddStyleTextDialog.SelectItemListener() {
                            @Override
                            public void onConfimClickListener() {
                                setWheatApply(1, finalI + 1);
                            }

                            @Override
                            public void onCancleClickListener() {
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtils.showShort("\u9ea6\u4f4d\u5df2\u88ab\u9501\u5b9a\uff0c\u65e0\u6cd5\u7533\u8bf7\u4e0a\u9ea6");
                    }
                } else if (i == 0 && isAnchor) {
                    setServeWheatHost();
                } else if (i == 0) {
                    ToastUtils.showShort("\u4e3b\u6301\u4eba\u9ea6\u4f4d\uff0c\u4e0d\u80fd\u7533\u8bf7");
                } else {
                    if (isHostMic) {
                        int finalI = i;
                        CpddStyleTextDialog dialog = new CpddStyleTextDialog(this);
                        dialog.setContent("\u662f\u5426\u5c01\u7981" + (finalI) + "\u9ea6\u4f4d", "\u53d6\u6d88", "\u786e\u5b9a");
                        dialog.setSelectItemListener(new CpddStyleTextDialog.SelectItemListener() {
                            @Override
                            public void onConfimClickListener() {
                                setWheatApply(2, finalI + 1);
                            }

                            @Override
                            public void onCancleClickListener() {
                            }
                        });
                        dialog.show();
                    } else {
                        setMicDialog(-1);
                    }
                }
            }
        }
    }

    /**
     * Locks (type 2) or unlocks (type 1) a seat.
     */
    public void setWheatApply(int type, int pos) {
        // type is passed through to the server and then to wheat_type in the broadcast. Both
        // branches send code "62" and differ only in that value.
        LiveHttpUtil.setWheatApply(mVoiceId, type, pos, new HttpNewCallback() {

            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 0) {
                    if (type == 2) {
                        LiveMicBean liveMicBean = new LiveMicBean();
                        liveMicBean.setWheat_type(2);
                        liveMicBean.setWheat_id(pos);
                        LiveJsonBean liveJsonBean = new LiveJsonBean("62", GsonUtils.toJson(liveMicBean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                    } else {
                        LiveMicBean liveMicBean = new LiveMicBean();
                        liveMicBean.setWheat_type(1);
                        liveMicBean.setWheat_id(pos);
                        LiveJsonBean liveJsonBean = new LiveJsonBean("62", GsonUtils.toJson(liveMicBean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    /**
     * Sends downWheat as the action for userId on wheatId. On success it broadcasts a
     * LiveXiamaiBean under code "60", the same code setDisconnect uses.
     */
    protected void setVoiceXia(int downWheat, String userId, int wheatId) {
        LiveHttpUtil.setVoiceUsaer(mVoiceId, userId, String.valueOf(wheatId), downWheat + "", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    LiveXiamaiBean liveXiamaiBean = new LiveXiamaiBean();
                    liveXiamaiBean.setWheat_id(wheatId);
                    liveXiamaiBean.setToUserId(userId);
                    LiveJsonBean liveJsonBean = new LiveJsonBean("60", GsonUtils.toJson(liveXiamaiBean));
                    ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }


    /**
     * In any room type other than "1", the changed user is handed to the center view, so
     * mLiveRoomCenterView must be bound before this event can arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMcvChangeEvent(EventMcvBean eventMcvBean) {
        if (!TextUtils.equals(mRoomType, "1")) {
            mLiveRoomCenterView.setChangMcv(eventMcvBean.getUserId());
        }
    }

    // Room group dismissed by the host
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissedGroupEvent(EventDismissedGroup eventDismissedGroup) {
        // Dismissal events for other groups are ignored. Only this room's group makes the activity
        // leave.
        if (TextUtils.equals(eventDismissedGroup.getGroupId(), mRoomGroupId)) {
            ToastUtils.showShort("\u623f\u95f4\u5df2\u88ab\u4e3b\u64ad\u89e3\u6563");
            quiteRoom();
        }
    }

    /**
     * From API 23 on, the floating window needs overlay permission. If it is already granted, the
     * sticky event is posted and the activity finishes, as after granting it. Otherwise a dialog
     * offers to request it, and both cancel and denial leave the room. Below API 23, the room is
     * left with no floating window.
     */
    protected void initSmallFloatWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                showFloatVoiceRoomWindows();
                finishVoiceActivity();
            } else {
                YouXinStyleTextDialog youXinStyleTextDialog = new YouXinStyleTextDialog(BaseLiveRoomActivity.this);
                youXinStyleTextDialog.setContent(getString(R.string.small_window_tip),
                        getString(TextUtils.equals("1", "1") ? R.string.close_the_room : R.string.line_fast_exit),
                        getString(R.string.small_window_open_premission));
                youXinStyleTextDialog.show();
                youXinStyleTextDialog.setSelectItemListener(new YouXinStyleTextDialog.SelectItemListener() {
                    @Override
                    public void onConfimClickListener() {
                        // When permission is granted, the floating window is shown and the
                        // activity finishes without quiteRoom, so the RTC channel is not left
                        // here.
                        PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                showFloatVoiceRoomWindows();
                                finishVoiceActivity();
                            }

                            @Override
                            public void onDenied() {
                                // The utilcode toast is used here rather than the project's
                                // ToastUtils. After it is shown, the room is left.
                                com.blankj.utilcode.util.ToastUtils.showLong(getString(R.string.small_window_permission_faild));
                                quiteRoom();
                            }
                        });
                    }

                    @Override
                    public void onCancleClickListener() {
                        quiteRoom();
                    }
                });
            }
        } else {
            // Below API 23 no floating window is offered, and the room is left at once.
            quiteRoom();
            finishVoiceActivity();
        }
    }

    /**
     * Closing the floating room from outside ends the room the same way as any other exit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatCloseVoiceRoomEvent(EventFloatCloseVoiceRoom event) {
        quiteRoom();
    }

    /**
     * Only broadcasts moderation results, with no HTTP call. Types 1 and 2 send code "4" with
     * is_kick_out "1" or "0", 3 and 4 send code "5" with is_black, and 5 and 6 send code "64" with
     * is_admin. A null event or any other type sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean eventMessageBean) {
        if (eventMessageBean != null) {
            if (eventMessageBean.getType() == 1) {
                LiveBannedBean liveBannedBean = new LiveBannedBean();
                liveBannedBean.setToUserId(eventMessageBean.getToId());
                liveBannedBean.setIs_kick_out("1");
                LiveJsonBean liveJsonBean = new LiveJsonBean("4", GsonUtils.toJson(liveBannedBean));
                ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
            } else if (eventMessageBean.getType() == 2) {
                LiveBannedBean liveBannedBean = new LiveBannedBean();
                liveBannedBean.setToUserId(eventMessageBean.getToId());
                liveBannedBean.setIs_kick_out("0");
                LiveJsonBean liveJsonBean = new LiveJsonBean("4", GsonUtils.toJson(liveBannedBean));
                ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
            } else if (eventMessageBean.getType() == 3) {
                LiveBlackBean liveBlackBean = new LiveBlackBean();
                liveBlackBean.setToUserId(eventMessageBean.getToId());
                liveBlackBean.setIs_black("1");
                LiveJsonBean liveJsonBean = new LiveJsonBean("5", GsonUtils.toJson(liveBlackBean));
                ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
            } else if (eventMessageBean.getType() == 4) {
                LiveBlackBean liveBlackBean = new LiveBlackBean();
                liveBlackBean.setToUserId(eventMessageBean.getToId());
                liveBlackBean.setIs_black("0");
                LiveJsonBean liveJsonBean = new LiveJsonBean("5", GsonUtils.toJson(liveBlackBean));
                ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
            } else if (eventMessageBean.getType() == 5) {
                LiveAdminBean liveAdminBean = new LiveAdminBean();
                liveAdminBean.setToUserId(eventMessageBean.getToId());
                liveAdminBean.setIs_admin("1");
                LiveJsonBean liveJsonBean = new LiveJsonBean("64", GsonUtils.toJson(liveAdminBean));
                ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
            } else if (eventMessageBean.getType() == 6) {
                LiveAdminBean liveAdminBean = new LiveAdminBean();
                liveAdminBean.setToUserId(eventMessageBean.getToId());
                liveAdminBean.setIs_admin("0");
                LiveJsonBean liveJsonBean = new LiveJsonBean("64", GsonUtils.toJson(liveAdminBean));
                ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
            }
        }
    }


    /**
     * First tells the group to refresh with code "122" and an empty payload, then refreshes the
     * local order state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDispatch eventDispatch) {
        LiveJsonBean liveJsonBean = new LiveJsonBean("122", "");
        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), mRoomGroupId);
        getRequestDispatch();
    }

    /**
     * Loads the current order. "[]" or an empty info clears mLiveOrderBean. Otherwise the order is
     * parsed and its details are shown. Both cases set the send and close icons from isHostMic.
     */
    protected void getRequestDispatch() {
        LiveHttpUtil.getRequestDispatch(mVoiceId, new HttpNewCallback() {

            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 0) {
                    // TextUtils.isEmpty also covers a null info, so null is treated as no order.
                    if (TextUtils.equals(info, "[]") || TextUtils.isEmpty(info)) {
                        mLiveOrderBean = null;
                        mPaidanTv.setText("\u6682\u65e0\u6d3e\u5355");
                        // Only the host on mic gets an icon: the send icon when there is no order,
                        // and the close icon when one exists. Everyone else sees neither.
                        if (isHostMic) {
                            mOrderSendIv.setVisibility(View.VISIBLE);
                            mOrderColseIv.setVisibility(View.GONE);
                        } else {
                            mOrderSendIv.setVisibility(View.GONE);
                            mOrderColseIv.setVisibility(View.GONE);
                        }
                    } else {
                        mLiveOrderBean = JSON.parseObject(info, LiveOrderBean.class);
                        // If parsing yields null, only the status text changes, and the icons keep
                        // their previous visibility.
                        if (mLiveOrderBean != null) {
                            mPaidanTv.setText("\u6b63\u5728\u6d3e\u5355");
                            ImgLoader.display(mContext, mLiveOrderBean.getThumb(), mPaidanDetaiIv);
                            String sex = "";
                            // sex "0" and "1" each select their own label. Any other value,
                            // including null, falls to the third label.
                            if (TextUtils.equals(mLiveOrderBean.getSex(), "0")) {
                                sex = "\u6027\u522b\u4e0d\u9650";
                            } else if (TextUtils.equals(mLiveOrderBean.getSex(), "1")) {
                                sex = "\u7537";
                            } else {
                                sex = "\u5973";
                            }
                            // The requirement line joins the game name, the level name and the sex
                            // label with two spaces between them.
                            mPaidanDetaiTv.setText("\u8981\u6c42\uff1a" + mLiveOrderBean.getGame_name() + "  " + mLiveOrderBean.getLevel_name() + "  " + sex);
                            mPaidanDetaiTv2.setText("\u5907\u6ce8\uff1a" + mLiveOrderBean.getDes());
                            if (isHostMic) {
                                mOrderSendIv.setVisibility(View.GONE);
                                mOrderColseIv.setVisibility(View.VISIBLE);
                            } else {
                                mOrderSendIv.setVisibility(View.GONE);
                                mOrderColseIv.setVisibility(View.GONE);
                            }

                        } else {
                            mPaidanTv.setText("\u6682\u65e0\u6d3e\u5355");
                        }

                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * On success it reuses the EventDispatch handler, which broadcasts the refresh code and
     * reloads the order, so the panel switches back to the no-order state.
     */
    protected void getCancelDispatch() {
        LiveHttpUtil.getCancelDispatch(mVoiceId, new HttpNewCallback() {

            @Override
            public void onSuccess(int code, String msg, String info) {
                if (code == 0) {
                    ToastUtils.showShort("\u6d3e\u5355\u5df2\u5b8c\u6210");
                    onMessageEvent(new EventDispatch());
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    /**
     * Order of steps: the asynchronous server exit starts first, then RTC leaves, music stops and
     * the activity finishes. The exit callback can therefore run after finish, and it still uses
     * mVoiceLiveBusiness and mRoomGroupId.
     */
    protected void quiteRoom() {
        exitRoom(mVoiceId, mRoomGroupId, mVoiceLiveBusiness);
        if (mRTCManager != null) {
            mRTCManager.leaveChannel();
        }
        MusicManager.getInstance().closeMusic();
        finishVoiceActivity();
    }

    /** Also the floating room's close, when the room screen is gone. */
    public static void exitRoom(String voiceId, String groupId, VoiceLiveBusiness voiceLiveBusiness) {
        // With no channel id, there is no server exit, leave broadcast or IM group exit. quiteRoom
        // still leaves RTC and finishes.
        if (TextUtils.isEmpty(voiceId)) {
            return;
        }
        LiveHttpUtil.getExitRoom(voiceId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code "2" carries this user's uid and is sent whatever code the server returns,
                // followed by leaving the IM group.
                LiveJsonBean liveJsonBean = new LiveJsonBean("2", CommonAppConfig.getInstance().getUid());
                ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(liveJsonBean), groupId);
                voiceLiveBusiness.initOutIMGroup(groupId);
            }
        });
    }


    protected void finishVoiceActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, the task is also removed from recents. Older versions only
            // finish the activity.
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    private void showFloatVoiceRoomWindows() {
        // The event is sticky, so a subscriber that registers after this post still receives the
        // channel id.
        EventBus.getDefault().postSticky(new EventShowFloatVoiceRoom(mVoiceId));
    }

}
