/*
 * Receives the outcome of the two frequent-area operations: a load reports the limit, current
 * location, area filters and selected ids, or an error message; a save reports success or an error
 * message.
 */
package com.tencent.ibg.ipick.logic.freqarea.logicmanager;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAreaFilter;

import java.util.ArrayList;

public interface FreqareaCallback extends OperationDelegate{
    public void onFreqareaLoaded(int inLimitNum, SearchAreaFilter inCurrentLocation, ArrayList<SearchAreaFilter> inAreaFilters, String[] inSelectIdList);
    public void onLoadError(String inErrorMsg);

    public void onSetSuccess();
    public void onSetError(String inErrorMsg);
}
