/*
 * Holds the row data and shared helpers for RecyclerView screens. Subclasses supply
 * onCreateViewHolder and onBindViewHolder, read mList, and call mOnItemClickListener.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over mList with an item click listener; subclasses create and bind the rows.
 */
public abstract class RefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    protected LayoutInflater mInflater;
    protected OnItemClickListener<T> mOnItemClickListener;
    private long mLastClickTime;

    public RefreshAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T bean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setList(List<T> list) {
        // A null list becomes an empty one, so getItemCount() never sees null. A non-null list is
        // kept by reference, so later changes to it appear after the next notify.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * False for a second tap within half a second.
     */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // One timestamp covers every row: after a tap at 1000 ms, a tap at 1400 ms on any row is
        // refused. A refused tap does not restart the window, so a tap at 1500 ms passes.
        if (now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
