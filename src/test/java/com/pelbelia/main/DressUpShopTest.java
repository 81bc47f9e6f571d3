/*
 * Drives the dress-up shop screens and checks each purchase against the coin balance the backend
 * reports. The home test reads the banner, the category tiles and the recommended row, then opens
 * a category and the buy sheet from them. The other tests start the category screen with a type
 * and a name, choose an item, open BuyShopDialogFragment and confirm in it. Every purchase is
 * checked twice: by the toast on screen and by myCoin(), which asks the backend, so a price that
 * is shown but never charged fails. The assertions take the user to start each test with 1000
 * coins.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.main.activity.BackpackActivity;
import com.pelbelia.main.activity.DressUpActivity;
import com.pelbelia.main.activity.DressUpDetailActivity;
import com.pelbelia.main.dialog.BuyShopDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The shop home and the category screen with the buy sheet. */
public class DressUpShopTest extends MainScreenTest {

    /**
     * Starts the category screen with the same type and name extras that the home tiles put in
     * their intent; for example, tile 1 sends type 4.
     */
    private static DressUpDetailActivity category(int type, String name) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, DressUpDetailActivity.class).putExtra("type", type).putExtra("name", name);
        return start(DressUpDetailActivity.class, intent);
    }

    /** Taps row `position` of the category grid, then the buy button, then buy in the sheet. */
    private static BuyShopDialogFragment buy(DressUpDetailActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.detailRv);
        // The row's bgLl chooses the item and getTv opens the sheet for whichever item is chosen,
        // so the tap order matters.
        row(grid, position).findViewById(R.id.bgLl).performClick();
        activity.findViewById(R.id.getTv).performClick();
        // idle() lets the fragment transaction commit; before that the sheet is not yet among the
        // activity's fragments, and dialogFragment() would return null.
        idle();
        BuyShopDialogFragment sheet = dialogFragment(activity, BuyShopDialogFragment.class);
        sheet.getDialog().findViewById(R.id.getTv).performClick();
        // The sheet is returned so callers can check whether it closed: a successful buy removes
        // it, and a refused buy leaves it added.
        return sheet;
    }

    @Test
    public void homeShowsBannerTilesAndRecommendedItems() {
        DressUpActivity activity = start(DressUpActivity.class);
        RecyclerView recommended = activity.findViewById(R.id.recommendLayout);
        // The returned row is discarded; the call is made only so the recommended list has its
        // first row before the banner is checked.
        row(recommended, 0);
        // The banner widget holds a ViewPager as its first child. The test waits for that pager's
        // adapter, because right after start the adapter can still be null or have no pages.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        RecyclerView tiles = activity.findViewById(R.id.rvLayout);
        assertEquals(6, tiles.getAdapter().getItemCount());

        // Tile 1 must start DressUpDetailActivity with type 4 and the tile's name, which are the
        // same extras category() passes.
        row(tiles, 1).findViewById(R.id.bgLl).performClick();
        Intent next = nextStarted(null);
        assertEquals(DressUpDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("type", 0));
        assertEquals("聊天气泡", next.getStringExtra("name"));

        // Tapping a recommended row opens the buy sheet on the home screen itself, without going
        // through a category; idle() must run before the sheet is looked up.
        row(recommended, 0).findViewById(R.id.bgLl).performClick();
        idle();
        BuyShopDialogFragment sheet = dialogFragment(activity, BuyShopDialogFragment.class);
        assertNotNull(sheet);
        assertEquals("新星勋章", ((TextView) sheet.getDialog().findViewById(R.id.nameTv)).getText().toString());
    }

    @Test
    public void buyingDeductsCoinsAndFillsTheBackpack() {
        DressUpDetailActivity activity = category(3, "头像框");
        // Row 1 of type 3 costs 120, so after the success toast the backend must report 1000 - 120
        // = 880.
        BuyShopDialogFragment sheet = buy(activity, 1);
        waitForToast("装饰购买成功");
        assertEquals(1000 - 120, myCoin());
        assertFalse(sheet.isAdded());

        // The backpack screen reads from the backend, so the bought item showing at row 1 of
        // rightRv proves the purchase was stored.
        BackpackActivity backpack = start(BackpackActivity.class);
        RecyclerView owned = backpack.findViewById(R.id.rightRv);
        row(owned, 1);
        assertEquals("兔耳头饰", ((TextView) row(owned, 1).findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void tooFewCoinsShowsTheServerMessage() {
        DressUpDetailActivity activity = category(3, "头像框");
        // Row 2 of type 3 costs more than the 1000 coins the user holds. The toast carries the
        // backend's message, the sheet stays added and the balance does not move.
        BuyShopDialogFragment sheet = buy(activity, 2);
        waitForToast("余额不足，请先充值");
        assertTrue(sheet.isAdded());
        assertEquals(1000, myCoin());
    }

    @Test
    public void sheetComesBackAfterRecreationAndOpensWithoutOptions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DressUpDetailActivity.class)
                .putExtra("type", 1).putExtra("name", "勋章");
        // The activity is built through Robolectric directly instead of start(), so the controller
        // is kept for recreate().
        ActivityController<DressUpDetailActivity> controller = Robolectric.buildActivity(DressUpDetailActivity.class, intent).setup();
        row(controller.get().findViewById(R.id.detailRv), 0);
        // No row is tapped, yet the sheet names the first item, so the screen starts with row 0
        // chosen.
        controller.get().findViewById(R.id.getTv).performClick();
        idle();
        // recreate() builds a new activity instance. The sheet is looked up again on
        // controller.get() and must come back with its item and the first option's price of 100.
        controller.recreate();
        idle();
        BuyShopDialogFragment sheet = dialogFragment(controller.get(), BuyShopDialogFragment.class);
        assertEquals("新星勋章", ((TextView) sheet.getDialog().findViewById(R.id.nameTv)).getText().toString());
        assertEquals("100", ((TextView) sheet.getDialog().findViewById(R.id.moneyTv)).getText().toString());
        sheet.getDialog().findViewById(R.id.getTv).performClick();
        waitForToast("装饰购买成功");
        // The restored sheet can still buy: 1000 - 100 = 900.
        assertEquals(1000 - 100, myCoin());

        // A sheet given an empty option list must still open and must leave moneyTv blank, since
        // there is no option to take a price from.
        BuyShopDialogFragment empty = new BuyShopDialogFragment(new ArrayList<>(), "1", "", "新星勋章", "1");
        empty.show(controller.get().getSupportFragmentManager());
        idle();
        assertEquals("", ((TextView) empty.getDialog().findViewById(R.id.moneyTv)).getText().toString());
    }

    @Test
    public void choosingAnotherPriceOptionChangesThePrice() {
        DressUpDetailActivity activity = category(1, "勋章");
        RecyclerView grid = activity.findViewById(R.id.detailRv);
        row(grid, 0);
        activity.findViewById(R.id.getTv).performClick();
        idle();
        BuyShopDialogFragment sheet = dialogFragment(activity, BuyShopDialogFragment.class);
        // rv in the sheet lists the price options. Tapping option 1 changes the shown price from
        // 100 to 350, and the buy then charges that price: 1000 - 350 = 650.
        View root = sheet.getDialog().findViewById(R.id.rv);
        row((RecyclerView) root, 1).findViewById(R.id.nameTv).performClick();
        assertEquals("350", ((TextView) sheet.getDialog().findViewById(R.id.moneyTv)).getText().toString());
        sheet.getDialog().findViewById(R.id.getTv).performClick();
        waitForToast("装饰购买成功");
        assertEquals(1000 - 350, myCoin());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topIv2).getVisibility());
    }
}
