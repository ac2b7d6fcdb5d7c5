package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to loadReviewsByTime. The outcome is the boolean passed to onRefreshEnd.
 */
public interface RefreshListener extends BaseRequestListener {
    public void onRefreshStart();
    public void onRefreshEnd(boolean success);
}
