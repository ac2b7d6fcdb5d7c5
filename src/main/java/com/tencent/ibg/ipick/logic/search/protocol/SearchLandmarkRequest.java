/*
 * Builds a request that carries the caller's areaidlist string as given.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class SearchLandmarkRequest extends AppRequest {
	public SearchLandmarkRequest(String areaIdList) {	
		addStringValue("areaidlist", areaIdList);
	}
}
