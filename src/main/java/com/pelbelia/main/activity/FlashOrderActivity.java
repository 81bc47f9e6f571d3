/*
 * Builds the order form from the game list: each game becomes a tappable row, the level and sex
 * labels cycle through their options on each tap, and submit sends the choice to createOrder.
 * showChoice redraws the whole form from mGames, mGameIndex, mLevelIndex and mSexIndex, so every
 * change of state is followed by a call to it. After a successful order, the room held in
 * CommonAppConfig gets IM command 122 only when its id equals the voice_id the server returns.
 */
package com.pelbelia.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.im.utils.ImMessageUtil;
import com.pelbelia.live.agora.bean.LiveJsonBean;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪电下单: pick a game, its level and the wanted sex, add a note and place the order. Opened from
 * the home page (the server picks a dispatch room) or from a room (extra "voiceId"): then the room
 * is told through IM command "122" to reload its order.
 */
public class FlashOrderActivity extends AbsActivity implements View.OnClickListener {

    /**
     * The index is also the sex value sent with the order: 0 any, 1 male, 2 female.
     */
    private static final String[] SEX_NAMES = {"性别：不限", "性别：男", "性别：女"};

    private String mVoiceId;
    private LinearLayout mGameLl;
    private TextView mLevelTv;
    private TextView mSexTv;
    private final List<JSONObject> mGames = new ArrayList<>();
    /**
     * -1 means no game chosen yet; submit refuses in that state and levels() gives an empty array.
     */
    private int mGameIndex = -1;
    private int mLevelIndex;
    private int mSexIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_order;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("闪电下单");
        mVoiceId = getIntent().getStringExtra("voiceId");
        mGameLl = findViewById(R.id.gameLl);
        mLevelTv = findViewById(R.id.levelTv);
        mSexTv = findViewById(R.id.sexTv);
        mLevelTv.setOnClickListener(this);
        mSexTv.setOnClickListener(this);
        findViewById(R.id.submitTv).setOnClickListener(this);
        // This first call draws the level and sex labels before the game list arrives; the game
        // area stays empty until then.
        showChoice();
        MainHttpUtil.getGameList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                for (String s : info) {
                    mGames.add(JSON.parseObject(s));
                }
                showChoice();
            }
        });
    }

    private void showChoice() {
        mGameLl.removeAllViews();
        for (int i = 0; i < mGames.size(); i++) {
            final int index = i;
            TextView gameTv = new TextView(mContext);
            gameTv.setPadding(0, DpUtil.dp2px(10), 0, DpUtil.dp2px(10));
            gameTv.setText(mGames.get(i).getString("name") + "  " + mGames.get(i).getString("price") + "钻石/" + mGames.get(i).getString("method"));
            gameTv.setTextColor(i == mGameIndex ? 0xFF7B4DFF : 0xFF333333);
            gameTv.setOnClickListener(v -> {
                mGameIndex = index;
                // A newly picked game may have fewer levels, so the level index restarts at 0 to
                // stay in range.
                mLevelIndex = 0;
                showChoice();
            });
            mGameLl.addView(gameTv);
        }
        // levels() returns the same array both times for the same game; a game without levels
        // shows 不限.
        String level = levels().isEmpty() ? "不限" : levels().getString(mLevelIndex);
        mLevelTv.setText("段位：" + level);
        mSexTv.setText(SEX_NAMES[mSexIndex]);
    }

    private JSONArray levels() {
        // No game chosen, or a game with no "levels" entry, yields a new empty array instead of
        // null.
        JSONArray levels = mGameIndex < 0 ? null : mGames.get(mGameIndex).getJSONArray("levels");
        return levels == null ? new JSONArray() : levels;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.levelTv) {
            if (!levels().isEmpty()) {
                // Wraps around: with 3 levels the index goes 0, 1, 2, 0.
                mLevelIndex = (mLevelIndex + 1) % levels().size();
                showChoice();
            }
        } else if (id == R.id.sexTv) {
            mSexIndex = (mSexIndex + 1) % SEX_NAMES.length;
            showChoice();
        } else if (id == R.id.submitTv) {
            submit();
        }
    }

    private void submit() {
        if (mGameIndex < 0) {
            ToastUtil.show("请选择游戏");
            return;
        }
        // An empty level is sent when the chosen game lists none.
        String level = levels().isEmpty() ? "" : levels().getString(mLevelIndex);
        String des = ((TextView) findViewById(R.id.desEt)).getText().toString().trim();
        // Without a voiceId extra an empty voice id is sent.
        MainHttpUtil.createOrder(mVoiceId == null ? "" : mVoiceId, mGames.get(mGameIndex).getString("id"), level,
                String.valueOf(mSexIndex), des, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code != 0) {
                            ToastUtil.show(msg);
                            return;
                        }
                        RoomInfoBean room = CommonAppConfig.getInstance().getRoomInfoBean();
                        String voiceId = JSON.parseObject(info[0]).getString("voice_id");
                        // Only a room matching the current one is told to reload; if the user is
                        // in another room or none, no message goes out.
                        if (room != null && room.getVoice() != null && TextUtils.equals(room.getVoice().getId(), voiceId)) {
                            ImMessageUtil.getInstance().createSendGroupCustomMessage(
                                    new Gson().toJson(new LiveJsonBean("122", voiceId)), room.getVoice().getGroup_id());
                        }
                        ToastUtil.show("下单成功");
                        finish();
                    }
                });
    }
}
