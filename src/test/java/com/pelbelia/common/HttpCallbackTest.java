/*
 * Points the shared host at a loopback port and sends one request. It checks that the error
 * callback fires and the success callback never does.
 */
package com.pelbelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.testing.BackendTest;

import org.junit.Test;

/**
 * A failed transport reaches HttpCallback's onError, not onSuccess.
 */
public class HttpCallbackTest extends BackendTest {

    @Test
    public void unreachableServerReachesOnError() {
        // Port 1 on loopback has nothing listening, so the connection fails at transport level.
        CommonAppConfig.HOST = "http://127.0.0.1:1";
        // One-element arrays let the anonymous callback write results, because captured locals
        // must be effectively final.
        int[] code = {-1};
        boolean[] error = {false};
        CommonHttpUtil.request("main/getUserInfo", null, "getUserInfo", new HttpCallback() {
            @Override
            public void onSuccess(int c, String msg, String[] info) {
                code[0] = c;
            }

            @Override
            public void onError() {
                super.onError();
                error[0] = true;
            }
        });
        waitUntil(() -> error[0]);
        // code still holding its starting value of -1 after onError proves onSuccess never ran.
        assertEquals(-1, code[0]);
    }
}
