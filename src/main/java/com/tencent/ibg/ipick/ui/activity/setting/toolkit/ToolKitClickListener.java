/*
 * Dialog button handler that tells the owning toolkit activity to clear its local cache, whichever
 * button it is attached to, since the which argument is ignored.
 */
package com.tencent.ibg.ipick.ui.activity.setting.toolkit;

import android.content.DialogInterface;

class ToolKitClickListener implements DialogInterface.OnClickListener {

	final ToolKitActivity activity;
    ToolKitClickListener(ToolKitActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearLocalCache();
	}

}
