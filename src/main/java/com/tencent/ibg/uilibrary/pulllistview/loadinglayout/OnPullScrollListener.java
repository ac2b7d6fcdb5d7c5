package com.tencent.ibg.uilibrary.pulllistview.loadinglayout;

/**
 * Told how far a pull-to-refresh view is pulled: negative while pulled from the start, positive
 * from the end, 0 when it is back at rest.
 */
public interface OnPullScrollListener {

    public void onPullScroll(int move);
}
