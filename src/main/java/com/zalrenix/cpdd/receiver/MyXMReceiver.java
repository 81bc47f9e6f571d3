/*
 * Handles Xiaomi push callbacks. A successful registration result yields the registration ID,
 * which is saved under "xiaomiToken" and registered with the Tencent IM SDK as its offline push
 * token, using the MI_CERT_ID certificate from manifest metadata. Tapping a notification sets the
 * main page index to 2 and restarts the app at its launcher activity in a fresh task.
 */
package com.zalrenix.cpdd.receiver;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.mipush.XMPushMessageReceiver;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.SpUtil;

import java.util.List;

public class MyXMReceiver extends XMPushMessageReceiver {

    public static final String TAG = "xmPushMessageReceiver";

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Only result code 0 is handled. Any other code is dropped without logging.
        if (message.getResultCode() == 0) {
            List<String> arguments = message.getCommandArguments();
            // The first command argument is taken as the registration ID. A null or empty list
            // leaves the stored token unchanged.
            if (arguments != null && arguments.size() > 0) {
                String regId = arguments.get(0);
                L.e("推送", "小米----regId--->" + regId);
                //xiaomiToken
                SpUtil.getInstance().setStringValue("xiaomiToken", regId);
                //IM-SDK离线推送注册配置
                V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(CommonAppConfig.getMetaDataInt("MI_CERT_ID"), regId);
                // The IM registration outcome is only logged and is never retried.
                V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        L.e("xmPushMessageReceiver", "xiaomi离线推送注册离线推送失败--code--->" + code + "--desc--->" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        L.e("xmPushMessageReceiver", "xiaomi离线推送注册离线推送成功！！");
                    }
                });
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        L.e("推送", "小米----onNotificationMessageClicked--->");
        // This is written before the launch so the value is already stored when the launcher
        // activity starts.
        SpUtil.getInstance().setIntValue("mainPageIndex", 2);
        Intent intent = new Intent();
        // The activity is named by a string, so renaming that class breaks this only at run time.
        intent.setClassName(CommonAppContext.sInstance, "com.zalrenix.cpdd.activity.LauncherActivity2");
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity. CLEAR_TASK removes any existing task so the app restarts from the launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CommonAppContext.sInstance.startActivity(intent);
    }
}
