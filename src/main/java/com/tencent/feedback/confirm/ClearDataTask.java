/*
 * Runs off the UI thread, deletes upload data using the dialog as context, and logs how many
 * records were removed.
 */
package com.tencent.feedback.confirm;

import com.tencent.feedback.common.Logger;
import com.tencent.feedback.upload.UploadDataCleaner;

final class ClearDataTask implements Runnable {

	private ClearDataClickListener listener = null;
	
	ClearDataTask(ClearDataClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// The bounds are -1 and Long.MAX_VALUE, the widest upper limit a long allows.
		Logger.debug("clear eup datas num:" + UploadDataCleaner.deleteData(this.listener.dialog, -1L, Long.MAX_VALUE));
	}

}
