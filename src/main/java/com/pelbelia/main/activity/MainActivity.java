/*
 * Wires three pages to three tabs by index, puts the home page holder and two feed holders into
 * their frames, and keeps one filter object that both feeds receive whenever the sex, age or skill
 * label is tapped. Each label cycles through its options; the skill options grow once the game
 * list arrives. It also listens on EventBus for a sticky event that puts a minimised voice room
 * into a floating window, registering only at the end of main and unregistering in onDestroy.
 */
package com.pelbelia.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzf.easyfloat.EasyFloat;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.RoomInfoBean;
import com.pelbelia.common.event.EventFloatCloseVoiceRoom;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.live.agora.business.VoiceLiveBusiness;
import com.pelbelia.live.agora.event.EventShowFloatVoiceRoom;
import com.pelbelia.live.agora.manage.MusicManager;
import com.pelbelia.live.agora.ui.BaseLiveRoomActivity;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.commit.DressingCommitBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.views.MainNewestDynamicViewHolder;
import com.pelbelia.main.views.MainRecommendDynamicViewHolder;
import com.pelbelia.main.views.MainSouParentViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page: three pages behind a bottom tab bar, the home discovery page and the newest and
 * recommended dynamics feeds, which share a sex / age / skill filter row. Opens on the page stored
 * under "mainPageIndex" (a push tap stores 2), then resets it to the home page.
 */
public class MainActivity extends AbsActivity implements View.OnClickListener {

    private static final String[] SEX_NAMES = {"性别:不限", "性别:男", "性别:女"};
    /**
     * Names and values share indexes: the label at index i sends SEX_VALUES[i], and an empty value
     * means no filter.
     */
    private static final String[] SEX_VALUES = {"", "1", "2"};
    private static final String[] AGE_NAMES = {"年龄:不限", "年龄:18-22", "年龄:23-28", "年龄:29-35"};
    private static final String[] AGE_VALUES = {"", "18-22", "23-28", "29-35"};

    /**
     * Index 0 is the home page, 1 the newest feed, 2 the recommended feed; mTabs uses the same
     * indexes.
     */
    private final FrameLayout[] mPages = new FrameLayout[3];
    private final TextView[] mTabs = new TextView[3];
    private View mFilterLl;
    private TextView mSexTv;
    private TextView mAgeTv;
    private TextView mSkillTv;
    private MainNewestDynamicViewHolder mNewestViewHolder;
    private MainRecommendDynamicViewHolder mRecommendViewHolder;
    /**
     * One instance is reused: applyFilter overwrites its three fields and passes the same object
     * to both feeds.
     */
    private final DressingCommitBean mFilter = new DressingCommitBean();
    private int mSexIndex;
    private int mAgeIndex;
    private int mSkillIndex;
    /**
     * Parallel lists: index 0 is the "no skill" entry added in main and later entries come from
     * the game list, so mSkillIndex picks a matching name and id.
     */
    private final List<String> mSkillNames = new ArrayList<>();
    private final List<String> mSkillIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        super.main();
        int[] pageIds = {R.id.page0, R.id.page1, R.id.page2};
        int[] tabIds = {R.id.tab0, R.id.tab1, R.id.tab2};
        for (int i = 0; i < 3; i++) {
            mPages[i] = findViewById(pageIds[i]);
            mTabs[i] = findViewById(tabIds[i]);
            mTabs[i].setOnClickListener(this);
        }
        mFilterLl = findViewById(R.id.filterLl);
        mSexTv = findViewById(R.id.sexTv);
        mAgeTv = findViewById(R.id.ageTv);
        mSkillTv = findViewById(R.id.skillTv);
        mSexTv.setOnClickListener(this);
        mAgeTv.setOnClickListener(this);
        mSkillTv.setOnClickListener(this);
        mSkillNames.add("技能:不限");
        mSkillIds.add("");
        // The skill lists must already hold their default entry here, or get(0) in showFilter
        // would fail.
        showFilter();

        MainSouParentViewHolder homeViewHolder = new MainSouParentViewHolder(mContext, mPages[0]);
        homeViewHolder.addToParent();
        homeViewHolder.subscribeActivityLifeCycle();
        homeViewHolder.loadData();
        // The feeds load on the first resume after they are built.
        mNewestViewHolder = new MainNewestDynamicViewHolder(mContext, mPages[1]);
        mNewestViewHolder.addToParent();
        mNewestViewHolder.subscribeActivityLifeCycle();
        mRecommendViewHolder = new MainRecommendDynamicViewHolder(mContext, mPages[2]);
        mRecommendViewHolder.addToParent();
        mRecommendViewHolder.subscribeActivityLifeCycle();

        int index = SpUtil.getInstance().getIntValue("mainPageIndex");
        // Reset right after reading, so later launches open on the home page unless a new index is
        // stored.
        SpUtil.getInstance().setIntValue("mainPageIndex", 0);
        // An out-of-range stored value falls back to page 0.
        selectPage(index >= 0 && index < 3 ? index : 0);
        getSkills();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A minimised voice room floats over the app with its image: a tap opens the room again, the
     * close button removes the window and ends the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowFloatVoiceRoom(EventShowFloatVoiceRoom event) {
        // Removed at once so the same event is not delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // The current room is read when the event arrives; the close button below uses this room's
        // group id.
        RoomInfoBean.VoiceBean room = CommonAppConfig.getInstance().getRoomInfoBean().getVoice();
        EasyFloat.with(this).setLayout(R.layout.float_voice_room, view -> {
            ImgLoader.display(view.getContext(), room.getVoice_avatar(), view.findViewById(R.id.floatRoomIv));
            view.setOnClickListener(v -> LiveRoomActivity.showLiveRoomActivity(mContext, event.getVoiceId()));
            view.findViewById(R.id.floatCloseIv).setOnClickListener(v -> {
                // Order on close: drop the window, tell listeners the floating room closed, leave
                // the room, stop the music, then release the RTC engine last.
                EasyFloat.dismiss();
                EventBus.getDefault().post(new EventFloatCloseVoiceRoom());
                // The room screen is gone by now: leave the room here, as its quiteRoom would.
                BaseLiveRoomActivity.exitRoom(event.getVoiceId(), room.getGroup_id(), new VoiceLiveBusiness(mContext, null));
                MusicManager.getInstance().closeMusic();
                RtcEngine.destroy();
            });
        }).show();
    }

    private void selectPage(int index) {
        for (int i = 0; i < 3; i++) {
            mPages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            mTabs[i].setTextColor(ContextCompat.getColor(mContext, i == index ? R.color.global : R.color.gray1));
        }
        // The filter row only applies to the two feeds, so it is hidden on the home page.
        mFilterLl.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The skills to filter by are the games orders are taken for, matched by name.
     */
    private void getSkills() {
        MainHttpUtil.getGameList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0) {
                    return;
                }
                for (String s : info) {
                    JSONObject game = JSON.parseObject(s);
                    // The game name itself is the skill value sent with the filter, not the game's
                    // id.
                    mSkillIds.add(game.getString("name"));
                    mSkillNames.add("技能:" + game.getString("name"));
                }
            }
        });
    }

    private void showFilter() {
        mSexTv.setText(SEX_NAMES[mSexIndex]);
        mAgeTv.setText(AGE_NAMES[mAgeIndex]);
        mSkillTv.setText(mSkillNames.get(mSkillIndex));
    }

    /**
     * Applies the filter to both feeds, which reload from their first page.
     */
    private void applyFilter() {
        showFilter();
        // Example: one tap on sex from the start gives index 1, label 性别:男 and value "1".
        mFilter.setSex(SEX_VALUES[mSexIndex]);
        mFilter.setAge(AGE_VALUES[mAgeIndex]);
        mFilter.setSkill(mSkillIds.get(mSkillIndex));
        // Both feeds get the same object, so they always filter alike.
        mNewestViewHolder.receiverConditionData(mFilter, true);
        mRecommendViewHolder.receiverConditionData(mFilter, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab0) {
            selectPage(0);
        } else if (id == R.id.tab1) {
            selectPage(1);
        } else if (id == R.id.tab2) {
            selectPage(2);
        } else if (id == R.id.sexTv) {
            // Each tap moves one option forward, wraps, then reapplies the whole filter.
            mSexIndex = (mSexIndex + 1) % SEX_NAMES.length;
            applyFilter();
        } else if (id == R.id.ageTv) {
            mAgeIndex = (mAgeIndex + 1) % AGE_NAMES.length;
            applyFilter();
        } else if (id == R.id.skillTv) {
            // Before the game list arrives the size is 1, so the label stays on 技能:不限; afterwards
            // the cycle covers every game and wraps back to 不限.
            mSkillIndex = (mSkillIndex + 1) % mSkillNames.size();
            applyFilter();
        }
    }
}
