/*
 * Executes the button config's JSON action through ActionProcessor on every click of the button
 * view.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class ButtonClickListener implements View.OnClickListener {
    final RestaurantInfoConfigButtonView view;

    ButtonClickListener(RestaurantInfoConfigButtonView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // buttonConfig is read at click time and must be set before the first click.
        ActionProcessor.executeJsonAction(this.view.getContext(), this.view.buttonConfig.getmAction());
    }
}
