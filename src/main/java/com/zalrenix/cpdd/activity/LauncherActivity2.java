/*
 * Logs the user in as soon as the activity is created. It keeps the id, token and profile in
 * CommonAppConfig, opens MainActivity and finishes itself. A refusal only shows the server's
 * message, and the screen stays where it is.
 */
package com.zalrenix.cpdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.activity.MainActivity;

/**
 * The start screen: logs the current user in, stores uid, token and profile, then opens the main
 * page and finishes. A refused login shows the server's message.
 */
public class LauncherActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set, so the activity shows nothing while the login runs.
        super.onCreate(savedInstanceState);
        CommonHttpUtil.login(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code or an empty info array stops here. Nothing is stored and no
                // navigation happens, so the user stays on this screen.
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // Only info[0] is read. The profile and the token come from the same JSON object.
                JSONObject login = JSON.parseObject(info[0]);
                UserBean userBean = login.toJavaObject(UserBean.class);
                // The uid and token are stored before MainActivity starts, so they are already in
                // place when the main page first reads them.
                CommonAppConfig.getInstance().setLoginInfo(userBean.getId(), login.getString("token"));
                CommonAppConfig.getInstance().setUserBean(userBean);
                startActivity(new Intent(LauncherActivity2.this, MainActivity.class));
                // Finishing removes this screen from the back stack, so Back from the main page
                // does not return here.
                finish();
            }
        });
    }
}
