package com.pelbelia.main.activity;

import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * The order-making screen (route /main/OrderMakeActivity; nothing in the app passes it data).
 */
public class OrderMakeActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_route;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("下单");
        ((TextView) findViewById(R.id.contentTv)).setText("暂无可下单的技能");
    }
}
