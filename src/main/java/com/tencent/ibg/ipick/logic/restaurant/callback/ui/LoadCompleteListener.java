package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to loadReviews. Failure comes through onLoadFailed; onLoadComplete gets whether more
 * pages follow.
 */
public interface LoadCompleteListener extends BaseRequestListener {
    public void onLoadFailed();
    public void onLoadComplete(boolean hasMore);
}
