/*
 * Checks ARouter navigation for the main group and the screens reached through RouteUtil, against
 * the backend the app talks to. Each test triggers a start, takes the recorded Intent from
 * nextStarted or the host's shadow, and builds that activity through open. open first asserts that
 * the Intent targets the expected class. Screen contents come from HTTP answers on other threads,
 * so checks are polled with waitUntil rather than asserted once. Expected texts such as the user
 * name and the coin count are what the backend returns for user 10002.
 */
package com.pelbelia.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.lzy.okgo.model.HttpParams;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpNewCallback;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.FlashOrderActivity;
import com.pelbelia.main.activity.LocationActivity;
import com.pelbelia.main.activity.MyCoinActivity;
import com.pelbelia.main.activity.UserHomeActivity;
import com.pelbelia.main.activity.UserReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Routes: every path of the main group opens its screen; the screens callers rely on work. */
public class RouteTest extends HomeTestBase {

    /**
     * Checking the component first makes a forwarder or route that resolved to another screen fail
     * as a plain mismatch. Without it, whatever cls names would be built. setup() runs create,
     * start and resume, and idle() then runs the work those callbacks posted.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static boolean shows(Activity activity, int id, String text) {
        // contentEquals compares against the CharSequence, which may be styled rather than a
        // String. The cast fails if id is not a TextView.
        return text.contentEquals(((TextView) activity.findViewById(id)).getText());
    }

    @Test
    public void everyMainRouteOpensItsScreen() {
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$main().loadInto(routes);
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            // With no context, the ARouter stub starts the activity from the Application with
            // FLAG_ACTIVITY_NEW_TASK. The start is therefore recorded on the app, where
            // nextStarted(null) finds it.
            ARouter.getInstance().build(route.getKey()).navigation();
            Intent intent = nextStarted(null);
            // The greedy regex drops everything up to the last dot, whether the short name is
            // relative or fully qualified. For example, ".activity.MyCoinActivity" becomes
            // "MyCoinActivity", which a path ending in MyCoinActivity matches.
            assertTrue(route.getKey().endsWith(intent.getComponent().getShortClassName().replaceAll(".*\\.", "")));
            // asSubclass fails the test if a destination is not an Activity. Building with the
            // started Intent hands the screen the extras the route carried.
            Robolectric.buildActivity(route.getValue().getDestination().asSubclass(Activity.class), intent).setup();
        }
    }

    @Test
    public void userHomeCoinAndReportRoutes() {
        RouteUtil.forwardUserHome("10002");
        UserHomeActivity home = open(UserHomeActivity.class, nextStarted(null));
        // The name is filled in from an HTTP answer, so it is polled rather than checked right
        // after open.
        waitUntil(() -> shows(home, R.id.nameTv, "阿九主持"));

        RouteUtil.forwardMyCoin("10002");
        MyCoinActivity coin = open(MyCoinActivity.class, nextStarted(null));
        waitUntil(() -> shows(coin, R.id.coinTv, "1000"));

        RouteUtil.forwardUserReport("10002");
        UserReportActivity report = open(UserReportActivity.class, nextStarted(null));
        // The screen finishes only after the report request answers, so the toast is read once
        // isFinishing holds.
        report.findViewById(R.id.submitTv).performClick();
        waitUntil(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationReturnsAddressAndCoordinates() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteUtil.forwardLocation(host, 10);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The network fix is planted before LocationActivity is built, so it is already there from
        // the screen's first lifecycle callback.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        LocationActivity location = open(LocationActivity.class, started.intent);
        // With the address still empty, confirming only toasts; the result read below comes from
        // the second click.
        location.findViewById(R.id.confirmTv).performClick();
        assertEquals("请输入所在位置", ShadowToast.getTextOfLatestToast());
        ((EditText) location.findViewById(R.id.addressEt)).setText("武汉光谷");
        location.findViewById(R.id.confirmTv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        Intent data = shadowOf(location).getResultIntent();
        assertEquals("武汉光谷", data.getStringExtra("address"));
        assertEquals(30.5, data.getDoubleExtra("lan", 0), 1e-6);
        assertEquals(114.3, data.getDoubleExtra("lon", 0), 1e-6);
    }

    @Test
    public void flashOrderFromHomeOpensAnOrderInTheDispatchRoom() {
        FlashOrderActivity order = open(FlashOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), FlashOrderActivity.class));
        // A submit before any game is chosen is rejected with a toast. The game rows load
        // asynchronously, so the test waits for all three before tapping the first.
        order.findViewById(R.id.submitTv).performClick();
        assertEquals("请选择游戏", ShadowToast.getTextOfLatestToast());
        android.view.ViewGroup games = order.findViewById(R.id.gameLl);
        waitUntil(() -> games.getChildCount() == 3);
        games.getChildAt(0).performClick();
        order.findViewById(R.id.submitTv).performClick();
        waitUntil(order::isFinishing);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        String[] dispatch = new String[1];
        HttpParams params = new HttpParams();
        params.put("voice_id", "10002");
        // Reading room 10002's dispatch list straight from the backend proves the order was
        // recorded there. If the call fails, onSuccess never runs, dispatch[0] stays null and the
        // wait below fails.
        CommonHttpUtil.requestNew("live/getRequestDispatch", params, "test", new HttpNewCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                dispatch[0] = info;
            }
        });
        waitUntil(() -> dispatch[0] != null);
        assertNotEquals("[]", dispatch[0]);
        assertTrue(dispatch[0].contains("王者荣耀"));
    }
}
