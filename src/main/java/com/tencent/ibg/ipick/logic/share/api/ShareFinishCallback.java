/*
 * Listener told the share type and result code after a finish-share request succeeds, or told only
 * that it failed.
 */
package com.tencent.ibg.ipick.logic.share.api;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface ShareFinishCallback extends BaseRequestListener {
    void onShareFinished(String type, int result);

    void onShareFinishFailed();
}
