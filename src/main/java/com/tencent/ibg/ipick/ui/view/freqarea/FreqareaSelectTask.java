/*
 * Deferred selection report posted by FreqareaSettingPopupDialog after a row click. When it runs,
 * it reads the clicked AreaCollection from the dialog's items and passes its name and joined area
 * ids to the listener.
 */
package com.tencent.ibg.ipick.ui.view.freqarea;

import com.tencent.ibg.ipick.util.ModuleUtils;

class FreqareaSelectTask implements Runnable {
    final FreqareaSettingPopupDialog dialog;
    final int position;

    FreqareaSelectTask(FreqareaSettingPopupDialog dialog,int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not at click time, so a listener cleared during
        // the delay receives nothing.
        if (dialog.listener != null) {
            String areaIds = ModuleUtils.joinFreqAreaIds(dialog.items.get(position).getItems());
            dialog.listener.onSelected(dialog.items.get(position).getName(),areaIds);
        }
    }
}
