package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to clearBrowseHistory. onShow and onHide carry no arguments.
 */
public interface VisibilityListener extends BaseRequestListener {
    public void onShow();
    public void onHide();
}
