package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to clearBrowseHistory. onHistoryCleared and onClearFailed carry no arguments.
 */
public interface VisibilityListener extends BaseRequestListener {
    public void onHistoryCleared();
    public void onClearFailed();
}
