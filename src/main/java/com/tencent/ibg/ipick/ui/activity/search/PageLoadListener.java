package com.tencent.ibg.ipick.ui.activity.search;

/**
 * Callback for the SearchResultAdapter
 */
public interface PageLoadListener {

    /**
     * Triggered when a page has loaded in. It also gives the total number we know about.
     *
     * @param loadedItemCount Items we loaded until now.
     * @param totalItemCount The total number of items we know about.
     * @param isLoadedFromServer True if the page was loaded, false if loading failed.
     */
    public void onPageLoaded(int loadedItemCount, int totalItemCount, Boolean isLoadedFromServer, String keyword);
}
