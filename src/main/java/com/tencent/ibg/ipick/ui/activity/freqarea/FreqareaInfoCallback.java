/*
 * Lets a context receive the area group of a finished frequent-area load.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;

public interface FreqareaInfoCallback
{
    void onFreqareaInfo(AreaGroup group);
}
