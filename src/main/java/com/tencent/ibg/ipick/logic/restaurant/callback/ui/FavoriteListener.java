package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to toggleFavorite. It reports both favorite and like changes.
 */
public interface FavoriteListener extends BaseRequestListener {
	public void onFavoriteChanged(boolean isChanged);
	public void onLikeChanged(boolean isChanged);
}
