/*
 * OK button of the region-changed dialog: it dismisses the dialog and opens the region chooser
 * screen through MainActivity.
 */
package com.tencent.ibg.ipick.ui.activity;

import android.content.DialogInterface;

class RegionDialogClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	RegionDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openRegionChooser();
	}

}
