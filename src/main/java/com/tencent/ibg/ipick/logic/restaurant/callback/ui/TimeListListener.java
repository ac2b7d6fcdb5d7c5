package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;

/**
 * Given to loadFeedsByTime. onTimeListLoaded passes back the param with a size and a success flag.
 */
public interface TimeListListener extends BaseRequestListener {
	public void onTimeListLoaded(int size, TimeListParam timeListParam, boolean success);
	public void onTimeListError();
}
