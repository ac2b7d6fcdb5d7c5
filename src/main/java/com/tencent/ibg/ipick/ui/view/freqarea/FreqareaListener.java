/*
 * Callback from FreqareaSettingPopupDialog for a chosen entry, with its joined area ids, or for
 * the add row.
 */
package com.tencent.ibg.ipick.ui.view.freqarea;

public interface FreqareaListener {
    public void onSelected(String selectedItem,String areaIds);
	public void onAddClicked();
}
