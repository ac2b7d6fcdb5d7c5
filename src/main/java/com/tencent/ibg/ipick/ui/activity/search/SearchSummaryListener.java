package com.tencent.ibg.ipick.ui.activity.search;

/**
 * Implemented by the activity hosting SearchTipsSummaryFragment to receive its action taps.
 */
public interface SearchSummaryListener {
    /**
     * Indicates that an action on the summary fragment was tapped.
     */
    public void onSummaryActionClicked();
}
