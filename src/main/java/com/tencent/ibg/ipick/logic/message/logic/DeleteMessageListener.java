/*
 * Delete callbacks: success after the local update, and request-done only when the request fails.
 */
package com.tencent.ibg.ipick.logic.message.logic;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

public interface DeleteMessageListener extends OperationDelegate{
    void onDeleteSuccess();
    void onDeleteRequestDone();
}
