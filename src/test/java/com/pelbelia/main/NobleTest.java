/*
 * Exercises the noble screen, where a ViewPager holds one page per tier (four in all), and each
 * page shows its price and privileges once that tier's details arrive. The buy button acts on the
 * tier on screen once that tier's details are loaded. It asks for confirmation and then buys,
 * renews for a user who already holds a tier, or offers a recharge when coins are short. Outcomes
 * are checked against the backend's user record.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelbelia.main.activity.NobleActiivty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Tier tabs, privileges and price, buy, renew, or recharge when coins are short. */
public class NobleTest extends MainScreenTest {

    /** Waits until the page of a tier shows its price, i.e. its details reached the screen. */
    private static void waitForTier(ViewPager pager, String price) {
        // ViewPager keeps neighbouring pages as children, and child indexes do not follow tier
        // indexes, so every child is searched for the price.
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                TextView pack = pager.getChildAt(i).findViewById(R.id.packTv);
                if (pack != null && pack.getText().toString().equals(price)) {
                    return true;
                }
            }
            return false;
        });
    }

    private static String dialogContent() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void buyThenRenew() {
        NobleActiivty activity = start(NobleActiivty.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitForTier(pager, "300钻石");
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("你好，玩家 星河", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        View cell = row(pager.getChildAt(0).findViewById(R.id.rvLayout), 0);
        assertEquals("贵族勋章", ((TextView) cell.findViewById(R.id.name)).getText().toString());
        // 子爵, then back to 骑士: the buy follows the tier on screen
        pager.setCurrentItem(1);
        waitForTier(pager, "800钻石");
        // waitForAnswers() settles the requests made while switching tiers before the buy button
        // is pressed.
        pager.setCurrentItem(0);
        waitForAnswers();

        activity.findViewById(R.id.immediatelyTv).performClick();
        assertEquals("是否购买贵族", dialogContent());
        // The price of 300 is charged and 30 coins are added, so the balance becomes 1000 - 300 +
        // 30 = 730; the screen also closes, and noble_name becomes the tier bought.
        confirmLatestDialog();
        waitForToast("开通贵族成功");
        assertTrue(activity.isFinishing());
        assertEquals(1000 - 300 + 30, myCoin());
        assertEquals("骑士", me().getString("noble_name"));

        // A fresh screen must now greet the user with the tier title, and the same button must ask
        // to renew instead of to buy.
        NobleActiivty again = start(NobleActiivty.class);
        waitForTier(again.findViewById(R.id.viewPager), "300钻石");
        waitUntil(() -> ((TextView) again.findViewById(R.id.nameTv)).getText().toString().startsWith("你好，骑士玩家"));
        again.findViewById(R.id.immediatelyTv).performClick();
        assertEquals("是否续费贵族", dialogContent());
    }

    @Test
    public void tooFewCoinsOffersRecharge() {
        NobleActiivty activity = start(NobleActiivty.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitForTier(pager, "300钻石");
        pager.setCurrentItem(2);
        // tapped before 伯爵's detail arrives: the buy waits for it, not 骑士's
        activity.findViewById(R.id.immediatelyTv).performClick();
        // No dialog appears yet: the tap waits for tier 2's details.
        assertNull(ShadowDialog.getLatestDialog());
        waitForTier(pager, "2000钻石");
        assertEquals("2000", ((TextView) activity.findViewById(R.id.upgradeTv)).getText().toString());

        // The user needs 2000 coins but holds 1000, so confirming opens MyCoinActivity instead of
        // buying and the balance stays at 1000.
        activity.findViewById(R.id.immediatelyTv).performClick();
        assertEquals("当前余额不足，是否前往充值", dialogContent());
        confirmLatestDialog();
        assertTrue(nextStarted(null).getComponent().getClassName().endsWith("MyCoinActivity"));
        assertEquals(1000, myCoin());
    }
}
