/*
 * Callback contract through which a list adapter asks for more data or a refresh and reports when
 * its refreshing or loading state changes.
 */
package com.tencent.ibg.ipick.ui.activity.base;

public interface AdapterStateListener {
    public void onLoadMore();

    public void onRefresh();

    public void onRefreshStateChanged(boolean isRefreshing);

    public void onLoadStateChanged(boolean isLoading);
}
