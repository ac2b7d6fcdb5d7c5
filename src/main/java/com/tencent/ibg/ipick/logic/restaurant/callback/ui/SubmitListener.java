package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to toggleThumbUp. onThumbUpChanged pairs the new thumb-up state with an int error code;
 * onThumbUpFailed gets the state that was requested.
 */
public interface SubmitListener extends BaseRequestListener {
	public void onThumbUpChanged(boolean thumbUp, int errorCode);
	public void onThumbUpFailed(boolean thumbUp);
}
