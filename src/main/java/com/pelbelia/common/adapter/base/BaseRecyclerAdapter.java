/*
 * Single-layout base for BaseQuickAdapter lists: every row holder is created from getLayoutId(),
 * and the viewType argument is ignored.
 */
package com.pelbelia.common.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A one-layout list adapter whose row layout comes from getLayoutId().
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseReclyViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
    }

    public abstract int getLayoutId();

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId());
    }
}
