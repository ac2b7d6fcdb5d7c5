package com.tencent.ibg.ipick.ui.view.party;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

/**
 * Builds party user rows from the item_party_user layout.
 */
public class PartyUserFactory extends DataView {
    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.item_party_user, null);
    }
}
