package com.pelbelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpNewCallback;
import com.pelbelia.testing.BackendTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * The envelope reaches HttpCallback as (code, msg, info[] of JSON texts), refusals included;
 * only a failed transport reaches onError.
 */
public class HttpCallbackTest extends BackendTest {

    private static class Result extends HttpCallback {
        int code = -1;
        String msg;
        String[] info;
        boolean error;

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            this.code = code;
            this.msg = msg;
            this.info = info;
        }

        @Override
        public void onError() {
            super.onError();
            error = true;
        }

        boolean done() {
            return info != null || error;
        }
    }

    private Result request(String url, HttpParams params) {
        Result r = new Result();
        CommonHttpUtil.request(url, params, url, r);
        waitUntil(r::done);
        return r;
    }

    @Test
    public void listAndRefusalReachOnSuccess() {
        HttpParams page = new HttpParams();
        page.put("p", 1);
        Result list = request("main/getUnionList", page);
        assertEquals(0, list.code);
        List<JSONObject> unions = JSON.parseArray(Arrays.toString(list.info), JSONObject.class);
        assertEquals("1", unions.get(0).getString("id"));

        HttpParams missing = new HttpParams();
        missing.put("id", "99");
        Result refused = request("main/getUnionDetails", missing);
        assertNotEquals(0, refused.code);
        assertFalse(refused.msg.isEmpty());
        assertEquals(0, refused.info.length);
        assertFalse(refused.error);
    }

    @Test
    public void newCallbackGetsRawInfo() {
        String[] got = {null};
        CommonHttpUtil.requestNew("live/getCancelDispatch", null, "getCancelDispatch", new HttpNewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                got[0] = code + " " + info;
            }
        });
        waitUntil(() -> got[0] != null);
        assertTrue(got[0], got[0].endsWith(" []"));
    }

    @Test
    public void unreachableServerReachesOnError() {
        CommonAppConfig.HOST = "http://127.0.0.1:1";
        Result r = request("main/getUserInfo", null);
        assertTrue(r.error);
        assertEquals(-1, r.code);
    }
}
