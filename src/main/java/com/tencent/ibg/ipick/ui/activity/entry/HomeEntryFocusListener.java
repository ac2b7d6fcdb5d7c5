/*
 * Closes the fragment's city popup when the watched view loses focus; gaining focus does nothing.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.view.View;

class HomeEntryFocusListener implements View.OnFocusChangeListener {
    final HomeEntryLazyFragment fragment;

    HomeEntryFocusListener(HomeEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.dismissCityPopup();
        }
    }
}
