package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

/**
 * Listener that receives a new tab title.
 */
public interface TabTitleListener {
    /**
     * Listener method called with the new tab title.
     */
    public void onTabTitleChanged(String title);
}
