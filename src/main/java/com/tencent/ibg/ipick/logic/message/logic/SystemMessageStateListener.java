/*
 * Read-state callbacks: updated with the stored system summary, or null when none was marked, and
 * done only on request failure.
 */
package com.tencent.ibg.ipick.logic.message.logic;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.message.database.module.SystemMessageSummary;

public interface SystemMessageStateListener extends OperationDelegate {
    void onStateUpdated(SystemMessageSummary summary);
    void onStateUpdateDone();
}
