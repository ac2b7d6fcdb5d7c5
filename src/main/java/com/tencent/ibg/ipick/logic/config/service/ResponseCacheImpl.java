/*
 * Caches server responses by class, city and language, first in an in-memory map and then in SD
 * card files. Saving puts the response in memory and queues a task that writes its JSON to a file
 * named after the same key. Reading checks memory first. It then tries files from most to least
 * specific, falling back to English, and parses the first non-empty one into a new instance of the
 * requested class.
 */
package com.tencent.ibg.ipick.logic.config.service;

import android.text.TextUtils;

import com.tencent.ibg.commonlogic.concurrent.RunnableTable;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.SdCardFileUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseCacheImpl implements ResponseCacheManager {
	/**
	 * A concurrent map, because queued persist tasks and readers can reach it from different
	 * threads.
	 */
	Map<String, BaseAppResponse> memoryCache = new ConcurrentHashMap<String, BaseAppResponse>();

	@Override
	public void saveResponse(final BaseAppResponse response) {
		memoryCache.put(buildCacheKey(response), response);
		final PersistTask persistTask = new PersistTask(this, response);
		RunnableTable.getInstance().add(persistTask);

	}

	@Override
	public <T extends BaseAppResponse> T getResponse(final Class<T> responseClazz) {
		return getResponse(responseClazz, true);
	}

	@Override
	public <T extends BaseAppResponse> T getResponse(final Class<T> responseClazz, boolean needFileExistence) {
		// Fills in the saved city and the current locale tag.
		return getResponse(responseClazz, needFileExistence, LocaleUtils.getSavedCityId(), LocaleUtils.getCurrentLocaleTag());
	}

	@Override
	public <T extends BaseAppResponse> T getResponse(final Class<T> responseClazz, boolean needFileExistence,
			String city, String language) {
		BaseAppResponse response = null;
		String key = buildMemoryKey(responseClazz, city, language);
		if (memoryCache.containsKey(key)) {
			response = memoryCache.get(key);
		} else {
			try {

				String fileName = null;
				String jsonContent = null;
				// For class X, city 2 and language fr, the order tried is X_2_fr, then X_2_en,
				// then X_fr, then X_en. The first step runs only when both city and language are
				// non-empty.
				if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(language)) {
					fileName = String.format("%s_%s_%s", responseClazz.getSimpleName(), city, language);
					jsonContent = SdCardFileUtil.readCachedFile(fileName);
				}
				// When file existence is required, only the exact city-and-language file counts,
				// and there is no fallback. If city or language is empty, this returns null at
				// once.
				if (needFileExistence && TextUtils.isEmpty(jsonContent)) {
					return null;
				} else {
					if (TextUtils.isEmpty(jsonContent) && !TextUtils.isEmpty(city)) {
						fileName = String.format("%s_%s_%s", responseClazz.getSimpleName(), city, "en");
						jsonContent = SdCardFileUtil.readCachedFile(fileName);
					}
					if (TextUtils.isEmpty(jsonContent) && !TextUtils.isEmpty(language)) {

						fileName = String.format("%s_%s", responseClazz.getSimpleName(), language);
						jsonContent = 	SdCardFileUtil.readCachedFile(fileName);
					}
					if (TextUtils.isEmpty(jsonContent)) {
						fileName = String.format("%s_%s", responseClazz.getSimpleName(), "en");
						jsonContent = SdCardFileUtil.readCachedFile(fileName);
					}

				}

				// Null when no file in the chain had content.
				if (TextUtils.isEmpty(jsonContent)) {
					return null;
				}

				// newInstance needs an accessible no-argument constructor. If it fails, the error
				// is printed and null is returned.
				response = responseClazz.newInstance();
				response.parseJsonDataFromCache(jsonContent);
				if (fileName != null && response != null) {
					// The parsed response is stored under the name of the file that supplied it.
					memoryCache.put(fileName, response);
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return (T) response;
	}

	final void persistResponse(final BaseAppResponse response) {
		// Responses with no JSON data, or with empty JSON text, are not written.
		if (response == null || response.getmJSONData() == null || TextUtils.isEmpty(response.getmJSONData().toString())) {
			return;
		}
		String key = buildCacheKey(response);
		SdCardFileUtil sdCardFileUtil = new SdCardFileUtil();
		sdCardFileUtil.writeFileToSdCard(ApplicationHolder.getApplication().getApplicationContext(), key, response.getmJSONData().toString());
	}

	private <T extends BaseAppResponse> String buildCacheKey(T resp) {
		String key = null;
		// With a city, the key is name_city_language, for example X_2_fr. Without one it is
		// name_language, for example X_fr. The response's request must be an AppRequest.
		if(!TextUtils.isEmpty(((AppRequest) resp.getmRequest()).getmRequestCity())){
			key =String.format("%s_%s_%s", resp.getClass().getSimpleName(), ((AppRequest) resp.getmRequest()).getmRequestCity(), ((AppRequest) resp.getmRequest()).getmRequestLanguage());
		}else{
			key = String.format("%s_%s", resp.getClass().getSimpleName(), ((AppRequest) resp.getmRequest()).getmRequestLanguage());	
		}
		return key;

	}

	private <T extends BaseAppResponse> String buildMemoryKey(final Class<T> responseClazz, String city, String language) {
		// Empty parts are left out. City empty with language fr gives X_fr, and both empty gives
		// X.
		return responseClazz.getSimpleName() + (!TextUtils.isEmpty(city) ? ("_" + city) : "") +
		(!TextUtils.isEmpty(language) ? ("_" + language) : "");
	}
	
}
