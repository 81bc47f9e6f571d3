/*
 * Receives Huawei push service callbacks. Every callback only logs, except onNewToken, which also
 * saves the token under the "huaweiToken" preference key.
 */
package com.zalrenix.cpdd.receiver;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.pelbelia.common.utils.SpUtil;

/**
 * 华为推送服务
 */
public class MyHwService extends HmsMessageService {

    private static final String TAG = MyHwService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "onMessageReceived message=" + message);
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.i(TAG, "onMessageSent msgId=" + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        Log.i(TAG, "onSendError msgId=" + msgId);
    }

    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "onNewToken token=" + token);
        // Each refresh overwrites the key, so only the latest token is kept. Unlike the Vivo and
        // Xiaomi receivers, this token is not passed to the IM SDK here.
        SpUtil.getInstance().setStringValue("huaweiToken", token);
    }

    @Override
    public void onTokenError(Exception e) {
        Log.i(TAG, "onTokenError exception=" + e);
    }

    @Override
    public void onMessageDelivered(String msgId, Exception e) {
        Log.i(TAG, "onMessageDelivered msgId=" + msgId);
    }
}
