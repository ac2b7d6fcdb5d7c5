/*
 * Listener for loadSortInfos, told when the sort list loads or fails.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface ActionCallback extends BaseRequestListener{
    void onSortInfoLoaded();
    void onSortInfoFailed();
}
