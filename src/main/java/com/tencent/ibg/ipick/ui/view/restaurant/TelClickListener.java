/*
 * Opens the telephone view's popup, by calling its showPopup, on every click.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

class TelClickListener implements View.OnClickListener {
    final RestaurantInfoConfigTelView view;

    TelClickListener(RestaurantInfoConfigTelView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.showPopup();
    }
}
