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
import com.pelbelia.main.adapter.FindBottleAdapter;
import com.pelbelia.main.bean.BottleBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.Arrays;

/**
 * Drift bottles (first page) shown through FindBottleAdapter.
 */
public class FindBottleActivity extends AbsActivity {

    private FindBottleAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, FindBottleActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("漂流瓶");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FindBottleAdapter(this);
        recyclerView.setAdapter(mAdapter);
        MainHttpUtil.getBottleList(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    mAdapter.setList(JSON.parseArray(Arrays.toString(info), BottleBean.class));
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }
}
