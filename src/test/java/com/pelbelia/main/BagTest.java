/*
 * Checks the bag screen's card pages and its income link. The recommend-card page lists a usable
 * and a used card, and a row's button state is checked across rebinds. Using a card turns its
 * button to 已使用. The boss-card page at index 3 adds to the user's boss_count. The title-bar button
 * opens the income web page.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.main.activity.BagActivity;

import org.junit.Test;

/** Four card-type pages with their cards and use buttons; the income-and-expenses page. */
public class BagTest extends MainScreenTest {

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /** The card list of the page whose container holds it, found among the pager's pages. */
    private static RecyclerView cards(ViewPager pager, RecyclerView other) {
        // Only pages the pager has already created are searched; other is skipped so a second call
        // finds a different page's list.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View rv = pager.getChildAt(i).findViewById(R.id.recyclerView);
            if (rv != null && rv != other) {
                return (RecyclerView) rv;
            }
        }
        // Null when no created page holds a list other than the one skipped.
        return null;
    }

    @Test
    public void cardsAreListedAndUsed() {
        BagActivity activity = start(BagActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // With nothing to skip, this returns the first created page's list, the recommend cards.
        RecyclerView recommendCards = cards(pager, null);
        View first = row(recommendCards, 0);
        assertEquals("+3天推荐卡", text(first, R.id.name).getText().toString());
        View used = row(recommendCards, 1);
        assertEquals("已使用", text(used, R.id.btn_shiyong).getText().toString());
        // the used card's row bound to the usable card offers it for use
        recommendCards.getAdapter().onBindViewHolder(recommendCards.getChildViewHolder(used), 0);
        assertEquals("使用", text(used, R.id.btn_shiyong).getText().toString());
        assertTrue(text(used, R.id.btn_shiyong).getBackground() instanceof GradientDrawable);
        // Rebinding position 1 returns the row to its own entry, so later reads stay consistent.
        recommendCards.getAdapter().onBindViewHolder(recommendCards.getChildViewHolder(used), 1);

        clickForToast(first.findViewById(R.id.btn_shiyong), "使用成功");
        // The first card's button is read from a freshly fetched row after use.
        waitUntil(() -> "已使用".equals(text(row(recommendCards, 0), R.id.btn_shiyong).getText().toString()));

        // Page 3 holds the boss cards; idling lets the pager create that page.
        pager.setCurrentItem(3);
        idle();
        RecyclerView bossCards = cards(pager, recommendCards);
        View boss = row(bossCards, 0);
        assertEquals("+5次发现老板", text(boss, R.id.name).getText().toString());
        clickForToast(boss.findViewById(R.id.btn_shiyong), "使用成功");
        // 8 is the user's count after the +5 card is added.
        assertEquals(8, me().getIntValue("boss_count"));

        activity.findViewById(R.id.tv_right_title).performClick();
        Intent web = nextStarted(null);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The income page is a web page whose URL contains /h5/income.
        assertTrue(web.getStringExtra("url").contains("/h5/income"));
    }
}
