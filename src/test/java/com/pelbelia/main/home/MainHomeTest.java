/*
 * Starts MainActivity and checks the home page: the room tabs, the recommend list of room cards
 * followed by posts, the tag cloud, and the buttons that open other screens. Two tests change how
 * it starts: one points the host at a closed port so that loading fails, and one stores a page
 * index so the activity opens another page. Screen starts are checked through the intents the
 * activity fires.
 */
package com.pelbelia.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.dynamic.ui.activity.DynamicDetailActivity;
import com.pelbelia.live.agora.ui.LiveRoomActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.FlashOrderActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.SearchActivity;
import com.pelbelia.main.activity.UserHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The main page and home discovery. */
public class MainHomeTest extends HomeTestBase {

    /**
     * idle() after setup lets queued main-thread work run before the tests read any views.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Checking for null first turns a screen that never opened into an assertion failure instead
     * of a NullPointerException.
     */
    private static void assertOpened(Class<?> cls, Intent intent) {
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homePageShowsRoomTabsAndTheRecommendFeed() {
        MainActivity activity = start();
        View home = activity.findViewById(R.id.page0);
        assertEquals(View.VISIBLE, home.getVisibility());
        // The tabs appear only after loading, so the test waits for one of them before checking
        // the rest.
        waitUntil(() -> find(home, "电台") != null);
        for (String tab : new String[]{"推荐", "派对", "派单"}) {
            assertNotNull(tab, find(home, tab));
        }
        RecyclerView list = findList(home);
        // 4 room cards, then the 6 posts
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        // The first card is a room in either of the two dispatch states.
        assertTrue(find(first, "正在派单") != null || find(first, "等待派单") != null);
    }

    @Test
    public void pullRefreshEndsWhenTheTabsFailedToLoad() {
        // Nothing listens on port 1, so every request fails, the tab load included.
        CommonAppConfig.HOST = "http://127.0.0.1:1";
        MainActivity activity = start();
        waitForAnswers();
        SmartRefreshLayout refresh = activity.findViewById(R.id.home_refresh_layout);
        // autoRefresh() returns false while a refresh is still running, so the second true shows
        // that the first refresh ended even though the tabs failed to load.
        assertTrue(refresh.autoRefresh());
        waitForAnswers();
        assertTrue("the refresh has ended", refresh.autoRefresh());
    }

    @Test
    public void storedPageIndexOpensThatPageOnce() {
        // The stored index opens page 2 with the filter bar showing, and it is reset to 0, so the
        // next start opens the home page again.
        SpUtil.getInstance().setIntValue("mainPageIndex", 2);
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.page0).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterLl).getVisibility());
        assertEquals(0, SpUtil.getInstance().getIntValue("mainPageIndex"));
        RecyclerView feed = findList(activity.findViewById(R.id.page2));
        waitUntil(() -> feed.getAdapter().getItemCount() == 6);
    }

    @Test
    public void cloudButtonsTabsAndCardsOpenTheirScreens() {
        MainActivity activity = start();
        View home = activity.findViewById(R.id.page0);
        TagCloudView cloud = home.findViewById(R.id.tagCloundView);
        // The first tag in the cloud opens that user's home page, with a uid starting with 100.
        waitUntil(() -> cloud.getChildCount() > 0);
        cloud.getChildAt(0).performClick();
        Intent user = nextStarted(activity);
        assertOpened(UserHomeActivity.class, user);
        assertTrue(user.getStringExtra("uid").startsWith("100"));

        home.findViewById(R.id.danIv).performClick();
        assertOpened(FlashOrderActivity.class, nextStarted(activity));
        home.findViewById(R.id.searchFl).performClick();
        assertOpened(SearchActivity.class, nextStarted(activity));
        home.findViewById(R.id.paiIv).performClick();
        // A one-element array holds the intent because the lambda can only write through an
        // effectively final holder; the room starts some time after the tap, hence the wait.
        Intent[] room = new Intent[1];
        waitUntil(() -> (room[0] = nextStarted(activity)) != null);
        assertOpened(LiveRoomActivity.class, room[0]);
        assertEquals("10002", room[0].getStringExtra("channelId"));

        RecyclerView list = findList(home);
        row(list, 0).performClick();
        assertOpened(LiveRoomActivity.class, nextStarted(activity));
        // Row 9 is the last of the 10 rows, a post; scrolling to it first makes the list bind it.
        list.scrollToPosition(9);
        row(list, 9).performClick();
        assertOpened(DynamicDetailActivity.class, nextStarted(activity));

        // the "派单" tab lists the two dispatch rooms; a card opens its host's room
        find(home, "派单").performClick();
        // Clicking the tab moves the pager to item 2.
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView[] rooms = new RecyclerView[1];
        // The dispatch list is found by elimination: it is the RecyclerView in a pager page that
        // is not the recommend list and that holds the two dispatch rooms.
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rv = findList(pager.getChildAt(i));
                if (rv != null && rv != list && rv.getAdapter().getItemCount() == 2) {
                    rooms[0] = rv;
                    return true;
                }
            }
            return false;
        });
        row(rooms[0], 0).performClick();
        Intent dispatch = nextStarted(activity);
        assertOpened(LiveRoomActivity.class, dispatch);
        // Either room may come first, so both channel ids are accepted.
        assertTrue(Arrays.asList("10002", "10010").contains(dispatch.getStringExtra("channelId")));
    }
}
