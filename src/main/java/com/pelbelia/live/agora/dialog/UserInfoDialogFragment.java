/*
 * Shows a bottom-sheet profile card for one user in a voice room and lets the viewer act on that
 * user. init binds the views and picks which controls to show. It does this by comparing the
 * logged-in uid with mUserId and roomUserId, and by reading the cached room info and seat list
 * from CommonAppConfig; then it calls initData to load the profile. Each action sends an HTTP
 * request through LiveHttpUtil or CommonHttpUtil. On success it either posts an EventMessageBean
 * on the EventBus or sends a group custom IM message, and most actions then call initData again so
 * the labels reflect the new state. mRoomUserInfoBean is filled only by initData's callback, and
 * both the admin click and right() read it; until it is filled they do nothing. The two ids are
 * kept in the arguments, so a card the system recreates shows the same user.
 */
package com.pelbelia.live.agora.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveBanBean;
import com.pelbelia.common.bean.McvInfoTypeBean;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.im.activity.ChatRoomActivity;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.bean.LiveXiamaiBean;
import com.pelbelia.live.agora.bean.RoomUserInfoBean;
import com.pelbelia.live.agora.event.EventMessageBean;
import com.pelbelia.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private TextView mAdminTv;
    private  TextView mXiaTv;
    private TextView mDetailTv;
    private TextView mHomeTv;
    private ImageView mRightIv;
    private TextView mFocusTv;
    private TextView mId;
    private ImageView mSexIv;
    private TextView mNameTv;
    private TextView mChatTv;
    private RoundedImageView mRoundedImageView;
    private ImageView mAcatarIvTo;
    private ImageView mVipIv;
    private FrameLayout mLevelFl;
    private ImageView mLevelIv;
    private TextView mLevelTv;
    private ImageView mMedalIv;
    private ImageView mImageView;
    /**
     * mUserId is the user this card shows. roomUserId is the uid passed in as uid; it is sent with
     * every room request and compared with the logged-in uid to grant the admin toggle and the
     * moderation menu.
     */
    private String mUserId,roomUserId;
    private LinearLayout mLinearLayout;
    /**
     * Holds the parsed profile from the latest successful getVoiceRoomUser response, and stays
     * null until the first one arrives.
     */
    private RoomUserInfoBean mRoomUserInfoBean;
    private ImageView madminLine;

    /**
     * Used when the system recreates the card; init reads both ids back from the arguments.
     */
    public UserInfoDialogFragment() {
    }

    /**
     * The first argument becomes mUserId and the second becomes roomUserId.
     */
    public UserInfoDialogFragment(String mUserId,String uid) {
        this.mUserId = mUserId;
        roomUserId=uid;
        Bundle bundle=new Bundle();
        bundle.putString("user_id",mUserId);
        bundle.putString("room_user_id",uid);
        setArguments(bundle);
    }

    @Override
    public void init() {
        super.init();
        mUserId=getArguments().getString("user_id");
        roomUserId=getArguments().getString("room_user_id");
        mXiaTv=findViewById(R.id.xiaTv);
        mImageView=findViewById(R.id.imageIv);
        mRoundedImageView=findViewById(R.id.acatarIv);
        mNameTv=  findViewById(R.id.nameTv);
        mSexIv=findViewById(R.id.sexIv);
        mId=findViewById(R.id.idTv);
        mDetailTv=findViewById(R.id.detailTv);
        mHomeTv=  findViewById(R.id.homeTv);
        mHomeTv.setOnClickListener(this);
        mAdminTv=  findViewById(R.id.adminTv);
        mAdminTv.setOnClickListener(this);
        mChatTv= findViewById(R.id.chatTv);
        mChatTv.setOnClickListener(this);
        mFocusTv= findViewById(R.id.focusTv);
        mFocusTv.setOnClickListener(this);
        mLinearLayout=findViewById(R.id.bottomLl);
        madminLine=findViewById(R.id.adminLine);
        mRightIv=findViewById(R.id.rightIv);
        mRightIv.setOnClickListener(this);
        mAcatarIvTo=findViewById(R.id.acatarIvTo);
        mVipIv =findViewById(R.id.vipIv);
        mLevelFl=findViewById(R.id.levelFl);
        mLevelIv=findViewById(R.id.levelIv);
        mLevelTv=findViewById(R.id.levelTv);
        mMedalIv=findViewById(R.id.medalIv);
        // On your own card the bottom action bar and the more icon are hidden. INVISIBLE rather
        // than GONE keeps their space, so the sheet height does not change.
        if (TextUtils.equals(mUserId, CommonAppConfig.getInstance().getUid())){
           mLinearLayout.setVisibility(View.INVISIBLE);
           mRightIv.setVisibility(View.INVISIBLE);
        }else {
            mLinearLayout.setVisibility(View.VISIBLE);
            mRightIv.setVisibility(View.VISIBLE);
        }
        // The take-off-seat button starts hidden and is shown below only when the target is seated
        // and the viewer may remove them.
        mXiaTv.setVisibility(View.GONE);
        List<McvInfoTypeBean> beans=CommonAppConfig.getInstance().getMcvInfoTypeBean();
        RoomInfoBean bean = CommonAppConfig.getInstance().getRoomInfoBean();
        // The admin toggle appears only when the viewer's uid equals roomUserId, room info is
        // cached, and the room type is not "2". When bean is non-null, getVoice() is dereferenced
        // directly.
        if(TextUtils.equals(CommonAppConfig.getInstance().getUid(), roomUserId)&&bean!=null&&!TextUtils.equals(bean.getVoice().getRoom_type(),"2")){
            mAdminTv.setVisibility(View.VISIBLE);
            madminLine.setVisibility(View.VISIBLE);
        }else {
            mAdminTv.setVisibility(View.GONE);
            madminLine.setVisibility(View.GONE);
        }
        // Scans every cached seat and skips seats without an McvInfoBean, and a later match
        // overwrites an earlier one. Example: seats hold users 5, none and 9 and mUserId is "9",
        // so the third seat is chosen.
        McvInfoTypeBean mcvInfoTypeBean=null;
        for (McvInfoTypeBean b:beans
             ) {
            if(b.getMcvInfoBean()!=null&&TextUtils.equals(b.getMcvInfoBean().getUser_id(),mUserId)){
               mcvInfoTypeBean=b;
            }
        }


        // The button is shown when the target sits on a seat and one of three holds: the viewer is
        // that user (leaving their own seat), the viewer is roomUserId, or the cached room marks
        // the viewer's is_host as "1".
        if (mcvInfoTypeBean!=null&&(TextUtils.equals(mcvInfoTypeBean.getMcvInfoBean().getUser_id(), CommonAppConfig.getInstance().getUid())||
                TextUtils.equals(CommonAppConfig.getInstance().getUid(),roomUserId)||(bean!=null&&TextUtils.equals(bean.getUser().getIs_host(),"1")))) {
            mXiaTv.setVisibility(View.VISIBLE);
            // Remembered only in this branch, so setVoiceUp does nothing whenever the button was
            // hidden.
            mMcvInfoTypeBean=mcvInfoTypeBean;
        }else {
            mXiaTv.setVisibility(View.GONE);
        }
        mXiaTv.setOnClickListener(v -> {
            setVoiceUp();
        });
        // Runs last so that every view is already bound when the network callback fills them.
        initData();
    }
    /**
     * The seat the target occupies, set only when the take-off button is visible. While it is
     * null, setVoiceUp returns without a request.
     */
    private McvInfoTypeBean mMcvInfoTypeBean;
    /**
     * Sends setVoiceUsaer with the seat's wheat id and the fixed action "3". On code 0 it
     * announces the change to the room's IM group, toasts, and closes the dialog; any other code
     * only shows the server message.
     */
    protected void setVoiceUp() {
        if(mMcvInfoTypeBean==null){
            return;
        }

        // Room info is read once before the request, and the callback uses that captured object
        // for the group id.
        RoomInfoBean  infoBean = CommonAppConfig.getInstance().getRoomInfoBean();
            LiveHttpUtil.setVoiceUsaer(roomUserId, mUserId, String.valueOf(mMcvInfoTypeBean.getWheat_id()), "3", new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if(code==0){
                        LiveXiamaiBean  liveXiamaiBean=new LiveXiamaiBean();
                        liveXiamaiBean.setWheat_id(mMcvInfoTypeBean.getWheat_id());
                        liveXiamaiBean.setToUserId(mUserId);
                        LiveJsonBean jsonBean=null;
                        // The custom message type depends on who left the seat: "60" when the
                        // viewer took themselves off, "61" when the viewer removed someone else.
                        // Both carry the same LiveXiamaiBean body.
                        if(TextUtils.equals(CommonAppConfig.getInstance().getUid(),mUserId)){
                            jsonBean=new LiveJsonBean("60", GsonUtils.toJson(liveXiamaiBean));
                        }else {
                            jsonBean=new LiveJsonBean("61", GsonUtils.toJson(liveXiamaiBean));
                        }
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(jsonBean),infoBean.getVoice().getGroup_id());
                        ToastUtils.showShort("下麦成功");
                        dismiss();
                    }else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
    }

    @Override
    public void initData() {
        // Requests the profile of mUserId in room roomUserId. It needs code 0 and at least one
        // element in info, and parses only info[0]. Besides init, every successful admin, ban,
        // blacklist and follow action calls it again to refresh the card.
        LiveHttpUtil.getVoiceRoomUser(roomUserId, mUserId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(code==0&&info.length>0){
                    mRoomUserInfoBean=JSON.parseObject(info[0],RoomUserInfoBean.class);
                    ImgLoader.display(mContext,mRoomUserInfoBean.getAvatar(),mImageView);
                    ImgLoader.displayAvatar(mContext,mRoomUserInfoBean.getAvatar(),mRoundedImageView);
                    mNameTv.setText(mRoomUserInfoBean.getUser_nickname());
                    // Sex "2" selects the sex_nv image; any other value, including null, selects
                    // sex_nan.
                    if(TextUtils.equals(mRoomUserInfoBean.getSex(),"2")){
                        mSexIv.setImageResource(R.mipmap.sex_nv);
                    }else {
                        mSexIv.setImageResource(R.mipmap.sex_nan);
                    }
                    mId.setText("ID："+mRoomUserInfoBean.getId());
                    mDetailTv.setText(mRoomUserInfoBean.getSignature());
                    // The follow label reflects the server's focus flag, so after focusTv is
                    // clicked the refreshed profile decides the new text.
                    if(TextUtils.equals(mRoomUserInfoBean.getFocus(),"1")){
                        mFocusTv.setText("取消关注");
                    }else {
                        mFocusTv.setText("关注");
                    }
                    // onClick reads the same is_admin flag to decide whether to send the add
                    // request or the delete request.
                    if(TextUtils.equals(mRoomUserInfoBean.getIs_admin(),"1")){
                        mAdminTv.setText("取消管理员");
                    }else {
                        mAdminTv.setText("设为管理员");
                    }
                    // The decorations below are updated only when user_shop is present; without it
                    // they keep whatever state the layout or a previous load left.
                    if(mRoomUserInfoBean.getUser_shop()!=null){
                        // The headwear frame uses INVISIBLE rather than GONE, so the avatar area
                        // keeps its size when no headwear is set.
                        if(!TextUtils.isEmpty(mRoomUserInfoBean.getUser_shop().getHeadwear_url())){
                            mAcatarIvTo.setVisibility(View.VISIBLE);
                            ImgLoader.displayWebp(mContext,mRoomUserInfoBean.getUser_shop().getHeadwear_url(),mAcatarIvTo);
                        }else {
                            mAcatarIvTo.setVisibility(View.INVISIBLE);
                        }
                        // Each decoration appears only when its URL or value is non-empty. For
                        // example, an empty noble_level_coin hides mVipIv completely.
                        if(!TextUtils.isEmpty(mRoomUserInfoBean.getUser_shop().getNoble_level_coin())){
                            mVipIv.setVisibility(View.VISIBLE);
                            ImgLoader.display(mContext,mRoomUserInfoBean.getUser_shop().getNoble_level_coin(),mVipIv);
                        }else {
                            mVipIv.setVisibility(View.GONE);
                        }
                        // The level image and level text sit in one container, so both are shown
                        // or hidden together based on level_coin alone.
                        if(!TextUtils.isEmpty(mRoomUserInfoBean.getUser_shop().getLevel_coin())){
                            ImgLoader.display(mContext,mRoomUserInfoBean.getUser_shop().getLevel_coin(),mLevelIv);
                            mLevelTv.setText(mRoomUserInfoBean.getUser_shop().getLevel());
                            mLevelFl.setVisibility(View.VISIBLE);
                        }else {
                            mLevelFl.setVisibility(View.GONE);
                        }
                        if(!TextUtils.isEmpty(mRoomUserInfoBean.getUser_shop().getMedal_url())){
                            ImgLoader.display(mContext,mRoomUserInfoBean.getUser_shop().getMedal_url(),mMedalIv);
                            mMedalIv.setVisibility(View.VISIBLE);
                        }else {
                            mMedalIv.setVisibility(View.GONE);
                        }
                        // A non-empty colors value must be a string Color.parseColor accepts, such
                        // as "#FF0000"; an empty value restores the default text color.
                        if(!TextUtils.isEmpty(mRoomUserInfoBean.getUser_shop().getColors())){
                            mNameTv.setTextColor(Color.parseColor(mRoomUserInfoBean.getUser_shop().getColors()));
                        }else {
                            mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.textColor));
                        }
                    }
                }else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
         // Dispatches by view id. The take-off button is not handled here because it has its own
         // lambda listener from init.
         if(v.getId()==R.id.homeTv){
             RouteUtil.forwardUserHome(mUserId);
         }else if(v.getId()==R.id.adminTv){
             if(mRoomUserInfoBean==null){
                 return;
             }
             // The current is_admin flag picks the request. "1" removes the admin role and posts
             // event 6; anything else adds it and posts event 5. The server message is toasted
             // whether or not the request succeeds.
             if(TextUtils.equals(mRoomUserInfoBean.getIs_admin(),"1")){
                 LiveHttpUtil.getDelAdministrator(roomUserId, mUserId, new HttpCallback() {
                     @Override
                     public void onSuccess(int code, String msg, String[] info) {
                         if(code==0){
                            EventBus.getDefault().post(new EventMessageBean(mUserId,6));
                            initData();
                         }
                         ToastUtil.show(msg);
                     }
                 });
             }else {
                 LiveHttpUtil.getAddAdministrato(roomUserId, mUserId, new HttpCallback() {
                     @Override
                     public void onSuccess(int code, String msg, String[] info) {
                         if(code==0){
                             EventBus.getDefault().post(new EventMessageBean(mUserId,5));
                             initData();
                         }
                         ToastUtil.show(msg);
                     }
                 });
             }
         }else if(v.getId()==R.id.chatTv){
             // Loads the full user record before opening chat, because ChatRoomActivity.forward
             // needs a UserBean. The follow flag passed on is true only when isFollow equals 1.
             LiveHttpUtil.getUserHome(mUserId, new HttpCallback() {
                 @Override
                 public void onSuccess(int code, String msg, String[] info) {
                     if(code==0&&info.length>0){
                         UserBean userBean = JSON.toJavaObject(JSON.parseObject(info[0]), UserBean.class);
                         ChatRoomActivity.forward(mContext, userBean, userBean.getIsFollow() == 1, false, true, false);

                     }
                 }
             });

         }else if(v.getId()==R.id.focusTv){
            // The callback reloads the profile whatever value comes back, so the follow label
            // always follows the server.
            CommonHttpUtil.setAttention(mUserId, new CommonCallback<Integer>() {
                @Override
                public void callback(Integer isAttention) {
                    initData();
                }
            });
         }else if(v.getId()==R.id.rightIv){
             right();
         }
    }

    /**
     * Builds a menu of string resource ids and acts on the chosen one. Ban and mic controls are
     * added only when the viewer is a host or admin per the profile, or is roomUserId. Blacklist
     * and report are always added. Example: an admin views a seated, unmuted, unbanned, unblocked
     * user and gets ban, forbidden_wheat, black, report.
     */
    public void right() {
        if(mRoomUserInfoBean==null){
            return;
        }
        final List<Integer> targetList = new ArrayList<>();
        McvInfoTypeBean mcvInfoTypeBean=null;
        if (TextUtils.equals(mRoomUserInfoBean.getIs_host_own(), "1")||TextUtils.equals(mRoomUserInfoBean.getIs_admin_own(), "1")|| TextUtils.equals(CommonAppConfig.getInstance().getUid(), roomUserId)) {
            // An is_kick_out value of "1" offers unban (nuban); any other value offers ban.
            targetList.add(TextUtils.equals(mRoomUserInfoBean.getIs_kick_out(),"1")?R.string.nuban:R.string.ban);
            List<McvInfoTypeBean> beans=CommonAppConfig.getInstance().getMcvInfoTypeBean();
            for (McvInfoTypeBean b:beans
            ) {
                // Only seats whose location is not "-1" count, and the mic option is added for
                // each such seat holding the target. The last such seat is kept for setForbidden.
                if(b.getMcvInfoBean()!=null&&!TextUtils.equals(b.getMcvInfoBean().getLocation(),"-1")){
                    if(TextUtils.equals(b.getMcvInfoBean().getUser_id(),mUserId)){
                        targetList.add(TextUtils.equals(b.getMcvInfoBean().getIs_ban_voice(),"1")?R.string.open_wheat:R.string.forbidden_wheat);
                        mcvInfoTypeBean=b;
                    }
                }
            }
        }
        // The label shows the current blacklist state from is_black, and the branch chosen below
        // decides which event code is posted.
        targetList.add(TextUtils.equals(mRoomUserInfoBean.getIs_black(), "1") ? com.pelbelia.im.R.string.black_ing : com.pelbelia.im.R.string.black);
        targetList.add(com.pelbelia.im.R.string.report);
        // The anonymous callback needs a final copy, because mcvInfoTypeBean is reassigned in the
        // loop.
        final McvInfoTypeBean finalMcvInfoTypeBean = mcvInfoTypeBean;
        DialogUitl.showStringArrayDialog(mContext
                , targetList.toArray(new Integer[targetList.size()]), true, new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        // The tag is the resource id of the chosen label. targetList never
                        // contains im_forward_ta_home, so every item passes this check.
                        if (tag != com.pelbelia.im.R.string.im_forward_ta_home) {
                           if(tag==R.string.nuban){
                               //---------------------------解禁
                               LiveHttpUtil.getRemoveBannedSpeak(roomUserId, mUserId, new HttpCallback() {
                                   @Override
                                   public void onSuccess(int code, String msg, String[] info) {
                                     ToastUtil.show(msg);
                                     // A successful unban posts event 2 and reloads the profile,
                                     // so the next menu offers ban again.
                                     if(code==0){
                                       EventBus.getDefault().post(new EventMessageBean(mUserId,2));
                                       initData();
                                     }
                                   }
                               });
                           }else if(tag==R.string.ban){
                               //----------------禁言
                               LiveHttpUtil.getBannedSpeak(roomUserId, mUserId, new HttpCallback() {
                                   @Override
                                   public void onSuccess(int code, String msg, String[] info) {
                                       ToastUtil.show(msg);
                                       // A successful ban posts event 1 and reloads the profile,
                                       // so is_kick_out and the menu label follow the server.
                                       if(code==0){
                                           EventBus.getDefault().post(new EventMessageBean(mUserId,1));
                                           initData();
                                       }
                                   }
                               });
                           }else if(tag==com.pelbelia.im.R.string.black_ing){
                             //---------------取消拉黑
                               CommonHttpUtil.setBlack(mUserId, new HttpCallback() {
                                   @Override
                                   public void onSuccess(int code, String msg, String[] info) {
                                       // Both blacklist branches call the same setBlack request.
                                       // Only the menu label chosen decides whether event 4 (from
                                       // black_ing) or event 3 (from black) is posted.
                                       if (code == 0 && info.length > 0) {
                                       JSON.parseObject(info[0]).getIntValue("isblack");
                                       EventBus.getDefault().post(new EventMessageBean(mUserId,4));
                                       initData();
                                   }
                                   ToastUtil.show(msg);
                                   }
                               });
                           }else if(tag==com.pelbelia.im.R.string.black){
                               //---------------  拉黑
                               CommonHttpUtil.setBlack(mUserId, new HttpCallback() {
                                   @Override
                                   public void onSuccess(int code, String msg, String[] info) {
                                       if (code == 0 && info.length > 0) {
                                       JSON.parseObject(info[0]).getIntValue("isblack");
                                       EventBus.getDefault().post(new EventMessageBean(mUserId,3));
                                       initData();
                                       }
                                   ToastUtil.show(msg);
                                   }
                               });

                           }else if(tag==com.pelbelia.im.R.string.report){
                               //------------------ 举报
                               RouteUtil.forwardUserReport(mUserId);
                           }else if(tag==R.string.open_wheat){
                               //------------------ 开麦
                               setForbidden(1,finalMcvInfoTypeBean);
                           }else if(tag==R.string.forbidden_wheat){
                               //------------------ 禁麦
                               setForbidden(2,finalMcvInfoTypeBean);
                           }
                        }
                    }
                });
    }

    /**
     * A value of 2 bans the seated user's mic; any other value lifts the ban. On success it sends
     * a type "65" custom message to the room group with the seat number, the target uid and
     * is_ban_voice set to 1 or 0. Neither path refreshes the card or toasts on success, and a null
     * seat returns at once.
     */
    protected void setForbidden(int type, McvInfoTypeBean finalMcvInfoTypeBean) {
        if(finalMcvInfoTypeBean==null){
            return;
        }
        if (type == 2) {
            LiveHttpUtil.getUserBanVoice(roomUserId, finalMcvInfoTypeBean.getMcvInfoBean().getUser_id(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        LiveBanBean bean = new LiveBanBean();
                        // The seat number comes from parsing location as an integer. right()
                        // admits only seats whose location is not "-1", so for example "3" becomes
                        // wheat id 3.
                        bean.setWheat_id(Integer.parseInt(finalMcvInfoTypeBean.getMcvInfoBean().getLocation()));
                        bean.setToUserId(finalMcvInfoTypeBean.getMcvInfoBean().getUser_id());
                        bean.setIs_ban_voice(1);
                        LiveJsonBean jsonBean=new LiveJsonBean("65", GsonUtils.toJson(bean));
                        // The group id is read from the cached room info at the moment of the
                        // callback, not when the menu was opened.
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(jsonBean),CommonAppConfig.getInstance().getRoomInfoBean().getVoice().getGroup_id());
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });

        } else {
            LiveHttpUtil.getRemoveUserBanVoice(roomUserId, finalMcvInfoTypeBean.getMcvInfoBean().getUser_id(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        LiveBanBean bean = new LiveBanBean();
                        bean.setWheat_id(Integer.parseInt(finalMcvInfoTypeBean.getMcvInfoBean().getLocation()));
                        bean.setToUserId(finalMcvInfoTypeBean.getMcvInfoBean().getUser_id());
                        bean.setIs_ban_voice(0);
                        LiveJsonBean jsonBean=new LiveJsonBean("65", GsonUtils.toJson(bean));
                        ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(jsonBean),CommonAppConfig.getInstance().getRoomInfoBean().getVoice().getGroup_id());
                    } else {
                        ToastUtils.showShort(msg);
                    }
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels pending OkGo requests by tag so their callbacks do not run against a closed
        // dialog. Each call affects only requests registered under exactly that tag string.
        // super.onDismiss runs last, after the cancellations.
        OkGo.getInstance().cancelTag("setVoiceUp");
        OkGo.getInstance().cancelTag("getVoiceRoomUser");
        OkGo.getInstance().cancelTag("getAddAdministrato");
        OkGo.getInstance().cancelTag("getRemoveBannedSpeak");
        OkGo.getInstance().cancelTag("getBannedSpeak");
        OkGo.getInstance().cancelTag("getUserBanVoice");
        OkGo.getInstance().cancelTag("getRemoveUserBanVoice");
        OkGo.getInstance().cancelTag("getDelAdministrator");
        OkGo.getInstance().cancelTag("getUserHome");
        super.onDismiss(dialog);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_user_info;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {

        // Makes the sheet slide up and sit at the bottom edge, full screen width, and only as tall
        // as its content.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

}
