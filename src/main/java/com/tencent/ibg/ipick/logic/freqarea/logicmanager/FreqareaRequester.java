/*
 * Entry points for loading and saving the frequent-area selection, each reporting back to a
 * FreqareaCallback.
 */
package com.tencent.ibg.ipick.logic.freqarea.logicmanager;

public interface FreqareaRequester {
    public void getFreqarea(FreqareaCallback inFreqareaCallback);
    public void setFreqarea(String inAreaIds, FreqareaCallback freqareaCallback);
}
