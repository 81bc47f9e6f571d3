/*
 * Handles Vivo push callbacks. Tapping a notification records 2 as the main page index. A new
 * registration ID is saved under "vivoToken" and then registered with the Tencent IM SDK as its
 * offline push token, paired with the certificate ID read from manifest metadata.
 */
package com.zalrenix.cpdd.receiver;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.SpUtil;

/**
 * Vivo推送服务
 */
public class MyVivoReceiver extends OpenClientPushMessageReceiver {
    /**
     * 通知被点击
     **/
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // Only the preference is written and no activity is started here, so the value matters
        // only when other code next reads it.
        SpUtil.getInstance().setIntValue("mainPageIndex", 2);
    }

    /**
     * TOKEN获取
     **/
    @Override
    public void onReceiveRegId(Context context, String regId) {
        L.e("推送", "VIVO--onReceiveRegId--regId--->" + regId);
        //vivoToken
        SpUtil.getInstance().setStringValue("vivoToken", regId);
        //IM-SDK离线推送注册配置
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(CommonAppConfig.getMetaDataInt("VIVO_CERT_ID"), regId);
        // The config pairs the integer VIVO_CERT_ID metadata with this regId. Both must belong to
        // the same app registration.
        L.e("PushMessageReceiver", "注册VIVO离线推送");
        // The result arrives asynchronously and is only logged. A failure is not retried, though
        // the token stays saved.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                L.e("PushMessageReceiver", "VIVO离线推送注册离线推送失败--code--->" + code + "--desc--->" + desc);
            }

            @Override
            public void onSuccess() {
                L.e("PushMessageReceiver", "VIVO离线推送注册离线推送成功！！");
            }
        });
    }
}
