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
import com.pelbelia.main.adapter.VisitAdapter;
import com.pelbelia.main.bean.VisitBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.Arrays;

/**
 * The users who visited the current user (first page) shown through VisitAdapter.
 */
public class VisitActivity extends AbsActivity {

    private VisitAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, VisitActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("谁看过我");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VisitAdapter(null);
        recyclerView.setAdapter(mAdapter);
        MainHttpUtil.getVisitList(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    mAdapter.setNewData(JSON.parseArray(Arrays.toString(info), VisitBean.class));
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }
}
