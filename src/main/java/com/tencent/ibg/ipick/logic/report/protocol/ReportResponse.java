/*
 * Response type for a report whose parseJsonData reads nothing from the JSON body.
 */
package com.tencent.ibg.ipick.logic.report.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class ReportResponse extends BaseAppResponse {

    public ReportResponse() {
		super();
	}

	@Override
	protected void parseJsonData(JSONObject json) {
	}

}
