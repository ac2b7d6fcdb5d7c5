/*
 * Callbacks for the button-config request: loaded after the manager stores the result, failed on
 * error.
 */
package com.tencent.ibg.ipick.logic.guidance.btnconfig;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface GuidanceBtnConfigListener extends BaseRequestListener {
    void onBtnConfigLoaded();

    void onBtnConfigFailed();
}
