/*
 * Opens the post detail with a bean holding only uid, id and type, then waits for the backend to
 * fill in the post and its comment. It then likes the post and sends a comment, checking both the
 * screen and the EventBus events each action posts.
 */
package com.pelbelia.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.dynamic.bean.DynamicBean;
import com.pelbelia.dynamic.event.DynamicCommentNumberEvent;
import com.pelbelia.dynamic.event.DynamicLikeEvent;
import com.pelbelia.dynamic.ui.activity.DynamicDetailActivity;
import com.pelbelia.testing.BackendTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The detail of a post opened with a skeleton bean (as the home cards do). */
public class DynamicDetailTest extends BackendTest {

    /**
     * Collects like and comment-count events in one list in arrival order, so index 0 is the like
     * and index 1 the comment. EventBus requires the class and its subscriber methods to be
     * public.
     */
    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onLike(DynamicLikeEvent e) {
            events.add(e);
        }

        @Subscribe
        public void onComment(DynamicCommentNumberEvent e) {
            events.add(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailReloadsThePostThenLikesAndComments() {
        // The post's text, author and counts are not set here. Everything shown below must come
        // from the detail's own reload.
        DynamicBean skeleton = new DynamicBean();
        skeleton.setUid("10005");
        skeleton.setId("1");
        skeleton.setType(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // forward starts the activity from the host. The recorded intent is then used to build the
        // real detail activity.
        DynamicDetailActivity.forward(host, skeleton);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(detail, R.id.contentTv).equals("今天连胜十把，有没有老板一起上分？"));
        assertEquals("小鱼陪玩", text(detail, R.id.nameTv));
        // The label reads "赞 1" before this user has liked the post.
        assertEquals("赞 1", text(detail, R.id.likeTv));
        LinearLayout comments = detail.findViewById(R.id.commentLl);
        waitUntil(() -> comments.getChildCount() == 1);

        Recorder recorder = new Recorder();
        // Registering after the load means only the like and comment events are recorded. The
        // finally block removes the recorder from the shared default bus even when an assertion
        // fails.
        EventBus.getDefault().register(recorder);
        try {
            detail.findViewById(R.id.likeTv).performClick();
            // Liking turns the label into "已赞" and raises the count from 1 to 2.
            waitUntil(() -> text(detail, R.id.likeTv).equals("已赞 2"));
            DynamicLikeEvent like = (DynamicLikeEvent) recorder.events.get(0);
            assertEquals("1", like.getDynamicId());
            assertEquals(1, like.getIsLike());
            // The event's compare matches the detail activity's class name.
            assertTrue(like.compare(DynamicDetailActivity.class.getName()));

            detail.findViewById(R.id.sendTv).performClick();
            // An empty comment is refused with a toast. No comment is added, as the later wait for
            // two rows confirms.
            assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
            ((EditText) detail.findViewById(R.id.commentEt)).setText("加我一个");
            detail.findViewById(R.id.sendTv).performClick();
            waitUntil(() -> comments.getChildCount() == 2);
            // The comment count goes from 1 to 2, and the posted event carries the new number as
            // the string "2".
            assertEquals("评论 2", text(detail, R.id.commentNumTv));
            assertEquals("2", ((DynamicCommentNumberEvent) recorder.events.get(1)).getNum());
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }
}
