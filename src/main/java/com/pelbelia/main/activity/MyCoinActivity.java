package com.pelbelia.main.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

/**
 * My wallet: the current coin (钻石) balance, read afresh from the server. Opened from the noble
 * screen and from a room's gift dialog (which passes the room id, not needed here).
 */
public class MyCoinActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("我的钱包");
        TextView coinTv = findViewById(R.id.coinTv);
        MainHttpUtil.getUserInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                coinTv.setText(JSON.parseObject(info[0]).getString("coin"));
            }
        });
    }
}
