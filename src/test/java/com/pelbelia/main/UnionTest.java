/*
 * Checks the union list and the union details screens against the backend. The list applies to a
 * union only after a confirm dialog, reports a full union, shows the new status after a refresh
 * and opens a union's details. One test makes load-more fail and checks that the retry asks for
 * the same page. The details tests start UnionInformationActivity with union_id and is_mine,
 * confirm an apply or a leave, and then read the union back from the backend to see that the
 * change was stored.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.activity.UnionInformationActivity;
import com.pelbelia.main.activity.UnionListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The union list and the union details. */
public class UnionTest extends MainScreenTest {

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.statusTv)).getText().toString();
    }

    /**
     * With is_mine 0 the screen shows the apply status and hides quitTv; with 1 it shows the
     * joined status, as the tests below expect.
     */
    private static UnionInformationActivity details(String unionId, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnionInformationActivity.class)
                .putExtra("union_id", unionId).putExtra("is_mine", type);
        return start(UnionInformationActivity.class, intent);
    }

    @Test
    public void listAppliesAfterConfirmingAndOpensAUnion() {
        UnionListActivity activity = start(UnionListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvLayout);
        View second = row(list, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("申请", status(second));

        // The tap only opens a confirm dialog naming the union; the apply happens in
        // confirmLatestDialog().
        second.findViewById(R.id.statusTv).performClick();
        assertEquals("是否申请加入 王者之师 公会",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        confirmLatestDialog();
        waitForToast("申请加入公会成功，等待审核！");

        // Row 2 is a full union, so the backend refuses and its message is shown as a toast.
        row(list, 2).findViewById(R.id.statusTv).performClick();
        confirmLatestDialog();
        waitForToast("该公会人数已满");

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Row 1's status changes only after the refresh reloads the list.
        waitUntil(() -> "已申请".equals(status(row(list, 1))));

        // Tapping the row itself, rather than statusTv, opens details with the union's id as a
        // String extra.
        row(list, 0).performClick();
        Intent next = nextStarted(null);
        assertEquals(UnionInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("union_id"));
    }

    @Test
    public void aFailedLoadMorePageIsAskedForAgain() throws IOException {
        UnionListActivity activity = start(UnionListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvLayout);
        // one row high, so the three unions overflow and a pull up loads more
        list.getLayoutParams().height = row(list, 2).getHeight();
        // requestLayout() followed by idle() applies the new height before scrolling, so the list
        // really overflows.
        list.requestLayout();
        idle();
        // A CopyOnWriteArrayList is used because the server thread adds request bodies while the
        // test thread reads them.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port. Every request body is recorded, and every
        // request gets code 1 with a message, which the app shows as a toast.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            asked.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"code\":1,\"msg\":\"服务器繁忙\",\"info\":[]}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        busy.start();
        // From here on every request goes to this server.
        CommonAppConfig.HOST = "http://127.0.0.1:" + busy.getAddress().getPort();
        try {
            // Scrolling to the end triggers load-more, which fails; scrolling up a little and then
            // down again triggers a second load-more.
            list.scrollBy(0, 10000);
            waitForToast("服务器繁忙");
            list.scrollBy(0, -10);
            list.scrollBy(0, 10000);
            waitUntil(() -> asked.size() == 2);
            // The retry must still send p=2, so the failed load has not advanced the page; the
            // request body is the assertion message if it fails.
            assertTrue(asked.get(1), Arrays.asList(asked.get(1).split("&")).contains("p=2"));
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave it
            // running.
            busy.stop(0);
        }
    }

    @Test
    public void detailsApplyToJoin() {
        UnionInformationActivity activity = details("2", 0);
        TextView status = activity.findViewById(R.id.statusTv);
        waitUntil(() -> "申请".equals(status.getText().toString()));
        assertEquals("王者之师", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.quitTv).getVisibility());
        status.performClick();
        confirmLatestDialog();
        waitForToast("申请加入公会成功，等待审核！");
        assertTrue(activity.isFinishing());
        // After the apply, the backend reports status 1 for union 2 when it is asked as user
        // 10001.
        assertEquals("1", http("main/getUnionDetails", "10001", "id", "2").getJSONObject(0).getString("status"));
    }

    @Test
    public void detailsLeaveAfterConfirming() {
        UnionInformationActivity activity = details("1", 1);
        TextView status = activity.findViewById(R.id.statusTv);
        waitUntil(() -> "已加入".equals(status.getText().toString()));
        assertEquals("3/50", ((TextView) activity.findViewById(R.id.numTv)).getText().toString());
        activity.findViewById(R.id.quitTv).performClick();
        assertEquals("是否退出 星河公会 公会",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        confirmLatestDialog();
        waitForToast("申请退会成功，请等待审核！");
        assertTrue(activity.isFinishing());
        // The leave is only confirmed as waiting for review, yet the backend's join_count for
        // union 1 already drops from the 3 shown above to 2.
        assertEquals("2", http("main/getUnionDetails", "10001", "id", "1").getJSONObject(0).getString("join_count"));
    }
}
