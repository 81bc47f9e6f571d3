package com.pelbelia.main.activity;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * The refund handling screen (route /main/RefunDealActivity; nothing in the app passes it data, so
 * it shows only its title).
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
    }
}
