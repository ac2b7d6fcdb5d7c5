/*
 * Queued by the cache's saveResponse. When the runnable table runs it, it passes its response back
 * to the cache to be written to a file.
 */
package com.tencent.ibg.ipick.logic.config.service;

import com.tencent.ibg.commonlogic.concurrent.ExecutorServiceRunnableDao;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

class PersistTask extends ExecutorServiceRunnableDao {
	final ResponseCacheImpl cache;
	final BaseAppResponse response;
	PersistTask(ResponseCacheImpl cache, BaseAppResponse resp) {
		this.cache=cache;
		response=resp;
	}

	@Override
	public void run() {
		cache.persistResponse(response);
	}
}
