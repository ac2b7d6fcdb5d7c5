package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to loadRestaurantsByTime. The outcome is the boolean passed to onLoadComplete.
 */
public interface LoadCompleteListener extends BaseRequestListener {
    public void onLoadStart();
    public void onLoadComplete(boolean success);
}
