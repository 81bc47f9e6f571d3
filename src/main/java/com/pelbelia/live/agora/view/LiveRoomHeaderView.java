/*
 * Shows the room header: host avatar, nickname and short id, an online count with up to three
 * avatars, and buttons that open the ranking dialog, post an EventOutLive event, or open the leave
 * dialog. setHeader stores the room id and FragmentManager, and setUserRank stores the id it was
 * given. The ranking dialog needs all of these, so both methods should be called before the
 * ranking area is tapped. setUserRank fetches the user list and updates the count and avatars when
 * the response arrives.
 */
package com.pelbelia.live.agora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.L;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.bean.RoomUserBean;
import com.pelbelia.live.agora.dialog.OutLiveDialogFragment;
import com.pelbelia.live.agora.dialog.RankingDialogFragment;
import com.pelbelia.live.agora.event.EventOutLive;
import com.pelbelia.live.http.LiveHttpUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomHeaderView extends BaseView implements View.OnClickListener{
    private Context mContext;
    private RoundedImageView header_icon, imUserRank1, imUserRank2, imUserRank3;//头像
    private TextView header_name;//昵称
    private TextView tv_room_id;//房间数字
    /**
     * Room id from setHeader, passed as the first argument to the ranking dialog.
     */
    private String voiceId;
    private RelativeLayout rlRank1,rlRank2,rlRank3;
    private ConstraintLayout mConstraintLayout;
    private FragmentManager mFragmentManager;
    private ImageView mTopIv, mBackIv;
    private TextView numTv;
    /**
     * Id last given to setUserRank, passed as the second argument to the ranking dialog.
     */
    private String mId;

    public LiveRoomHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    public LiveRoomHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LiveRoomHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void initView(View view) {
        // Views are looked up on this view itself rather than on the view argument.
        header_icon = findViewById(R.id.header_icon);
        header_name = findViewById(R.id.header_name);
        tv_room_id = findViewById(R.id.tv_room_id);
        rlRank1 = findViewById(R.id.rl_rank_1);
        rlRank2 = findViewById(R.id.rl_rank_2);
        rlRank3 = findViewById(R.id.rl_rank_3);
        imUserRank1 = findViewById(R.id.im_user_rank_1);
        imUserRank2 = findViewById(R.id.im_user_rank_2);
        imUserRank3 = findViewById(R.id.im_user_rank_3);
        numTv = findViewById(R.id.numTv);
        mTopIv = findViewById(R.id.topIv);
        mTopIv.setOnClickListener(this);
        mBackIv = findViewById(R.id.backIv);
        mBackIv.setOnClickListener(this);
        mConstraintLayout = findViewById(R.id.ranCl);
        mConstraintLayout.setOnClickListener(this);
    }

    @Override
    protected int setRes() {
        return R.layout.liveroom_header;
    }

    public void setHeader(FragmentManager fragmentManager, String voiceIds, String hartLogoUrl,
                           String nickName, String shortId) {
        voiceId = voiceIds;
        mFragmentManager = fragmentManager;

        //设置头像
        ImgLoader.display(mContext, hartLogoUrl, header_icon);
        //设置昵称
        header_name.setText(nickName);
        //设置房间ID
        tv_room_id.setText(String.format("ID：%s", shortId));

    }

    public void setUserRank(String id) {
        mId = id;
        LiveHttpUtil.getVoiceUserList(id, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

                // Arrays.toString joins the JSON strings into one array text for parsing. The
                // result code is not checked, so every successful callback updates the views.
                List<RoomUserBean> roomUserBeans = JSON.parseArray(Arrays.toString(info), RoomUserBean.class);
                // Counts above 99 are capped: 150 users shows "99+", 42 shows "42".
                numTv.setText(roomUserBeans.size() > 99 ? "99+" : "" + roomUserBeans.size());
                // Avatars fill the three slots from the right. Three or more users fill slots 1 to
                // 3 with the first three users. Two users hide slot 1 and put users 0 and 1 in
                // slots 2 and 3, and one user shows only slot 3. An empty list hides all three
                // slots.
                if (roomUserBeans.size() > 2) {
                    rlRank1.setVisibility(View.VISIBLE);
                    rlRank2.setVisibility(View.VISIBLE);
                    rlRank3.setVisibility(View.VISIBLE);
                    ImgLoader.displayAvatar(mContext, roomUserBeans.get(0).getAvatar(), imUserRank1);
                    ImgLoader.displayAvatar(mContext, roomUserBeans.get(1).getAvatar(), imUserRank2);
                    ImgLoader.displayAvatar(mContext, roomUserBeans.get(2).getAvatar(), imUserRank3);
                } else if (roomUserBeans.size() == 2) {
                    rlRank1.setVisibility(View.GONE);
                    rlRank2.setVisibility(View.VISIBLE);
                    rlRank3.setVisibility(View.VISIBLE);
                    ImgLoader.displayAvatar(mContext, roomUserBeans.get(0).getAvatar(), imUserRank2);
                    ImgLoader.displayAvatar(mContext, roomUserBeans.get(1).getAvatar(), imUserRank3);
                } else if (roomUserBeans.size() == 1) {
                    rlRank1.setVisibility(View.GONE);
                    rlRank2.setVisibility(View.GONE);
                    rlRank3.setVisibility(View.VISIBLE);
                    ImgLoader.displayAvatar(mContext, roomUserBeans.get(0).getAvatar(), imUserRank3);
                } else {
                    rlRank1.setVisibility(View.GONE);
                    rlRank2.setVisibility(View.GONE);
                    rlRank3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failed request leaves the count and avatars as they were.
                L.e("LiveRoomHeaderView", "获取在线人数失败--->");
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ranCl) {
            showRankingDialog();
        } else if (id == R.id.topIv) {
            // Posts event code 4; the receiver decides what that code means.
            EventBus.getDefault().post(new EventOutLive(4));
        } else if (id == R.id.backIv) {
            showOutLiveDialog();
        }
    }

    private void showRankingDialog() {
        // Built fresh on every tap with the current voiceId and mId.
        RankingDialogFragment rankingDialogFragment = new RankingDialogFragment(voiceId, mId);
        rankingDialogFragment.show(mFragmentManager);
    }

    private void showOutLiveDialog() {
        // Built only from the context, without the stored FragmentManager.
        OutLiveDialogFragment outLiveDialogFragment = new OutLiveDialogFragment(mContext);
        outLiveDialogFragment.show();
    }
}
