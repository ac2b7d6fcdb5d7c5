package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Result sink for loadModuleFeeds. Failure comes through onModuleLoaded with isTaskSuccess false.
 */
public interface FeedsModuleCallback extends OperationDelegate {

    public void onModuleStart();

    public void onModuleLoaded(boolean isTaskSuccess, int resultCode);
}
