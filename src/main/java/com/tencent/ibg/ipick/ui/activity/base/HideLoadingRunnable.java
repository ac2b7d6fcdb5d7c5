/*
 * Runnable that sets the given lazy-load fragment's content layout to GONE when it runs.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final BaseLazyLoadFragment fragment;

    HideLoadingRunnable(BaseLazyLoadFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.contentLayout.setVisibility(View.GONE);
    }
}
