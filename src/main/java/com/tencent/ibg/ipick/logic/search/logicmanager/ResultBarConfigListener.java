package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig;

/**
 * Passed to loadResultBarConfig to receive the loaded result bar configuration.
 */
public interface ResultBarConfigListener extends BaseRequestListener {

    public void onResultBarConfigLoaded(SearchResultBarConfig searchResultBarConfig);
}
