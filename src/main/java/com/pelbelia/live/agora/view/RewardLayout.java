/*
 * Runs a vertical stack of gift banners fed through put: a gift matching a live banner updates it
 * and restarts its timer, otherwise it becomes a new banner when a slot is free, or joins or
 * merges into a waiting line. Each live banner has one Runnable in mTimers, posted on a
 * main-thread Handler; being a key there is what marks it live. end removes that key before the
 * out animation, so put stops merging into a leaving banner, and after the animation's duration
 * the view is removed and the first waiting gift is shown. Views and shared state are touched
 * without locks, so calls belong on the main thread.
 */
package com.pelbelia.live.agora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物横幅栏: shows at most max_gift banners (layout gift_item_layout), one per gift, sender and
 * recipient. A gift that matches a showing banner (GiftAdapter.checkUnique) adds to it and restarts
 * its stay; others wait in line while every slot is taken. When a banner's stay runs out the
 * adapter gets onComboEnd, the banner leaves with outAnim and the next waiting gift takes its slot.
 */
public class RewardLayout extends LinearLayout {

    /**
     * Slot count from the max_gift attribute, 3 when unset.
     */
    private final int mMaxGift;
    private final int mGiftItemRes;
    private GiftAdapter<GiftIdentify> mAdapter;
    /**
     * Gifts waiting for a free slot, shown first in, first out; matching gifts merge, so each
     * distinct gift waits once.
     */
    private final List<GiftIdentify> mWaiting = new ArrayList<>();
    /**
     * Keys are the banners still live; the value is the pending end Runnable, needed to cancel it
     * on restart.
     */
    private final Map<View, Runnable> mTimers = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RewardLayout);
        mMaxGift = a.getInteger(R.styleable.RewardLayout_max_gift, 3);
        mGiftItemRes = a.getResourceId(R.styleable.RewardLayout_gift_item_layout, 0);
        a.recycle();
    }

    @SuppressWarnings("unchecked")
    public void setGiftAdapter(GiftAdapter adapter) {
        mAdapter = adapter;
    }

    public void put(GiftIdentify bean) {
        if (mAdapter == null || bean == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            GiftIdentify shown = (GiftIdentify) child.getTag();
            // The mTimers check skips banners already leaving, so a repeat gift during an exit
            // animation takes a new slot or waits instead.
            if (shown != null && mTimers.containsKey(child) && mAdapter.checkUnique(bean, shown)) {
                // A live banner's count is replaced by the incoming count, while a waiting entry
                // adds counts (10 then 5 gives 15).
                shown.setTheSendGiftSize(bean.getTheSendGiftSize());
                shown.setTheLatestRefreshTime(System.currentTimeMillis());
                mAdapter.onUpdate(child, shown, bean);
                schedule(child, shown);
                return;
            }
        }
        // The child count includes banners still animating out, so they keep their slot until
        // removed.
        if (getChildCount() >= mMaxGift) {
            for (GiftIdentify waiting : mWaiting) {
                if (mAdapter.checkUnique(bean, waiting)) {
                    waiting.setTheSendGiftSize(waiting.getTheSendGiftSize() + bean.getTheSendGiftSize());
                    return;
                }
            }
            mWaiting.add(bean);
            return;
        }
        show(bean);
    }

    private void show(GiftIdentify bean) {
        // The adapter decides what is stored; a null result drops the gift.
        GiftIdentify model = mAdapter.generateBean(bean);
        if (model == null) {
            return;
        }
        model.setTheLatestRefreshTime(System.currentTimeMillis());
        // The index is the position at add time and is not updated when earlier banners leave.
        model.setTheCurrentIndex(getChildCount());
        View view = LayoutInflater.from(getContext()).inflate(mGiftItemRes, this, false);
        view = mAdapter.onInit(view, model);
        view.setTag(model);
        addView(view);
        mAdapter.addAnim(view);
        schedule(view, model);
    }

    private void schedule(View view, GiftIdentify model) {
        // Cancelling the old timer first means a restarted banner ends only once, a full stay
        // after the latest gift.
        Runnable old = mTimers.remove(view);
        if (old != null) {
            mHandler.removeCallbacks(old);
        }
        Runnable end = () -> end(view);
        mTimers.put(view, end);
        // The stay length comes from the model, in milliseconds.
        mHandler.postDelayed(end, model.getTheGiftStay());
    }

    private void end(View view) {
        mTimers.remove(view);
        if (mAdapter == null) {
            return;
        }
        mAdapter.onComboEnd((GiftIdentify) view.getTag());
        AnimationSet out = mAdapter.outAnim();
        // With no out animation the delay is 0 and the view is removed on the next handler turn.
        long duration = 0;
        if (out != null) {
            view.startAnimation(out);
            duration = out.getDuration();
        }
        mHandler.postDelayed(() -> {
            view.clearAnimation();
            removeView(view);
            // One waiting gift per freed slot.
            if (mAdapter != null && !mWaiting.isEmpty() && getChildCount() < mMaxGift) {
                show(mWaiting.remove(0));
            }
        }, duration);
    }

    /** Restarts the stay of every banner still showing. */
    public void onResume() {
        // Every live banner gets a fresh full stay, not the time it had left.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mTimers.containsKey(child)) {
                schedule(child, (GiftIdentify) child.getTag());
            }
        }
    }

    /** Drops every banner and waiting gift; showing ones are reported through onKickEnd. */
    public void onDestroy() {
        // Also cancels pending removals of leaving banners; removeAllViews below clears those
        // views anyway.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null) {
            // Only banners still live get onKickEnd; leaving ones already got onComboEnd.
            for (View view : mTimers.keySet()) {
                mAdapter.onKickEnd((GiftIdentify) view.getTag());
            }
        }
        mTimers.clear();
        mWaiting.clear();
        removeAllViews();
    }

    public interface GiftAdapter<T extends GiftIdentify> {
        View onInit(View view, T bean);

        View onUpdate(View view, T stored, T incoming);

        void onKickEnd(T bean);

        void onComboEnd(T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T newModel, T olderModel);

        T generateBean(T bean);
    }
}
