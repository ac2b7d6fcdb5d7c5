package com.tencent.ibg.uilibrary.pulllistview;

import android.view.View;

/**
 * Told when a list is pulled (or set refreshing) from its start or its end.
 */
public interface PullToRefreshListener<V extends View> {

    public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
