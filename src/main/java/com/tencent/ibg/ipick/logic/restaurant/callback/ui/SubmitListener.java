package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to toggleVisited. onSubmitted pairs a success flag with an int error code.
 */
public interface SubmitListener extends BaseRequestListener {
	public void onSubmitted(boolean success, int errorCode);
	public void onToggled(boolean toggled);
}
