package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

/**
 * Called during scrolling and page changes, so the same state can be reported many times in a row.
 */
public interface HeaderStateListener {

    /**
     * Called when the header is fully expanded.
     */
    public void onHeaderExpanded();

    /**
     * Called when the header is fully collapsed, and pinned beneath the scrollable tabs.
     */
    public void onHeaderCollapsed();
}
