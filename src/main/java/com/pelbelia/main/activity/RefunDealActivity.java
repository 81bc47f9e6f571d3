package com.pelbelia.main.activity;

import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * The refund handling screen (route /main/RefunDealActivity; nothing in the app passes it data).
 */
public class RefunDealActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_route;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("退款处理");
        ((TextView) findViewById(R.id.contentTv)).setText("暂无退款申请");
    }
}
