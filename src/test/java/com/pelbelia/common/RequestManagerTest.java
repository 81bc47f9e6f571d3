/*
 * Checks each call style of the shared OkGoRequestMannger singleton against the test backend. A
 * small helper blocks on each Observable, and the test checks the parsed results. These include
 * toggling endpoints, a refused request surfacing as an exception, and a request cancelled by its
 * tag never calling back.
 */
package com.pelbelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.server.OkGoRequestMannger;
import com.pelbelia.testing.BackendTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The request manager's calls reach the backend and come back parsed.
 */
public class RequestManagerTest extends BackendTest {

    private final OkGoRequestMannger mManager = OkGoRequestMannger.getInstance();

    /**
     * Subscribes and keeps the first non-null value or error in one slot, then waits for it. On
     * failure, the Throwable comes back in place of a value. A caller typed for the value would
     * then fail with a ClassCastException when it uses it, which is why the refusal check takes
     * the result as Object.
     */
    private <T> T await(Observable<T> observable) {
        Object[] result = {null};
        observable.subscribe(r -> result[0] = r, e -> result[0] = e);
        waitUntil(() -> result[0] != null);
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /**
     * Builds a mutable one-entry parameter map for a request.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void callsReachTheBackend() {
        // get, post and getNew each emit a list parsed into the given class, so each line reads
        // the first element or the list size.
        assertEquals("10001", await(mManager.get("main/getUserInfo", null, UserBean.class)).get(0).getId());
        assertEquals(3, await(mManager.post("main/getUnionList", map("p", 1), JSONObject.class)).size());
        assertFalse(await(mManager.getNew("common/getConfig", null, ConfigBean.class)).get(0).getAuth_agreement().isEmpty());

        // getAndShowMsg also toasts the server's message, which the next line checks.
        assertEquals(1, await(mManager.getAndShowMsg("common/setAttention", map("touid", 10002), JSONObject.class)).get(0).getIntValue("isattent"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // The same application is sent twice. The first returns true, and the backend refuses the
        // repeat, so the second returns false.
        assertTrue(await(mManager.noReturnPost("main/ApplyJoin", map("id", 2))));
        assertFalse(await(mManager.noReturnPost("main/ApplyJoin", map("id", 2))));

        // setBlack toggles: the first call reports isblack 1 and the second reports 0. postNormal
        // and postNewNormal both return a wrapper read through getInfo.
        assertEquals(1, await(mManager.postNormal("common/setBlack", map("touid", "10002"))).getInfo().getIntValue("isblack"));
        assertEquals(0, await(mManager.postNewNormal("common/setBlack", map("touid", "10002"))).getInfo().getIntValue("isblack"));

        // a refusal fails the Observable with the server's message
        Object refused = await(mManager.get("main/getUnionDetails", map("id", 99), JSONObject.class));
        assertTrue(refused instanceof Exception && !((Exception) refused).getMessage().isEmpty());
    }

    @Test
    public void cancelledRequestAnswersNothing() {
        boolean[] answered = {false};
        // The third argument is the request's tag, and cancle("getUserInfo") below targets exactly
        // this request.
        CommonHttpUtil.request("main/getUserInfo", null, "getUserInfo", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                answered[0] = true;
            }
        });
        mManager.cancle("getUserInfo");
        boolean[] later = {false};
        // A second request under a different tag marks when to stop waiting. Once it has answered,
        // the cancelled one is checked to have stayed silent.
        CommonHttpUtil.request("main/getUserInfo", null, "other", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                later[0] = true;
            }
        });
        waitUntil(() -> later[0]);
        assertFalse(answered[0]);
    }
}
