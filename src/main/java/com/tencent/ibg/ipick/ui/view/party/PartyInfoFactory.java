/*
 * Supplies the party info item view for a DataView by inflating item_party_info without a parent.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class PartyInfoFactory extends DataView {
    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.item_party_info, null);
    }
}
