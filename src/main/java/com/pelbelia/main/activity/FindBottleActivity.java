/*
 * Fills the AbsMainListActivity hooks for drift bottles: the title and adapter come from
 * createAdapter, load fetches page 1, and show parses the array into BottleBean rows.
 */
package com.pelbelia.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.adapter.FindBottleAdapter;
import com.pelbelia.main.bean.BottleBean;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * Drift bottles (first page) shown through FindBottleAdapter.
 */
public class FindBottleActivity extends AbsMainListActivity {

    private FindBottleAdapter mAdapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        setTitle("漂流瓶");
        mAdapter = new FindBottleAdapter(this);
        return mAdapter;
    }

    @Override
    protected void load(HttpCallback callback) {
        MainHttpUtil.getBottleList(1, callback);
    }

    @Override
    protected void show(String json) {
        // Safe to use mAdapter, since main builds the adapter before the request that leads here.
        mAdapter.setList(JSON.parseArray(json, BottleBean.class));
    }
}
