/*
 * Contract for storing responses and loading them back by class. The overloads narrow the lookup
 * with a file-existence flag and an explicit city and language.
 */
package com.tencent.ibg.ipick.logic.config.service;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

public interface ResponseCacheManager {
	void saveResponse(final BaseAppResponse response);

	<T extends BaseAppResponse> T getResponse(final Class<T> responseClazz);

	<T extends BaseAppResponse> T getResponse(final Class<T> responseClazz, boolean needFileExistence);

	<T extends BaseAppResponse> T getResponse(final Class<T> responseClazz, boolean needFileExistence,
			String city, String language);
}
