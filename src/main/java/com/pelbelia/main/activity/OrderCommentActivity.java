package com.pelbelia.main.activity;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * The order review screen (route /main/OrderCommentActivity; nothing in the app passes it data, so
 * it shows only its title).
 */
public class OrderCommentActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_route;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("订单评价");
    }
}
