/*
 * Dialog button handler that flags the fragment to refresh on resume and then opens the system
 * location settings screen.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final NearByEntryLazyFragment fragment;

    LocationSettingsClickListener(NearByEntryLazyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Set before leaving for settings, so the flag is already in place when the fragment
        // resumes.
        fragment.needRefreshOnResume = true;
        Intent gpsOptionsIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result from the host activity, with request code 13.
        fragment.getActivity().startActivityForResult(gpsOptionsIntent, 13);
    }
}
