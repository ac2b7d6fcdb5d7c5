package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Set through setSearchTipsListener; it reports a chosen keyword or a clear.
 */
public interface SearchTipsListener extends BaseRequestListener{

    public void onKeywordSelected2(String keyword);

    public void onClear();
}
