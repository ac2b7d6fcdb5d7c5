package com.tencent.ibg.ipick.logic.user.callbacks;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface TimeSummaryCallback extends BaseRequestListener {
    public void onResult(boolean hasMore, int totalNum);
    /**
     * onProgress comes before onResult with the same total count; a failure comes through
     * onLoadFailed.
     */
    public void onProgress(int totalNum, int defaultViewType,boolean needSwitchView);
    public void onLoadFailed();

}
