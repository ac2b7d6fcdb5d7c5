/*
 * Response type for feedback whose parseJsonData reads nothing from the JSON body.
 */
package com.tencent.ibg.ipick.logic.report.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class FeedBackResponse extends BaseAppResponse {

    public FeedBackResponse() {
		super();
	}

	@Override
	protected void parseJsonData(JSONObject json) {
	}

}
