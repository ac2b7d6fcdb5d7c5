/*
 * Expands the whole start-up region list when its more button is tapped: refreshes the adapter,
 * lets the list grow to full height, opens each group and hides the button.
 */
package com.tencent.ibg.ipick.ui.activity.setting;

import android.view.View;

class ExpandAllClickListener implements View.OnClickListener {
    final RegionChooseOnAppStartActivity activity;

    ExpandAllClickListener(RegionChooseOnAppStartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.adapter != null) {
            activity.adapter.refreshList();
        }

        activity.adjustListHeight(true);
        // Requires adapter to be set here, since the loop reads its group count without a check.
        for(int index = 0; index < activity.adapter.getGroupCount(); index++){
            activity.regionListView.expandGroup(index);
        }

        activity.moreButton.setVisibility(View.GONE);
    }
}
