/*
 * Shows gift banners by inflating a layout that holds a RewardLayout and giving it an adapter.
 * addGift passes each GiftAnimationModel to the RewardLayout. The adapter builds a banner, and
 * when checkUnique matches the gift, sender and recipient, it adds the new send to the running
 * count. It also animates banners in and out, and when a combo ends it posts the final total as a
 * custom IM message on EventBus. stopHandel destroys the RewardLayout and nulls it, so addGift
 * must not be called after it.
 */
package com.pelbelia.live.agora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.im.event.EventNews;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.anim.AnimUtils;
import com.pelbelia.live.agora.anim.NumAnim;
import com.pelbelia.live.agora.bean.GiftAnimationModel;
import com.pelbelia.live.agora.bean.LiveGiftItemBean;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.agora.utils.GiftUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 新礼物布局
 */

public class GiftNewContentView extends LinearLayout {

    /**
     * Kept for image loading and animation lookups inside the adapter callbacks.
     */
    private Context context;
    private boolean isShow = false;
    /**
     * Found in the inflated layout in init; stopHandel sets it to null.
     */
    private RewardLayout rewardLayout;

    public GiftNewContentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GiftNewContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GiftNewContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
    /**
     * Requires that init has run and that stopHandel has not yet cleared rewardLayout.
     */
    public void addGift(GiftAnimationModel sendGif){
        rewardLayout.put(sendGif);
        Log.e("GiftNewContentView","sendGif="+sendGif.toString());
    }

    private void init() {
        // Inflated without a parent and added as this view's child at the end of init, after the
        // adapter is in place.
        View view = inflate(getContext(), R.layout.item_gift_animation_layout, null);
        rewardLayout = view.findViewById(R.id.llgiftcontent);
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<GiftAnimationModel>() {
            @Override
            public View onInit(View view, GiftAnimationModel model) {
                TextView tvUserName = view.findViewById(R.id.tv_user_nickname);//发礼物者
                TextView tv_user_nickname_right = view.findViewById(R.id.tv_user_nickname_right);//收礼物
                tvUserName.setText(model.getUserNickname());
                tv_user_nickname_right.setText(model.getToUserNickname());
                RoundedImageView ivAvatar = view.findViewById(R.id.iv_avatar);
                RoundedImageView ivGift = view.findViewById(R.id.iv_gift);
                ImgLoader.display(context, model.getUserAvatar(), ivAvatar);//发礼物者头像
                ImgLoader.display(context, model.getGiftIcon(), ivGift);//礼物图标
                TextView tvGiftCount = view.findViewById(R.id.tv_gift_num);
                // The text size shrinks as the count grows: 5 and 10 give 26, 11 and 50 give 22,
                // 500 gives 20, 5000 gives 16.
                tvGiftCount.setText(model.getGiftCount() + "");
                if(model.getGiftCount() > 999){
                    tvGiftCount.setTextSize(16);
                }else if(model.getGiftCount() > 99){
                    tvGiftCount.setTextSize(20);
                    
                }else if(model.getGiftCount() > 10){
                    tvGiftCount.setTextSize(22);

                }else{
                    tvGiftCount.setTextSize(26);
                }
                // Seeds the running total with this send's size; onUpdate later adds each new
                // send's size to this stored value.
                model.setTheGiftCount(model.getTheSendGiftSize());
                return view;
            }

            @Override
            public View onUpdate(View view, GiftAnimationModel model, GiftAnimationModel allModel) {
                RoundedImageView ivGift = view.findViewById(R.id.iv_gift);
                TextView tvGiftCount = view.findViewById(R.id.tv_gift_num);
                // New total = stored running count + this send's size, for example 3 + 2 = 5. It
                // is shown, pulsed by NumAnim and written back, so the next update continues from
                // it.
                int curGiftCount = Integer.valueOf(model.getTheGiftCount())+model.getTheSendGiftSize();
                Log.e("GiftNewContentView","theGC="+model.getTheGiftCount()+"theSGC="+model.getTheSendGiftSize()+"GIMG="+model.getGiftIcon());
                tvGiftCount.setText(curGiftCount + "");
                ImgLoader.display(context, model.getGiftIcon(), ivGift);
                new NumAnim().start(tvGiftCount);
                model.setTheGiftCount(curGiftCount);
                return view;
            }

            @Override
            public void onKickEnd(GiftAnimationModel model) {
                // Only logs; unlike onComboEnd, it posts no message.
                Log.e("zyfff", "onKickEnd:" + model.getTheGiftId() + "," + model.getGiftName() + "," + model.getUserNickname()+","+model.getTheGiftCount());
            }

            @Override
            public void onComboEnd(GiftAnimationModel model) {

                Log.e("zyfff", "onComboEnd:" + model.getTheGiftId() + "," + model.getGiftName() + "," + model.getUserNickname()+","+model.getTheGiftCount());
                LogUtils.iTag("xiaoxiao","333");
                // The model's running total is carried into the bean, wrapped in a LiveJsonBean,
                // serialized with Gson and turned into an IM custom message. The message is then
                // posted on the default EventBus for a subscriber to handle.
                LiveGiftItemBean giftItemBean = GiftUtils.toLiveBean(model);

                LiveJsonBean jsonBean = new LiveJsonBean("1150", GsonUtils.toJson(giftItemBean));
                String msg = GsonUtils.toJson(jsonBean);
                /**自定义消息**/
                V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(msg.getBytes());

                EventBus.getDefault().post(new EventNews(message));
            }

            @Override
            public void addAnim(View view) {
                final TextView tvGiftCount = view.findViewById(R.id.tv_gift_num);
                final RoundedImageView ivGift = view.findViewById(R.id.iv_gift);
                // Two separate Animation instances give the banner and the gift icon their own
                // timing and listener. The icon's listener hides the count while the icon
                // animates, then shows it and plays the combo pulse.
                Animation animIn = AnimUtils.getInAnimation(context);
                final Animation scaleAnimation = AnimUtils.getInAnimation(context);

                final NumAnim comboAnim = new NumAnim();
                // The icon follows the banner by 500 ms: an offset, because startAnimation resets
                // any start time set before it.
                scaleAnimation.setStartOffset(500);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvGiftCount.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvGiftCount.setVisibility(View.VISIBLE);
                        comboAnim.start(tvGiftCount);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(animIn);
                ivGift.startAnimation(scaleAnimation);

            }

            @Override
            public AnimationSet outAnim() {
                // Supplies the exit animation from AnimUtils.
                return AnimUtils.getOutAnimation(context);
            }

            @Override
            public boolean checkUnique(GiftAnimationModel newModel, GiftAnimationModel olderModel) {
                Log.e("GiftNewContentView","diff="+newModel.getTheGiftId()+"="+olderModel.getTheGiftId());
                // Returns true only when gift id, sender id and recipient id all match, so the
                // same gift from one sender to two recipients counts as two different items.
                return newModel.getTheGiftId() == olderModel.getTheGiftId()&&(newModel.getTheUserId()==olderModel.getTheUserId())&&(newModel.getTo_user()==olderModel.getTo_user());
            }

            @Override
            public GiftAnimationModel generateBean(GiftAnimationModel object) {
                try {
                    // Returns a clone of the model, or null if cloning throws
                    // CloneNotSupportedException.
                    return (GiftAnimationModel)object.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        addView(view);
    }

    public void startHandel(){
        LogUtils.iTag("xiaoxiao","11111");

        if(rewardLayout != null){
            // Skipped once stopHandel has cleared rewardLayout, so after a stop this only logs and
            // cannot resume.
            rewardLayout.onResume();
        }
    }
    public void stopHandel(){
        LogUtils.iTag("xiaoxiao","222");

        if(rewardLayout != null){
            // Destroys the RewardLayout, detaches its adapter and nulls the field; repeated calls
            // then only log.
            rewardLayout.onDestroy();
            rewardLayout.setGiftAdapter(null);
            rewardLayout = null;
        }
    }
}
