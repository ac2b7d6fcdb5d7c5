package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCombo;

/**
 * Passed to loadAdvanceFilter, loadNormalFilter, loadNearbyFilter or loadFreqareaFilter; it
 * receives a whole SearchAdvanceCombo.
 */
public interface AdvanceComboListener extends BaseRequestListener {

    public void setAdvanceCombo(SearchAdvanceCombo advanceCombo);
}
