package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Request listener without callbacks of its own.
 */
public interface RestaurantMarkerListener extends BaseRequestListener {
}
