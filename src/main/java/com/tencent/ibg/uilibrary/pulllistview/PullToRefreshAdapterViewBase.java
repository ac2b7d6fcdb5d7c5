/*
 * Both constructors make this class the list's scroll listener, and setOnScrollListener only
 * stores a second listener that each scroll callback is passed on to, so callers never replace the
 * hook that drives loading more. The two readiness checks tell PullToRefreshBase whether a drag
 * may start at the top or at the bottom.
 */
package com.tencent.ibg.uilibrary.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh for list-like views: pulls start at the first or last row, and while
 * setHasMore(true) holds, scrolling to the last row loads more.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener onScrollListener;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        getRefreshableView().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Calling setOnScrollListener on the list itself instead would detach this class and stop
     * loading more.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 15, visible 5 and total 20, 15 + 5 >= 20 starts loading more;
        // startLoadingMore does nothing unless the state is RESET, so later scroll events while
        // loading start nothing new. A total of 0 never triggers.
        if (hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadingMore();
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        // An empty list, or one not yet laid out, counts as ready at either end.
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        // The first row must be at position 0 and its top at or below the top padding, so it is
        // fully shown.
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        if (view.getCount() == 0 || view.getChildCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        // The last row must be the final adapter position and end above the bottom padding.
        return view.getLastVisiblePosition() == view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
