package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Passed to clearSearchTips; it reports a failed or a finished clear of the search tips.
 */
public interface SearchTipsListener extends BaseRequestListener{

    public void onClearTipsFailed(String errorMsg);

    public void onClear();
}
