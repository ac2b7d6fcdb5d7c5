/*
 * Hooks that a data loader calls to switch between loading and content, and to report that a
 * refresh has finished.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

public interface EntryCallback {
    void showContent();
    void showLoading();
    void hideLoading();
    void onDataRefreshed();
}
