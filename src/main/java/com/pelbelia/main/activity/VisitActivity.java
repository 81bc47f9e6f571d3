/*
 * Fills the shared list screen of AbsMainListActivity: it supplies the adapter, the request and
 * the parsing of the reply into VisitBean records.
 */
package com.pelbelia.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.adapter.VisitAdapter;
import com.pelbelia.main.bean.VisitBean;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * The users who visited the current user (first page) shown through VisitAdapter.
 */
public class VisitActivity extends AbsMainListActivity {

    private VisitAdapter mAdapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        setTitle("谁看过我");
        // The adapter starts empty; show() gives it its data.
        mAdapter = new VisitAdapter(null);
        return mAdapter;
    }

    @Override
    protected void load(HttpCallback callback) {
        // Always asks for page 1; no later pages are requested here.
        MainHttpUtil.getVisitList(1, callback);
    }

    @Override
    protected void show(String json) {
        // setNewData replaces the whole list with the parsed records.
        mAdapter.setNewData(JSON.parseArray(json, VisitBean.class));
    }
}
