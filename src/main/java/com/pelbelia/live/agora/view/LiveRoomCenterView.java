/*
 * Lays out ten microphone seat views (host, guest and eight numbered seats), turns a tap on any of
 * them into an EventMicClick posted on the default EventBus, and paints each seat from the shared
 * seat-type list kept in CommonAppConfig. getMucDetails fetches the seat occupants from the server
 * and attaches each occupant to the seat type with the matching id. It then writes that list back
 * to CommonAppConfig, tells the optional refresh listener, and calls onRefresh to redraw. initView
 * must run before any other method, since every other method reads the seat views and lists it
 * fills.
 */
package com.pelbelia.live.agora.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.bean.McvInfoTypeBean;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.event.EventMicClick;
import com.pelbelia.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面中间View 控制器
 */

public class LiveRoomCenterView extends BaseView implements View.OnClickListener {

    private Context mContext;
    private RoomInfoBean mRoomInfoBean;
    /**
     * All ten seats in display order: host at 0, guest at 1, then seats one to eight at 2 to 9;
     * the ten-entry branches of onRefresh and setChangMcv index into it.
     */
    private List<MicChildView> mChildViewList;
    private MicChildView masterMcv;//房主麦位
    private MicChildView guestMcv;//嘉宾麦位
    /**
     * mChildToViewList holds the same seats without the guest, so index 0 is the host and indexes
     * 1 to 8 are seats one to eight; onRefresh and setChangMcv use it when the shared type list
     * has nine entries.
     */
    private MicChildView firstMcv; private List<MicChildView> mChildToViewList;//第一个麦位
    private MicChildView secondMcv;//第二个麦位
    private MicChildView thirdMcv;//第三个麦位
    private MicChildView fourMcv;//第四个麦位
    private MicChildView fiveMcv;//第五个麦位
    private MicChildView sixMcv;//第六个麦位
    private MicChildView sevenMcv;//第七个麦位
    private MicChildView eightMcv;//第八个麦位
    /**
     * Last seat list parsed from a successful getMucDetails response; null until then, which makes
     * setChangMcv do nothing.
     */
    private List<McvInfoBean> mcvInfoBeanList;
    /**
     * Optional listener told of each successful seat list before the views are redrawn; while
     * null, no one is told.
     */
    onRefreshClikc mOnRefreshClikc;

    public LiveRoomCenterView(Context context) {
        super(context);
        mContext = context;
    }

    public LiveRoomCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LiveRoomCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void initView(View view) {
        mChildViewList = new ArrayList<>();
        mChildToViewList = new ArrayList<>();
        masterMcv = view.findViewById(R.id.roomer_mic_mcv);
        guestMcv = view.findViewById(R.id.roomer_guest_mcv);
        firstMcv = view.findViewById(R.id.first_mic_mcv);
        secondMcv = view.findViewById(R.id.second_mic_mcv);
        thirdMcv = view.findViewById(R.id.third_mic_mcv);
        fourMcv = view.findViewById(R.id.four_mic_mcv);
        fiveMcv = view.findViewById(R.id.five_mic_mcv);
        sixMcv = view.findViewById(R.id.six_mic_mcv);
        sevenMcv = view.findViewById(R.id.seven_mic_mcv);
        eightMcv = view.findViewById(R.id.eight_mic_mcv);

        // The add order fixes the index each seat gets, and onRefresh pairs the i-th shared type
        // entry with the i-th view, so reordering these lines moves data to other seats.
        mChildViewList.add(masterMcv);
        mChildViewList.add(guestMcv);
        mChildViewList.add(firstMcv);
        mChildViewList.add(secondMcv);
        mChildViewList.add(thirdMcv);
        mChildViewList.add(fourMcv);
        mChildViewList.add(fiveMcv);
        mChildViewList.add(sixMcv);
        mChildViewList.add(sevenMcv);
        mChildViewList.add(eightMcv);

        mChildToViewList.add(masterMcv);
        mChildToViewList.add(firstMcv);
        mChildToViewList.add(secondMcv);
        mChildToViewList.add(thirdMcv);
        mChildToViewList.add(fourMcv);
        mChildToViewList.add(fiveMcv);
        mChildToViewList.add(sixMcv);
        mChildToViewList.add(sevenMcv);
        mChildToViewList.add(eightMcv);

        masterMcv.setOnClickListener(this);
        guestMcv.setOnClickListener(this);
        firstMcv.setOnClickListener(this);
        secondMcv.setOnClickListener(this);
        thirdMcv.setOnClickListener(this);
        fourMcv.setOnClickListener(this);
        fiveMcv.setOnClickListener(this);
        sixMcv.setOnClickListener(this);
        sevenMcv.setOnClickListener(this);
        eightMcv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Host and guest send 11 and 22 so they cannot clash with the numbered seats, which send
        // their own number 1 to 8.
        if (v.getId() == R.id.roomer_mic_mcv){
            ApplyClick(11);
        }else if (v.getId() == R.id.roomer_guest_mcv){
            ApplyClick(22);
        } else if (v.getId() == R.id.first_mic_mcv) {
            ApplyClick(1);
        } else if (v.getId() == R.id.second_mic_mcv) {
            ApplyClick(2);
        } else if (v.getId() == R.id.third_mic_mcv) {
            ApplyClick(3);
        } else if (v.getId() == R.id.four_mic_mcv) {
            ApplyClick(4);
        } else if (v.getId() == R.id.five_mic_mcv) {
            ApplyClick(5);
        } else if (v.getId() == R.id.six_mic_mcv) {
            ApplyClick(6);
        } else if (v.getId() == R.id.seven_mic_mcv) {
            ApplyClick(7);
        } else if (v.getId() == R.id.eight_mic_mcv) {
            ApplyClick(8);
        }
    }

    public void ApplyClick(int number) {
        // Only posts the seat number; whatever reacts to the tap subscribes to EventMicClick.
        EventBus.getDefault().post(new EventMicClick(number));
    }

    @Override
    protected int setRes() {
        return R.layout.vlive_centerview_new;
    }

    public void getMucDetails(String voiceId, RoomInfoBean roomInfoBean) {
        mRoomInfoBean = roomInfoBean;
        // Requests the seat list for the room, always passing "1" as the second argument.
        LiveHttpUtil.getVoiceEvenList(voiceId, "1", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {

                    // Arrays.toString joins the JSON strings in info as "[a, b, ...]", which is
                    // then parsed as a JSON array of seats.
                    mcvInfoBeanList = JSON.parseArray(Arrays.toString(info),McvInfoBean.class);
                    List<McvInfoTypeBean> mcvInfoTypeBeans = CommonAppConfig.getInstance().getMcvInfoTypeBean();
                    // For each seat type, the seat whose numeric location equals its wheat_id is
                    // attached. If several match, the last one wins, and if none match, null is
                    // stored, which onRefresh shows as an open or locked seat. Example: a type
                    // with wheat_id 3 and seats at locations "1" and "3" gets the seat at "3". A
                    // location that is not an integer makes Integer.parseInt throw.
                    for (McvInfoTypeBean mcvInfoTypeBean : mcvInfoTypeBeans) {
                        McvInfoBean seat = null;
                        for (McvInfoBean mcvInfoBean : mcvInfoBeanList) {
                            if (mcvInfoTypeBean.getWheat_id() == Integer.parseInt(mcvInfoBean.getLocation())) {
                                seat = mcvInfoBean;
                            }
                        }
                        mcvInfoTypeBean.setMcvInfoBean(seat);
                    }
                    // Writing the list back lets onRefresh, which reads only CommonAppConfig, see
                    // the new occupants.
                    CommonAppConfig.getInstance().setMcvInfoTypeBean(mcvInfoTypeBeans);
                    if (mOnRefreshClikc != null) {
                        mOnRefreshClikc.onRefreshClikc(mcvInfoBeanList);
                    }
                    onRefresh();
                } else {
                    // On a failed response the seats are still redrawn, from whatever the shared
                    // list held before.
                    onRefresh();
                }
            }
        });
    }

    public void onRefresh() {
        List<McvInfoTypeBean> mcvInfoTypeBeans = CommonAppConfig.getInstance().getMcvInfoTypeBean();
        // The view list is chosen by the size of the shared list: nine entries map onto the seats
        // without the guest, ten onto all seats including the guest, and any other size leaves
        // every view unchanged. Example: with nine entries, entry 1 goes to the first numbered
        // seat, while with ten it goes to the guest.
        if (mcvInfoTypeBeans.size() == mChildToViewList.size()) {
            for (int i = 0; i < mcvInfoTypeBeans.size(); i++) {
                if (mcvInfoTypeBeans.get(i).getMcvInfoBean() != null) {
                    mChildToViewList.get(i).setMicrophoneInfo(mcvInfoTypeBeans.get(i).getMcvInfoBean());
                } else {
                    // An empty seat of type 2 is drawn as locked; any other type is drawn as open
                    // to apply.
                    if (mcvInfoTypeBeans.get(i).getType()==2) {
                        mChildToViewList.get(i).setMicrophoneLockReset();
                    }else {
                        mChildToViewList.get(i).setMicrophoneInfoReset();
                    }
                }
            }
        } else if (mcvInfoTypeBeans.size() == mChildViewList.size()) {
            for (int i = 0; i < mcvInfoTypeBeans.size(); i++) {
                if (mcvInfoTypeBeans.get(i).getMcvInfoBean() != null) {
                    mChildViewList.get(i).setMicrophoneInfo(mcvInfoTypeBeans.get(i).getMcvInfoBean());
                } else {
                    if (mcvInfoTypeBeans.get(i).getType()==2) {
                        mChildViewList.get(i).setMicrophoneLockReset();
                    }else {
                        mChildViewList.get(i).setMicrophoneInfoReset();
                    }
                }
            }
        }

    }

    /**
     * Calls setMicChang on the view of every seat that the user userId sits on. Seats are
     * paired with views as onRefresh pairs them: the i-th shared type entry with the i-th view of
     * the list that matches its size.
     */
    public void setChangMcv(String userId) {
        //对应上麦、下麦、切换
        if (mcvInfoBeanList != null && mChildViewList != null) {
            List<McvInfoTypeBean> mcvInfoTypeBeans = CommonAppConfig.getInstance().getMcvInfoTypeBean();
            List<MicChildView> views = mcvInfoTypeBeans.size() == mChildToViewList.size() ? mChildToViewList : mChildViewList;
            for (int j = 0; j < mcvInfoTypeBeans.size() && j < views.size(); j++) {
                McvInfoBean seat = mcvInfoTypeBeans.get(j).getMcvInfoBean();
                if (seat != null && TextUtils.equals(userId, seat.getUser_id())) {
                    views.get(j).setMicChang();
                }
            }
        } else {
            if (mcvInfoBeanList != null && mChildViewList != null) {
                for (int j = 0; j < mcvInfoBeanList.size(); j++) {
                    if (TextUtils.equals(userId, mcvInfoBeanList.get(j).getUser_id())) {
                        mChildViewList.get(j).setMicChang();
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnRefreshClikc(onRefreshClikc onRefreshClikc) {
        mOnRefreshClikc = onRefreshClikc;
    }


    public interface onRefreshClikc {
        void onRefreshClikc(List<McvInfoBean> mcvInfoBeans);
    }

    /**
     * Type "2" shows the guest seat and types "1" and "3" hide it; any other value leaves its
     * visibility as it was.
     */
    public void setRoomType(String voiceType) {
        if (TextUtils.equals(voiceType, "1")) {
            guestMcv.setVisibility(View.GONE);
        } else if (TextUtils.equals(voiceType, "2")) {
            guestMcv.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(voiceType, "3")) {
            guestMcv.setVisibility(View.GONE);
        }

    }
}
