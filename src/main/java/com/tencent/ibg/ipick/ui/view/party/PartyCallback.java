/*
 * Callback handed a data item together with a source string.
 */
package com.tencent.ibg.ipick.ui.view.party;

import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public interface PartyCallback {
    void onPartySelected(DataViewItem partyObj, String source);
}
