/*
 * Delegate told whether a feedback submission succeeded or failed.
 */
package com.tencent.ibg.ipick.logic.report.manager;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

public interface FeedBackCallback extends OperationDelegate {
	public void onSuccess();
	public void onFailure();
}
