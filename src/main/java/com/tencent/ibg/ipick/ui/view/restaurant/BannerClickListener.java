/*
 * Runs the banner config's JSON action through ActionProcessor when the banner view it was built
 * for is clicked.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class BannerClickListener implements View.OnClickListener {
    final RestaurantInfoConfigBannerView view;

    BannerClickListener(RestaurantInfoConfigBannerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // bannerConfig is read at click time, so a click before any config is set does nothing.
        if(this.view.bannerConfig != null) {
            ActionProcessor.executeJsonAction(this.view.getContext(), this.view.bannerConfig.getmAction());
        }

    }
}
