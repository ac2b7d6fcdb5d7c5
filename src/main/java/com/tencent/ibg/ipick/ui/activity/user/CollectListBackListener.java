/*
 * Closes the collect-list activity passed to the constructor by calling its finish method on any
 * click.
 */
package com.tencent.ibg.ipick.ui.activity.user;

import android.view.View;

class CollectListBackListener implements View.OnClickListener {

    final UserCollectListActivity activity;

    CollectListBackListener(UserCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
