package com.tencent.ibg.ipick.ui.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshAdapterViewBase;

/**
 * A SwipeListView (android.R.id.list) with pull-to-refresh and load-more.
 */
public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeListView listView = new SwipeListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }
}
