/*
 * Checks the backpack screen: six category rows on the left and owned items on the right. Tapping
 * an owned item takes it off or wears it again, which hides or shows the worn item's name. The
 * worn headwear is also checked on the user's profile, and the medal category shows an item with
 * no name displayed.
 */
package com.pelbelia.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.main.activity.BackpackActivity;

import org.junit.Test;

/** Six categories, owned items, tap to wear or take off. */
public class BackpackTest extends MainScreenTest {

    @Test
    public void tapTakesOffAndWearsAnItem() {
        BackpackActivity activity = start(BackpackActivity.class);
        RecyclerView left = activity.findViewById(R.id.leftRv);
        RecyclerView owned = activity.findViewById(R.id.rightRv);
        TextView name = activity.findViewById(R.id.nameTv);
        assertEquals(6, left.getAdapter().getItemCount());
        // The first owned row is fetched before the name is awaited.
        row(owned, 0);
        waitUntil(() -> name.getVisibility() == View.VISIBLE);
        assertEquals("金色头饰", name.getText().toString());

        clickForToast(row(owned, 0).findViewById(R.id.bgLl), "已取消佩戴");
        waitUntil(() -> name.getVisibility() == View.INVISIBLE);

        clickForToast(row(owned, 0).findViewById(R.id.bgLl), "佩戴成功");
        waitUntil(() -> name.getVisibility() == View.VISIBLE);
        // Wearing is stored on the server: the profile's user_shop names the headwear.
        assertEquals("金色头饰", me().getJSONObject("user_shop").getString("headwear_name"));

        // Category 4 lists medals; with nothing from it worn, the name hides again.
        row(left, 4).findViewById(R.id.bgLl).performClick();
        waitUntil(() -> "新星勋章".equals(((TextView) row(owned, 0).findViewById(R.id.tv)).getText().toString()));
        waitUntil(() -> name.getVisibility() == View.INVISIBLE);
    }
}
