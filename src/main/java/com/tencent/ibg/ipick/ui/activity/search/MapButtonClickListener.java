/*
 * Opens directions from the restaurant map screen when the map button is tapped.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.view.View;

class MapButtonClickListener implements View.OnClickListener {

    final RestLocMapActivity activity;

    MapButtonClickListener(RestLocMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openDirections();
    }
}
