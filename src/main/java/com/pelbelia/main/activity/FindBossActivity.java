/*
 * Fills the three hooks of AbsMainListActivity: createAdapter titles the screen and keeps the
 * adapter, load asks for page 1 of the boss list, and show turns the returned array into BossBean
 * rows.
 */
package com.pelbelia.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.adapter.FindBossAdapter;
import com.pelbelia.main.bean.commit.BossBean;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * Bosses to chat with (first page) shown through FindBossAdapter.
 */
public class FindBossActivity extends AbsMainListActivity {

    private FindBossAdapter mAdapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        setTitle("发现老板");
        mAdapter = new FindBossAdapter(this);
        return mAdapter;
    }

    @Override
    protected void load(HttpCallback callback) {
        MainHttpUtil.getBossList(1, callback);
    }

    @Override
    protected void show(String json) {
        // mAdapter is never null here, because main calls createAdapter before it starts load.
        mAdapter.setList(JSON.parseArray(json, BossBean.class));
    }
}
