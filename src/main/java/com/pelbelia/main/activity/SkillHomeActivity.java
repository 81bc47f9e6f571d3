package com.pelbelia.main.activity;

import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * A skill's home screen (route /main/SkillHomeActivity; nothing in the app passes it data).
 */
public class SkillHomeActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_route;
    }

    @Override
    protected void main() {
        super.main();
        setTitle("技能主页");
        ((TextView) findViewById(R.id.contentTv)).setText("暂无技能");
    }
}
