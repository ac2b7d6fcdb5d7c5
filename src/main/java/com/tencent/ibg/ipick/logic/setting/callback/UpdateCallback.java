/*
 * Delegate told through onUpdateFinished once a version check request succeeds.
 */
package com.tencent.ibg.ipick.logic.setting.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

public interface UpdateCallback extends OperationDelegate {

    void onUpdateFinished();
}
