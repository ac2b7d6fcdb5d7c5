package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Passed to searchByKeywords; keywords come back as one String, not a list.
 */
public interface KeywordSearchListener extends BaseRequestListener{

    public void onKeywordsLoaded(String keywords);

    public void onSearchCancelled();
}
