/*
 * Handles a click by deleting stored upload data on a new background thread, then finishing the
 * dialog straight away.
 */
package com.tencent.feedback.confirm;

import android.view.View;

final class ClearDataClickListener implements View.OnClickListener {
	
	final ConfirmDialog dialog;
	
	ClearDataClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// clear data
		new Thread(new ClearDataTask(this)).start();
		
		dialog.finish();
	}

}
