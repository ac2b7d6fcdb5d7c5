/*
 * Click handler that starts CreatePartyActivity from PartyListActivity and replaces the default
 * screen transition with two animation resources.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.content.Intent;
import android.view.View;

class PartyListCreateClickListener implements View.OnClickListener {

    final PartyListActivity activity;

    PartyListCreateClickListener(PartyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), CreatePartyActivity.class);
        this.activity.startActivity(intent);
        // Must follow startActivity directly for the custom transition to apply to this launch.
        this.activity.overridePendingTransition(2130968579, 2130968602);
    }
}
