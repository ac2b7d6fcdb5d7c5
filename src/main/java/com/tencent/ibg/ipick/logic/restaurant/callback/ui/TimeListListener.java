package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;

/**
 * Given to loadPictures. onTimeListLoaded passes back the param with the total count and whether
 * more pages follow.
 */
public interface TimeListListener extends BaseRequestListener {
	public void onTimeListLoaded(int totalNum, TimeListParam timeListParam, boolean hasMore);
	public void onTimeListError();
}
