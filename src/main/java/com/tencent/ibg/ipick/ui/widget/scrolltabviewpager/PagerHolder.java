package com.tencent.ibg.ipick.ui.widget.scrolltabviewpager;

/**
 * Lets code that has only the holder reach its ScrollTabPagerView.
 */
public interface PagerHolder {

    /**
     * Gets the ScrollTabPagerView of the holder object.
     */
    public ScrollTabPagerView getPagerView();
}
