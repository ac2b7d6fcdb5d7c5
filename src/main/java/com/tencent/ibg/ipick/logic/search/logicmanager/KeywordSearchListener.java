package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Passed to searchByKeywords; onTipsLoaded fires once the tips are stored, onTipsFailed gets the
 * error message.
 */
public interface KeywordSearchListener extends BaseRequestListener{

    public void onTipsFailed(String errorMsg);

    public void onTipsLoaded();
}
