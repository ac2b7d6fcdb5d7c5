/*
 * Callback passed to loadLandmarkFilters with an area id; it receives the landmark filter list or,
 * on failure, an error message.
 */
package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchLandmarkFilter;

import java.util.ArrayList;

public interface LandmarkFilterListener extends BaseRequestListener {

    public void setLandmarkFilters(ArrayList<SearchLandmarkFilter> searchLandmarkFilterList);

    public void onFailure(String errorMsg);

}
