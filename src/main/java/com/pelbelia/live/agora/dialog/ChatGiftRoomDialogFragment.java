/*
 * Builds the room's bottom gift sheet: init reads the room id from the arguments, wires a
 * horizontal recipient list, a four-column gift grid, a count button and the charge and send
 * buttons, then loads recipients and gifts over HTTP side by side. Taps only change state held in
 * mUsers, the gift adapter's mSelected and mNumIndex; sendGift reads that state and posts one send
 * request. On success it updates the cached coin balance and label, then wraps the returned gift
 * as command "150" in a LiveJsonBean and sends it to the room's IM group. onDestroyView nulls the
 * adapters and coin label, which the callbacks check so late answers skip the view updates.
 */
package com.pelbelia.live.agora.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.McvInfoBean;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.agora.adapter.GifRoomtUserAdapter;
import com.pelbelia.live.agora.bean.LiveGiftBean;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 房间礼物面板: pick recipients among the seated users, a gift and a count, then send. The server
 * takes the coins; the room then gets the gift message "150", which draws the banners.
 * Argument "room_user_id": the room (host uid).
 */
public class ChatGiftRoomDialogFragment extends AbsDialogFragment {

    /**
     * The counts the count button cycles through; mNumIndex indexes this array and the chosen
     * value is sent as the gift count.
     */
    private static final int[] NUMS = {1, 10, 66, 188};

    private String mVoiceId;
    private ActionListener mActionListener;
    private List<McvInfoBean> mUsers;
    private GifRoomtUserAdapter mUserAdapter;
    private List<GiftBean> mGifts;
    private GiftAdapter mGiftAdapter;
    private TextView mCoinTv;
    private TextView mNumTv;
    /**
     * Starts at 0, so the sheet opens on x1.
     */
    private int mNumIndex;

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_gift_room;
    }

    @Override
    public void init() {
        super.init();
        // With no arguments or no key the room id is "", which is still sent in both the recipient
        // and send requests.
        mVoiceId = getArguments() == null ? "" : getArguments().getString("room_user_id", "");
        mUsers = new ArrayList<>();
        mUserAdapter = new GifRoomtUserAdapter(mUsers);
        RecyclerView userRv = findViewById(R.id.userRv);
        userRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        userRv.setAdapter(mUserAdapter);
        mUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection lives as a flag on the beans in mUsers, the list the adapter shares;
            // refreshing only this row redraws just the tapped user.
            mUsers.get(position).setSelete(!mUsers.get(position).isSelete());
            mUserAdapter.notifyItemChanged(position);
        });

        mGifts = new ArrayList<>();
        mGiftAdapter = new GiftAdapter(mGifts);
        RecyclerView giftRv = findViewById(R.id.giftRv);
        giftRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        giftRv.setAdapter(mGiftAdapter);
        mGiftAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The whole grid is refreshed because the row that was highlighted before must also
            // lose its border.
            mGiftAdapter.mSelected = position;
            mGiftAdapter.notifyDataSetChanged();
        });

        mCoinTv = findViewById(R.id.coinTv);
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        // The balance comes from the cached user; with none cached it reads "0" until a send
        // succeeds.
        mCoinTv.setText(userBean == null ? "0" : userBean.getCoin());
        mNumTv = findViewById(R.id.numTv);
        mNumTv.setText("x" + NUMS[mNumIndex]);
        mNumTv.setOnClickListener(v -> {
            // Wraps around: index 3 (x188) plus 1 is 4, and 4 % 4 gives 0, back to x1.
            mNumIndex = (mNumIndex + 1) % NUMS.length;
            mNumTv.setText("x" + NUMS[mNumIndex]);
        });
        findViewById(R.id.chargeTv).setOnClickListener(v -> {
            if (mActionListener != null) {
                mActionListener.onChargeClick();
            }
        });
        findViewById(R.id.sendTv).setOnClickListener(v -> sendGift());

        // The two requests fill separate lists, so the order in which they answer does not matter.
        getUsers();
        getGifts();
    }

    /** The seated users but me; the first one starts picked. */
    private void getUsers() {
        LiveHttpUtil.getVoiceEvenList(mVoiceId, "1", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A null adapter means the view was destroyed, so a late answer is dropped.
                if (code != 0 || mUserAdapter == null) {
                    return;
                }
                mUsers.clear();
                // Arrays.toString joins the info strings as "[a, b]", which is a JSON array when
                // each element is a JSON object, so the whole answer parses in one call.
                for (McvInfoBean bean : JSON.parseArray(Arrays.toString(info), McvInfoBean.class)) {
                    // The current user is left out of the recipients.
                    if (!TextUtils.equals(bean.getUser_id(), CommonAppConfig.getInstance().getUid())) {
                        mUsers.add(bean);
                    }
                }
                // Preselecting the first user lets send work without a tap; an empty list leaves
                // nobody picked.
                if (mUsers.size() > 0) {
                    mUsers.get(0).setSelete(true);
                }
                mUserAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getGifts() {
        LiveHttpUtil.getGiftList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || mGiftAdapter == null) {
                    return;
                }
                mGifts.clear();
                // mSelected is not reset, so after a reload the highlight stays on the same
                // position, not necessarily the same gift.
                mGifts.addAll(JSON.parseArray(Arrays.toString(info), GiftBean.class));
                mGiftAdapter.notifyDataSetChanged();
            }
        });
    }

    private void sendGift() {
        // A null result is taken as no recipient picked.
        String uids = mUserAdapter.getUids();
        if (uids == null) {
            ToastUtils.showShort("请选择赠送对象");
            return;
        }
        // Also covers an empty catalogue: mSelected 0 with size 0 fails the check, so get is never
        // called on an empty list.
        if (mGiftAdapter.mSelected < 0 || mGiftAdapter.mSelected >= mGifts.size()) {
            ToastUtils.showShort("请选择礼物");
            return;
        }
        GiftBean gift = mGifts.get(mGiftAdapter.mSelected);
        // One request carries every picked uid and the current count, e.g. index 2 sends "66".
        LiveHttpUtil.sendGift(mVoiceId, gift.getId(), uids, String.valueOf(NUMS[mNumIndex]), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A failed or empty answer shows the server message and stops before the IM
                // broadcast, so the room sees the gift only after the server accepted it.
                if (code != 0 || info.length == 0) {
                    ToastUtils.showShort(msg);
                    return;
                }
                // The new balance is read from the first info element; writing it into the cached
                // user means the next init shows it too.
                String coin = JSONObject.parseObject(info[0]).getString("coin");
                UserBean userBean = CommonAppConfig.getInstance().getUserBean();
                if (userBean != null && coin != null) {
                    userBean.setCoin(coin);
                }
                if (mCoinTv != null && coin != null) {
                    mCoinTv.setText(coin);
                }
                // The same first element is parsed again as a LiveGiftBean, which Gson serialises
                // as the payload of command "150".
                LiveGiftBean giftBean = JSON.parseObject(info[0], LiveGiftBean.class);
                RoomInfoBean room = CommonAppConfig.getInstance().getRoomInfoBean();
                // Without room info the coins are still spent and the label updated, but no gift
                // message goes to the group.
                if (room != null) {
                    LiveJsonBean jsonBean = new LiveJsonBean("150", GsonUtils.toJson(giftBean));
                    ImMessageUtil.getInstance().createSendGroupCustomMessage(GsonUtils.toJson(jsonBean),
                            room.getVoice().getGroup_id());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Nulling these is the signal the HTTP callbacks check before touching the views.
        mUserAdapter = null;
        mGiftAdapter = null;
        mCoinTv = null;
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
        // Full width, content height, pinned to the bottom and sliding in from below.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /** 充值 */
    public interface ActionListener {
        void onChargeClick();
    }

    /** One gift of the catalogue. */
    public static class GiftBean {
        private String id;
        private String gift_name;
        private String gifticon;
        private String coin;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGift_name() {
            return gift_name == null ? "" : gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGifticon() {
            return gifticon == null ? "" : gifticon;
        }

        public void setGifticon(String gifticon) {
            this.gifticon = gifticon;
        }

        public String getCoin() {
            return coin == null ? "" : coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }

    private static class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
        /**
         * Index of the highlighted gift; it starts at 0 and is compared with each row's layout
         * position in convert.
         */
        private int mSelected;

        GiftAdapter(List<GiftBean> data) {
            super(R.layout.item_gift_room, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftBean item) {
            ImgLoader.display(mContext, item.getGifticon(), helper.getView(R.id.giftIv));
            helper.setText(R.id.nameTv, item.getGift_name());
            helper.setText(R.id.priceTv, item.getCoin() + "钻石");
            // Background 0 clears the border on unselected rows, needed because recycled rows may
            // still carry it.
            helper.setBackgroundRes(R.id.giftLl, helper.getLayoutPosition() == mSelected
                    ? R.drawable.bound_gift_selected : 0);
        }
    }
}
