/*
 * Handles the confirm click: it disables the pressed view, stores the dialog's input text as the
 * contract, queues a task that picks the interval by network type, and finishes the dialog.
 */
package com.tencent.feedback.confirm;

import android.view.View;

import com.tencent.feedback.common.Logger;
import com.tencent.feedback.core.TaskExecutor;

final class ConfirmClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	ConfirmClickListener(ConfirmDialog activity) {
		this.dialog = activity;
	}

	@Override
	public final void onClick(View view) {
		// set next clicable
		if(view != null) {
			// Disabling the view keeps a second tap from repeating the work before the dialog
			// closes.
			view.setClickable(false);
		}
		
		// set contract
		if(dialog.content != null) {
			Logger.info("set contract to default");
			ContractManager.setContract(dialog.content.getInputText());
		}
		
		// set interval
		TaskExecutor.getInstance().execute(new ContractResetTask(this));
		
		dialog.finish();
	}

}
