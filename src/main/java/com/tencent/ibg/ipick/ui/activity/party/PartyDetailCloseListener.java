/*
 * Click handler that closes PartyDetailActivity by calling finish() on it each time its view is
 * tapped.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.view.View;

class PartyDetailCloseListener implements View.OnClickListener {

    final PartyDetailActivity activity;

    PartyDetailCloseListener(PartyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
