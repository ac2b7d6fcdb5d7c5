/*
 * Delegate interface that receives a parsed AreaGroup together with an overwrite flag and two item
 * limits, or an error message on failure.
 */
package com.tencent.ibg.ipick.logic.freqarea.logicmanager;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;

public interface FreqareaLoadListener extends OperationDelegate {
    public void onFreqareaLoaded(AreaGroup areaGroup, boolean forceOverwrite, int limitItems, int limitItemsPerCollection);
    public void onError(String errorMessage);
}
