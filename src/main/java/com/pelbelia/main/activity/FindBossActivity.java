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
import com.pelbelia.main.adapter.FindBossAdapter;
import com.pelbelia.main.bean.commit.BossBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.Arrays;

/**
 * Bosses to chat with (first page) shown through FindBossAdapter.
 */
public class FindBossActivity extends AbsActivity {

    private FindBossAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, FindBossActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("发现老板");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FindBossAdapter(this);
        recyclerView.setAdapter(mAdapter);
        MainHttpUtil.getBossList(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    mAdapter.setList(JSON.parseArray(Arrays.toString(info), BossBean.class));
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }
}
