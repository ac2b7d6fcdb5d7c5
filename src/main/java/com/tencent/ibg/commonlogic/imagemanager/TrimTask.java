/*
 * Runnable queued through RunnableTable that, when run, shrinks the given ImageCache through
 * trimToSize.
 */
package com.tencent.ibg.commonlogic.imagemanager;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnable;

class TrimTask extends ExecutorServiceRunnable {

	final ImageCache imageCache;

	TrimTask(ImageCache imageCache) {
		super();
		this.imageCache = imageCache;
	}

	@Override
	public void run() {
		imageCache.trimToSize();
	}

}
