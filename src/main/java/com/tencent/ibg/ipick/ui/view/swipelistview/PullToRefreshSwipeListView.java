package com.tencent.ibg.ipick.ui.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshAdapterViewBase;

/**
 * A SwipeListView (android.R.id.list), its first row an empty header, with pull-to-refresh and load-more.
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
        // position 0 is an empty header row: the lists' click handlers take position - 1
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }
}
