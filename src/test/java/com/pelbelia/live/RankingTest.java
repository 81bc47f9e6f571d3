/*
 * Opens the ranking dialog from a room screen and checks its header rank and amount, its day, week
 * and online tabs, and what comes back after the screen is recreated. One test binds
 * RankingAdapter rows directly to check that a reused row drops the decorations of the user bound
 * to it before.
 */
package com.pelbelia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.live.agora.adapter.RankingAdapter;
import com.pelbelia.live.agora.bean.RankingBean;
import com.pelbelia.live.agora.ui.LiveRoomActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** Ranking: day and week tabs by coins given in the room, the online tab, my own rank in the header. */
public class RankingTest extends LiveTestBase {

    @Test
    public void theHeaderShowsMyRankAndTheTabsTheirLists() {
        LiveRoomActivity a = enter("10002");
        click(a.findViewById(R.id.ranCl));
        Dialog d = fragmentDialog(a, "RankingDialogFragment");
        ViewPager pager = d.findViewById(R.id.viewPager);
        // today: 大老板 520, 夜猫子 52, me 10
        waitUntil(() -> "3".contentEquals(((TextView) d.findViewById(R.id.numTv)).getText()));
        assertEquals("10", ((TextView) d.findViewById(R.id.moneyTv)).getText().toString());
        assertNotNull(find(pager, "520"));

        // this week adds 大老板's older 10
        pager.setCurrentItem(1);
        waitUntil(() -> find(pager, "530") != null);
        assertEquals("3", ((TextView) d.findViewById(R.id.numTv)).getText().toString());

        pager.setCurrentItem(2);
        waitUntil(() -> find(pager, "小鱼陪玩") != null);
    }

    @Test
    public void withNoGiftsTodayTheHeaderShowsNoRank() {
        LiveRoomActivity a = enter("10003");
        click(a.findViewById(R.id.ranCl));
        Dialog d = fragmentDialog(a, "RankingDialogFragment");
        // Waiting for an amount to appear in the list makes sure the data came in before the
        // header is read; with no gifts today, the header shows -- instead of a rank.
        waitUntil(() -> find(d.findViewById(R.id.viewPager), "1314") != null);
        assertEquals("--", ((TextView) d.findViewById(R.id.numTv)).getText().toString());
    }

    @Test
    public void aReusedRowShowsNoneOfTheEarlierUsersDecorations() {
        // Both beans go through a fastjson round trip from a map, so they are parsed the way
        // server data would be; only the first carries user_shop.
        RankingBean decorated = JSON.parseObject(JSON.toJSONString(Map.of("user_nickname", "大老板", "total_diamonds", "520",
                "user_shop", allDecorations())), RankingBean.class);
        RankingBean plain = JSON.parseObject(JSON.toJSONString(Map.of("user_nickname", "夜猫子", "total_diamonds", "52")),
                RankingBean.class);
        RankingAdapter adapter = new RankingAdapter(Arrays.asList(decorated, plain), RuntimeEnvironment.getApplication(), false);
        // One holder is created and bound twice, first to the decorated user and then to the plain
        // one, as scrolling would reuse it.
        BaseReclyViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getView(R.id.vipIv).getVisibility());
        adapter.bindViewHolder(row, 1);
        // After the rebind, every decoration of the first user must be hidden, and the name colour
        // must fall back from red to textColor.
        assertEquals(View.INVISIBLE, row.getView(R.id.avatarTo).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.vipIv).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.levelFl).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.medalIv).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.textColor),
                ((TextView) row.getView(R.id.nameTv)).getCurrentTextColor());
    }

    @Test
    public void theRankingAndACardOpenedFromItComeBackWhenTheScreenIsRecreated() {
        LiveRoomActivity a = enter("10002");
        click(a.findViewById(R.id.ranCl));
        Dialog d = fragmentDialog(a, "RankingDialogFragment");
        waitUntil(() -> find(d.findViewById(R.id.viewPager), "大老板") != null);
        View row = find(d.findViewById(R.id.viewPager), "大老板");
        // Climbs from the name text to the row, the direct child of the RecyclerView, which is the
        // view that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        waitUntil(() -> "大老板".contentEquals(((TextView) fragmentDialog(a, "UserInfoDialogFragment").findViewById(R.id.nameTv)).getText()));

        // recreated, as on a rotation: both come back for the same room and user
        a.recreate();
        idle();
        // After recreation the card is the latest dialog. Its owner is the new screen, which is
        // where the ranking dialog is looked up again.
        Dialog card = ShadowDialog.getLatestDialog();
        waitUntil(() -> "大老板".contentEquals(((TextView) card.findViewById(R.id.nameTv)).getText()));
        Dialog ranking = fragmentDialog((LiveRoomActivity) card.getOwnerActivity(), "RankingDialogFragment");
        waitUntil(() -> "3".contentEquals(((TextView) ranking.findViewById(R.id.numTv)).getText()));
    }
}
