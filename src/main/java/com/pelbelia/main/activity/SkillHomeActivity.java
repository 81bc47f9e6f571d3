package com.pelbelia.main.activity;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * A skill's home screen (route /main/SkillHomeActivity; nothing in the app passes it data, so it
 * shows only its title).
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
    }
}
