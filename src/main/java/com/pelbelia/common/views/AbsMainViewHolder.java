/*
 * Base for a page that lives inside a host's container view rather than as a fragment. The
 * constructor passes extra arguments to processArguments and then inflates the layout. addToParent
 * attaches the view and calls init() the first time it runs. subscribeActivityLifeCycle observes
 * the host activity's lifecycle and forwards its resume, pause and destroy to overridable hooks.
 * Subclasses supply the layout id and init.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A page of a host screen: its layout is inflated at construction (after processArguments), and
 * addToParent adds it to the parent and runs init() once. subscribeActivityLifeCycle forwards
 * the host activity's resume, pause and destroy.
 */
public abstract class AbsMainViewHolder implements LifecycleEventObserver {

    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;
    protected FragmentActivity mFragmentActivity;
    protected boolean mFirstLoadData = true;
    /**
     * Guards init() so that repeated addToParent calls run it only once.
     */
    private boolean mInited;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        this(context, parentView, new Object[0]);
    }

    public AbsMainViewHolder(Context context, ViewGroup parentView, Object... args) {
        mContext = context;
        mParentView = parentView;
        if (context instanceof FragmentActivity) {
            mFragmentActivity = (FragmentActivity) context;
        }
        // Runs from the base constructor, before subclass field initializers, so overrides of
        // processArguments and getLayoutId must not rely on the subclass's own initialized fields.
        processArguments(args);
        // attachToRoot is false, so the view gets the parent's layout params but is added only by
        // addToParent.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
    }

    protected void processArguments(Object... args) {
    }

    protected abstract int getLayoutId();

    public abstract void init();

    /**
     * Searches only this page's view tree, not the whole activity.
     */
    protected <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public void addToParent() {
        // The getParent check avoids the IllegalStateException that addView throws for a view that
        // already has a parent. A null parent view skips the add but still runs init.
        if (mParentView != null && mContentView.getParent() == null) {
            mParentView.addView(mContentView);
        }
        if (!mInited) {
            mInited = true;
            init();
        }
    }

    /**
     * Does nothing unless the context is a LifecycleOwner. A new observer is brought up to the
     * current state, so subscribing while resumed still delivers ON_RESUME.
     */
    public void subscribeActivityLifeCycle() {
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(this);
        }
    }

    public void unSubscribeActivityLifeCycle() {
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Removes the observer before calling onDestroy, so the page receives no further
            // events.
            unSubscribeActivityLifeCycle();
            onDestroy();
        }
    }

    public void loadData() {
    }

    /**
     * Whether this page is on screen.
     */
    public boolean isShowed() {
        // isShown is true only when this view and all its ancestors are VISIBLE and attached to a
        // window.
        return mContentView.isShown();
    }

    public void startActivity(Class<?> cls) {
        mContext.startActivity(new Intent(mContext, cls));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
