/*
 * Runnable queued through RunnableTable that, when run, empties the given ImageCache through
 * clearAllRecords.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnable;

class ClearAllTask extends ExecutorServiceRunnable {

	final ImageCache imageCache;

	ClearAllTask(ImageCache imageCache) {
		super();
		this.imageCache = imageCache;
	}

	@Override
	public void run() {
		imageCache.clearAllRecords();
	}

}
