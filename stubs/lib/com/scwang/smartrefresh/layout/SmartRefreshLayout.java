/* Stand-in for SmartRefreshLayout 1.x (not served here): a FrameLayout around one content view.
 * Pulling the content down from its top (or up from its bottom) past a threshold, autoRefresh(), or
 * scrolling a RecyclerView content to its end calls the refresh / load-more listener; a spinner shows
 * at the top or bottom until finishRefresh / finishLoadMore. The top is looked for under the finger
 * inside the content (the home page nests its lists in an app bar layout); the bottom only on the
 * content itself (every layout with load-more has a RecyclerView as its content). */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTouchSlop;
    private final int mTrigger;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    private int mDragDirection; // 1 pulling down, -1 pulling up
    private RecyclerView mWatched;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * density);
        int size = (int) (32 * density);
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        addView(mHeader, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        if (content instanceof RecyclerView && mWatched != content) {
            mWatched = (RecyclerView) content;
            mWatched.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        mHeader.bringToFront();
        mFooter.bringToFront();
    }

    /** Watches every touch (whatever the children ask of their parent): a pull from the top or the bottom
     * of the content takes the gesture over, cancelling it for the children. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || mRefreshing || mLoading) {
            return super.dispatchTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    if (dy > mTouchSlop && mEnableRefresh && !canScrollUp(content, ev.getX(), ev.getY())) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && canLoadMoreNow() && !content.canScrollVertically(1)
                            && (mEnableLoadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
                        mDragDirection = -1;
                    }
                    if (mDragDirection != 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragDirection != 0) {
                    content.setTranslationY(mDragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    content.setTranslationY(0);
                    boolean far = Math.abs(dy / 2) >= mTrigger && ev.getActionMasked() == MotionEvent.ACTION_UP;
                    int direction = mDragDirection;
                    mDragDirection = 0;
                    if (far && direction > 0) {
                        startRefresh();
                    } else if (far) {
                        startLoadMore();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the view, or a view inside it under (x, y), can still scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float lx = x - view.getLeft() + view.getScrollX();
            float ly = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getTop() < 0) {
                    return true; // e.g. a collapsed app bar
                }
                if (child.getVisibility() == VISIBLE && lx >= child.getLeft() && lx < child.getRight()
                        && ly >= child.getTop() && ly < child.getBottom() && canScrollUp(child, lx, ly)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canLoadMoreNow() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null;
    }

    private void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mNoMoreData = false;
        mHeader.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mLoading || mRefreshing || !canLoadMoreNow()) {
            return;
        }
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    /** Starts a refresh on the next main-loop turn, so a listener set right after this call is the one called. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || !mEnableRefresh) {
            return false;
        }
        mHandler.post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** The list keeps its scroll position after a load either way; nothing to change here. */
    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    /** No bounce is drawn by this container either way. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        mFooter.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }
}
