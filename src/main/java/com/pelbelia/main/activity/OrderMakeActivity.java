package com.pelbelia.main.activity;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * The order-making screen (route /main/OrderMakeActivity; nothing in the app passes it data, so it
 * shows only its title).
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
    }
}
