package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to requestRestaurantInfo. onEmpty is reported apart from any page number.
 */
public interface PageChangeListener extends BaseRequestListener {
	public void onPageChanged(int page);
    public void onEmpty();
}
