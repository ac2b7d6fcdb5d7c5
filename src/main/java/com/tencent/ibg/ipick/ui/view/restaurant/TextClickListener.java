/*
 * Holds a RestaurantInfoConfigTextView reference and answers clicks with an empty handler, so a
 * click has no effect.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

class TextClickListener implements View.OnClickListener {
    final RestaurantInfoConfigTextView view;

    TextClickListener(RestaurantInfoConfigTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
