/*
 * Switches the fragment to the city key captured at construction, whichever dialog button was
 * pressed, because the which argument is ignored.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.content.DialogInterface;

class HomeEntryDialogListener implements DialogInterface.OnClickListener {
    final String key;
    final HomeEntryLazyFragment fragment;

    HomeEntryDialogListener(HomeEntryLazyFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.switchCity(key);
    }
}
