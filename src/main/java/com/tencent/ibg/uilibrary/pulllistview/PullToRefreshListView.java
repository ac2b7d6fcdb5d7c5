package com.tencent.ibg.uilibrary.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView (android.R.id.list), its first row an empty header, with pull-to-refresh and load-more.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // position 0 is an empty header row: the lists' click handlers take position - 1
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }
}
