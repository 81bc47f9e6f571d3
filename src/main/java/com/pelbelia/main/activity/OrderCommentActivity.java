package com.pelbelia.main.activity;

import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * The order review screen (route /main/OrderCommentActivity; nothing in the app passes it data).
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
        ((TextView) findViewById(R.id.contentTv)).setText("暂无待评价的订单");
    }
}
