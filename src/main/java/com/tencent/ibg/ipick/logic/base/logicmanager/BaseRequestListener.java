package com.tencent.ibg.ipick.logic.base.logicmanager;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Marker for request callbacks. It adds nothing to OperationDelegate.
 */
public interface BaseRequestListener extends OperationDelegate {
}
