/*
 * Implements AbsMainListActivity for visited home pages: createAdapter titles the screen and keeps
 * the adapter, load asks for page 1, and show maps the array to FootBean rows.
 */
package com.pelbelia.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.adapter.FootAdapter;
import com.pelbelia.main.bean.FootBean;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * The users whose home pages the current user visited (first page) shown through FootAdapter.
 */
public class FootActivity extends AbsMainListActivity {

    private FootAdapter mAdapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        setTitle("我的足迹");
        mAdapter = new FootAdapter(null);
        return mAdapter;
    }

    @Override
    protected void load(HttpCallback callback) {
        MainHttpUtil.getFootList(1, callback);
    }

    @Override
    protected void show(String json) {
        // The adapter starts with a null list and gets its rows only through setNewData here.
        mAdapter.setNewData(JSON.parseArray(json, FootBean.class));
    }
}
