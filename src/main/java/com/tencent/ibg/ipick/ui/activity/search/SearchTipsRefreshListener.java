package com.tencent.ibg.ipick.ui.activity.search;

/**
 * Listener for a refresh of the search tips; its one method takes no arguments.
 */
public interface SearchTipsRefreshListener {
    public void onRefresh2();
}
