package com.tencent.ibg.uilibrary.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.ibg.uilibrary.R;
import com.tencent.ibg.uilibrary.pulllistview.loadinglayout.LoadingLayout;
import com.tencent.ibg.uilibrary.pulllistview.loadinglayout.OnPullScrollListener;

/**
 * Wraps a scrolling view T: pulling it down at its start (or up at its end) past the loading
 * strip's height and letting go tells the PullToRefreshListener, as does setRefreshing. The
 * owner ends the refresh with onRefreshComplete or onRefreshFailed.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** The pull moves the content by the finger distance divided by this. */
    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    /** The end being pulled or refreshed: true for the start, false for the end. */
    private boolean fromStart = true;
    private boolean dragging = false;
    private float initialY;
    private int touchSlop;
    private int loadingHeight;
    protected boolean hasMore = false;
    private PullToRefreshListener<T> refreshListener;
    private OnPullScrollListener pullScrollListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = getResources().getDimensionPixelSize(R.dimen.uilib_pulllistview_loading_height);

        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);

        super.addView(headerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether T shows its first row at the top, so a downward pull starts a refresh. */
    protected abstract boolean isReadyForPullStart();

    /** Whether T shows its last row at the bottom, so an upward pull loads more. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public State getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public void setOnRefreshListener(PullToRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setOnPullScrollListener(OnPullScrollListener listener) {
        this.pullScrollListener = listener;
    }

    /**
     * Whether more rows can be loaded at the end; while true, reaching the last row loads more.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Starts a refresh from the start as if the list had been pulled, and tells the listener.
     * doScroll shows the loading strip.
     */
    public void setRefreshing(boolean doScroll) {
        if (isRefreshing()) {
            return;
        }
        startRefreshing(true, doScroll);
    }

    /** Ends the refresh: the loading strip closes and the state goes back to RESET. */
    public void onRefreshComplete() {
        reset();
    }

    /** Ends a refresh that failed; the list stays as it was. */
    public void onRefreshFailed() {
        reset();
    }

    /** Starts loading more rows from the end, as if the list had been pulled up. */
    protected void startLoadingMore() {
        if (state != State.RESET || mode == Mode.DISABLED) {
            return;
        }
        startRefreshing(false, true);
    }

    private void startRefreshing(boolean start, boolean showLoading) {
        fromStart = start;
        state = State.REFRESHING;
        LoadingLayout loading = start ? headerLayout : footerLayout;
        loading.refreshing();
        setLoadingSize(start, showLoading ? loadingHeight : 0);
        if (refreshListener != null) {
            if (start) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void reset() {
        state = State.RESET;
        dragging = false;
        headerLayout.reset();
        footerLayout.reset();
        setLoadingSize(true, 0);
        setLoadingSize(false, 0);
        if (pullScrollListener != null) {
            pullScrollListener.onPullScroll(0);
        }
    }

    private void setLoadingSize(boolean start, int height) {
        LoadingLayout loading = start ? headerLayout : footerLayout;
        ViewGroup.LayoutParams params = loading.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            loading.setLayoutParams(params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        fromStart = true;
                        dragging = true;
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        fromStart = false;
                        dragging = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    onPull(event.getY() - initialY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == State.RELEASE_TO_REFRESH) {
                        startRefreshing(fromStart, true);
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void onPull(float dy) {
        int distance = Math.round(Math.max(0, fromStart ? dy : -dy) / FRICTION);
        LoadingLayout loading = fromStart ? headerLayout : footerLayout;
        setLoadingSize(fromStart, distance);
        if (distance >= loadingHeight) {
            state = State.RELEASE_TO_REFRESH;
            loading.releaseToRefresh();
        } else {
            state = State.PULL_TO_REFRESH;
            loading.pullToRefresh();
        }
        if (pullScrollListener != null) {
            pullScrollListener.onPullScroll(fromStart ? -distance : distance);
        }
    }
}
