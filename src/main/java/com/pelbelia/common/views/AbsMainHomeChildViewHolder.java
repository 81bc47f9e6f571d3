/*
 * Adds two optional listeners to the page base, through which a child page reports to its parent
 * that a refresh finished, with or without the loaded list. The parent sets them after
 * construction and this class never calls them, so subclasses must null-check them before use.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * A child page of a tabbed parent; it tells the parent when a load has finished.
 */
public abstract class AbsMainHomeChildViewHolder extends AbsMainViewHolder {

    protected ActionListener mActionListener;
    /**
     * Raw type; the element type is chosen by whoever implements the listener.
     */
    protected ActionDataListener mActionDataListener;

    public AbsMainHomeChildViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public AbsMainHomeChildViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setActionDataListener(ActionDataListener actionDataListener) {
        mActionDataListener = actionDataListener;
    }

    public interface ActionListener {
        void onRefreshCompleted();
    }

    /**
     * Receives the freshly loaded items alongside the completion signal.
     */
    public interface ActionDataListener<T> {
        void onRefreshCompleted(List<T> list);
    }
}
