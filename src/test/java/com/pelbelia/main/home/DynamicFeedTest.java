/*
 * Opens the main screen on page 1, the newest-first feed of six posts from the backend. It then
 * checks how the rows react to a like tap, to like and comment events posted on EventBus, to a row
 * tap and to the sex and age filters.
 */
package com.pelbelia.main.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.dynamic.adapter.MyDynamicAdapter;
import com.pelbelia.dynamic.bean.DynamicBean;
import com.pelbelia.dynamic.event.DynamicCommentNumberEvent;
import com.pelbelia.dynamic.event.DynamicLikeEvent;
import com.pelbelia.dynamic.ui.activity.DynamicDetailActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The newest feed: rows from the backend, likes, like and comment events, tap, filter. */
public class DynamicFeedTest extends HomeTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newestFeedLikesFollowsEventsOpensAndFilters() {
        // mainPageIndex chooses the page the main screen opens on; index 1 is this feed.
        SpUtil.getInstance().setIntValue("mainPageIndex", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = findList(activity.findViewById(R.id.page1));
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 6);
        // newest first: post 5 by 大老板, then post 1 by 小鱼陪玩 (liked once, one comment)
        assertEquals("大老板", text(row(feed, 0), R.id.nameTv));
        assertEquals("赞 1", text(row(feed, 1), R.id.likeTv));

        // Liking post 5, which had no likes, turns its row into liked with a count of 1.
        row(feed, 0).findViewById(R.id.likeTv).performClick();
        waitUntil(() -> "已赞 1".equals(text(row(feed, 0), R.id.likeTv)));

        // The events address post id "1", which is row 1. The event tagged with
        // DynamicDetailActivity sets that row to liked with 9. The one tagged with
        // MyDynamicAdapter leaves it as it is, so 9 remains. The comment event sets the comment
        // count to 7.
        EventBus.getDefault().post(new DynamicLikeEvent(DynamicDetailActivity.class.getName(), "1", 1, "9"));
        EventBus.getDefault().post(new DynamicLikeEvent(MyDynamicAdapter.class.getName(), "1", 0, "99"));
        EventBus.getDefault().post(new DynamicCommentNumberEvent("1", "7"));
        idle();
        assertEquals("已赞 9", text(row(feed, 1), R.id.likeTv));
        assertEquals("评论 7", text(row(feed, 1), R.id.commentTv));

        // The tapped row's DynamicBean travels to the detail screen as a Serializable extra.
        row(feed, 1).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", ((DynamicBean) detail.getSerializableExtra("dynamicBean")).getId());

        // Each filter tap relabels its button and reloads the feed. The sex filter leaves 2 rows,
        // the first age tap leaves none, and the second age tap, 23-28, leaves only 星河's post.
        activity.findViewById(R.id.sexTv).performClick();
        assertEquals("性别:男", ((TextView) activity.findViewById(R.id.sexTv)).getText().toString());
        waitUntil(() -> feed.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.ageTv).performClick();
        waitUntil(() -> feed.getAdapter().getItemCount() == 0);
        activity.findViewById(R.id.ageTv).performClick();
        assertEquals("年龄:23-28", ((TextView) activity.findViewById(R.id.ageTv)).getText().toString());
        waitUntil(() -> feed.getAdapter().getItemCount() == 1);
        assertEquals("星河", text(row(feed, 0), R.id.nameTv));
    }
}
