package com.pelbelia.main.activity;

import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * The membership screen (route /main/VipActivity; nothing in the app passes it data).
 */
public class VipActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_route;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("会员中心");
        ((TextView) findViewById(R.id.contentTv)).setText("暂未开通会员");
    }
}
