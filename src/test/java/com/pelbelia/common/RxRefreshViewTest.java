/*
 * Drives RxRefreshView with real touch gestures and a scripted loader to check its paging. Page 1
 * holds 20 rows, page 2 holds 5 and page 3 is empty. The loader records each page it is asked for
 * and each outcome. The test then checks that a refresh restarts at page 1 and replaces the data,
 * and that a failing load reports an error but keeps the rows.
 */
package com.pelbelia.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelbelia.common.adapter.base.BaseRecyclerAdapter;
import com.pelbelia.common.adapter.base.BaseReclyViewHolder;
import com.pelbelia.common.custom.refresh.RxRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Paging: page 1 replaces, later pages append, an empty page ends load-more, a failure reaches
 * error().
 */
@RunWith(RobolectricTestRunner.class)
public class RxRefreshViewTest {

    /**
     * mAsked holds every page number the view requests, and mEvents holds each outcome in order:
     * "ok" plus the page size, or "error".
     */
    private final List<Integer> mAsked = new ArrayList<>();
    private final List<String> mEvents = new ArrayList<>();
    /**
     * When true, the loader fails every page with an IOException.
     */
    private boolean mFail;

    /**
     * Only the adapter's data list is counted, so rows bind nothing.
     */
    private static class Adapter extends BaseRecyclerAdapter<String, BaseReclyViewHolder> {
        Adapter() {
            super(null);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_string_array;
        }

        @Override
        protected void convert(BaseReclyViewHolder helper, String item) {
        }
    }

    /**
     * page(2, 5) yields "2-0" to "2-4". Distinct texts per page make appended rows
     * distinguishable.
     */
    private static List<String> page(int page, int size) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(page + "-" + i);
        }
        return list;
    }

    /** Drags the list up past the load-more threshold, below its rows, and stops before letting go (no fling). */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {3900, 3800, 3500, 3500, 3500};
        // Offsets from the down time. The last move comes 980 ms after the previous one, so the
        // finger is still when it is lifted.
        long[] times = {0, 10, 20, 1000, 1010};
        for (int i = 0; i < actions.length; i++) {
            // Each event moves the finger up from y 3900 to 3500, a 400 px pull, at x 50. Events
            // are recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + times[i], actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void pagesUntilAnEmptyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RxRefreshView<String> view = new RxRefreshView<>(activity, null);
        Adapter adapter = new Adapter();
        view.setReclyViewSetting(RxRefreshView.ReclyViewSetting.createLinearSetting(activity));
        view.setAdapter(adapter);
        view.setDataListner(new RxRefreshView.DataListner<String>() {
            @Override
            public Observable<List<String>> loadData(int p) {
                mAsked.add(p);
                if (mFail) {
                    return Observable.error(new IOException("down"));
                }
                return Observable.just(p == 1 ? page(1, 20) : p == 2 ? page(2, 5) : Collections.emptyList());
            }

            @Override
            public void compelete(List<String> data) {
                mEvents.add("ok" + data.size());
            }

            @Override
            public void error(Throwable e) {
                mEvents.add("error");
            }
        });
        // A fixed 480x4000 size lays the view out, so the drag coordinates fall inside the refresh
        // layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        View layout = view.findViewById(R.id.rx_refresh_layout);

        // Asks for page 1, recording [1] and ok20.
        view.initData();
        pullUp(layout);
        pullUp(layout);
        pullUp(layout);
        // The pulls ask for page 2, which appends 5 rows for 25 in total, then page 3, which is
        // empty and ends load-more. The fourth pull asks nothing.
        pullUp(layout); // after the empty page 3: nothing more is asked
        assertEquals("[1, 2, 3]", mAsked.toString());
        assertEquals(25, adapter.getData().size());
        assertEquals("[ok20, ok5, ok0]", mEvents.toString());

        // A refresh starts over at page 1 and replaces the rows with its 20. The following pull
        // asks for page 2 again, so the earlier end of paging was reset.
        view.initData();
        assertEquals(20, adapter.getData().size());
        pullUp(layout);
        assertEquals(2, (int) mAsked.get(mAsked.size() - 1));

        // The pull before this appended page 2 again (20 + 5 = 25). A failing refresh reports
        // error and leaves those 25 rows in place.
        mFail = true;
        view.initData();
        assertEquals("error", mEvents.get(mEvents.size() - 1));
        assertEquals(25, adapter.getData().size());
    }
}
