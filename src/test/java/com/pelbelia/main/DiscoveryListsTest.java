/*
 * Checks the discovery lists. Visitors and footprints show names and counts, and a row rebound
 * without user_shop loses its VIP badge, level and name color. On find-boss, each chat tap spends
 * one count and opens a chat with 10004 until the count runs out. A bottle is covered until
 * tapped, and then its chat button opens a chat with the sender. A rebound bottle row starts
 * covered again and ignores the reveal answer for a bottle it no longer shows.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.adapter.base.BaseRecyclerAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.im.activity.ChatRoomActivity;
import com.pelbelia.main.activity.FindBossActivity;
import com.pelbelia.main.activity.FindBottleActivity;
import com.pelbelia.main.activity.FootActivity;
import com.pelbelia.main.activity.VisitActivity;
import com.pelbelia.main.adapter.FindBossAdapter;
import com.pelbelia.main.adapter.FindBottleAdapter;
import com.pelbelia.main.bean.BottleBean;
import com.pelbelia.main.bean.VisitBean;
import com.pelbelia.main.bean.commit.BossBean;

import org.junit.Test;

/** Visitors and footprints, find a boss, bottles. */
public class DiscoveryListsTest extends MainScreenTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the started activity, asserts it is the chat screen and returns the partner's id from
     * its serialized user extra.
     */
    private static String chatPartner() {
        Intent chat = nextStarted(null);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        return ((UserBean) chat.getSerializableExtra("user")).getId();
    }

    /** Binds the row again to its entry with user_shop taken away: no decoration of before stays. */
    @SuppressWarnings("unchecked")
    private static void assertUndecoratedAfterRebind(RecyclerView list, View row) {
        // The row must start decorated, or the checks after the rebind would prove nothing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.vipIv).getVisibility());
        BaseRecyclerAdapter<VisitBean, BaseReclyViewHolder> adapter = (BaseRecyclerAdapter<VisitBean, BaseReclyViewHolder>) list.getAdapter();
        // Only entry 0 is changed, so the row passed in must show entry 0.
        adapter.getItem(0).setUser_shop(null);
        adapter.onBindViewHolder((BaseReclyViewHolder) list.getChildViewHolder(row), 0);
        assertEquals(View.GONE, row.findViewById(R.id.vipIv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.levelFl).getVisibility());
        // 0xFF333333 is the name color expected once no decoration applies.
        assertEquals(0xFF333333, ((TextView) row.findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void visitorsAndFootprints() {
        RecyclerView visitors = start(VisitActivity.class).findViewById(R.id.recyclerView);
        View visitor = row(visitors, 0);
        assertEquals("大老板", text(visitor, R.id.tv_name));
        assertEquals("看过你3次", text(visitor, R.id.tv_visit_num));
        assertUndecoratedAfterRebind(visitors, visitor);

        RecyclerView feet = start(FootActivity.class).findViewById(R.id.recyclerView);
        View foot = row(feet, 0);
        assertEquals("甜甜", text(foot, R.id.tv_name));
        assertEquals("你看过她的主页", text(foot, R.id.tv_foot_tip));
        // The footprint list holds two entries.
        assertEquals(2, feet.getAdapter().getItemCount());
        assertUndecoratedAfterRebind(feet, foot);
    }

    @Test
    public void bossChatSpendsACountAndOpensChatOnlyOnSuccess() {
        RecyclerView bosses = start(FindBossActivity.class).findViewById(R.id.recyclerView);
        View boss = row(bosses, 0);
        assertEquals("大老板", text(boss, R.id.name));
        BossBean[] tapped = new BossBean[1];
        ((FindBossAdapter) bosses.getAdapter()).setOnItemClickListener((bean, position) -> tapped[0] = bean);
        boss.performClick();
        assertEquals("10004", tapped[0].getId());
        // Each chat tap spends one count, leaving 2, then 1, then 0, and each opens a chat with
        // 10004; the fourth tap finds none left.
        for (int left = 2; left >= 0; left--) {
            clickForToast(boss.findViewById(R.id.txt_liaotian), "剩余发现老板次数" + left + "次");
            assertEquals("10004", chatPartner());
        }
        clickForToast(boss.findViewById(R.id.txt_liaotian), "发现老板次数已用完");
        // No chat screen is started once the count is used up.
        assertNull(nextStarted(null));
    }

    @Test
    public void bottleIsRevealedThenChatWithItsSender() {
        RecyclerView bottles = start(FindBottleActivity.class).findViewById(R.id.recyclerView);
        View bottle = row(bottles, 0);
        assertEquals("——来自北京的漂流瓶", text(bottle, R.id.txt_city));
        assertEquals(View.GONE, bottle.findViewById(R.id.btn_chat).getVisibility());
        // Tapping the cover asks for the bottle; its answer arrives asynchronously.
        bottle.findViewById(R.id.txt_bg).performClick();
        waitUntil(() -> bottle.findViewById(R.id.btn_chat).getVisibility() == View.VISIBLE);
        assertEquals("有没有人陪我聊聊天", text(bottle, R.id.txt_content));
        assertEquals(View.INVISIBLE, bottle.findViewById(R.id.txt_bg).getVisibility());
        bottle.findViewById(R.id.btn_chat).performClick();
        assertEquals("10004", chatPartner());

        BottleBean[] tapped = new BottleBean[1];
        FindBottleAdapter adapter = (FindBottleAdapter) bottles.getAdapter();
        adapter.setOnItemClickListener((bean, position) -> tapped[0] = bean);
        bottle.performClick();
        assertEquals("1", tapped[0].getId());

        // the revealed row bound to the next bottle starts covered
        RecyclerView.ViewHolder holder = bottles.getChildViewHolder(bottle);
        // Binding bottle 1 into the revealed row must reset it: cover shown, chat hidden, text
        // empty.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, bottle.findViewById(R.id.txt_bg).getVisibility());
        assertEquals(View.GONE, bottle.findViewById(R.id.btn_chat).getVisibility());
        assertEquals("", text(bottle, R.id.txt_content));
        // the answer for a bottle the row no longer shows leaves the row covered
        bottle.findViewById(R.id.txt_bg).performClick();
        // The row is rebound to bottle 0 while the reveal request for bottle 1 is still pending.
        adapter.onBindViewHolder(holder, 0);
        // Lets the late answer arrive before the row is checked.
        waitForAnswers();
        assertEquals(View.VISIBLE, bottle.findViewById(R.id.txt_bg).getVisibility());
        assertEquals("", text(bottle, R.id.txt_content));
    }
}
