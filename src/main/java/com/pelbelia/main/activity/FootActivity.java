package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtils;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.FootAdapter;
import com.pelbelia.main.bean.FootBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.Arrays;

/**
 * The users whose home pages the current user visited (first page) shown through FootAdapter.
 */
public class FootActivity extends AbsActivity {

    private FootAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, FootActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("我的足迹");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FootAdapter(null);
        recyclerView.setAdapter(mAdapter);
        MainHttpUtil.getFootList(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    mAdapter.setNewData(JSON.parseArray(Arrays.toString(info), FootBean.class));
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }
}
