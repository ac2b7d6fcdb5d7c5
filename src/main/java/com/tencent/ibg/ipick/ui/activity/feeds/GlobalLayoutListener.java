/*
 * On each global layout pass of the observed view tree, asks the fragment to recheck whether the
 * keyboard is visible.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BaseFeedsLazyLoadFragment fragment;

    GlobalLayoutListener(BaseFeedsLazyLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.detectKeyboardVisibility();
    }
}
