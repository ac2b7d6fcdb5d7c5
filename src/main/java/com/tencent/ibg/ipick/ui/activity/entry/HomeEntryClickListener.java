/*
 * Routes clicks on three home views to the fragment by view id: advanced search, the tips action
 * and settings. Any other id returns without doing anything.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;

class HomeEntryClickListener implements View.OnClickListener {
    final HomeEntryLazyFragment fragment;

    HomeEntryClickListener(HomeEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tips2: {
                fragment.openAdvancedSearch();
                break;
            }
            case R.id.tv_tips1: {
                // The analytics event is recorded before the fragment handles the tip click.
                AnalyticsEvents.trackHomepageToSearch();
                fragment.onTipsClick();
                break;
            }
            case R.id.homeSettingBtn: {
                fragment.openSettings();
                break;
            }
            default: {
                return;
            }
        }


    }
}
