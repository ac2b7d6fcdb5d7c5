/*
 * Runnable that finishes the adapter's context as an Activity; finishWithChosenResult posts it
 * only after checking that cast holds.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.app.Activity;

/**
 * 退出Activity任务
 */
class FinishActivityTask implements Runnable {

    // Adapter实例
    final SearchRestaurantAdapter adapter;

    FinishActivityTask(SearchRestaurantAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run () {
        ((Activity) adapter.context).finish();
    }
}
