package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface TimeSummaryCallback extends BaseRequestListener {
    public void onResult(boolean success, int count);
    /**
     * There is no onStart; progress comes through onProgress and the end through onFinish.
     */
    public void onProgress(int index, int limit,boolean isLoadAll);
    public void onFinish();

}
