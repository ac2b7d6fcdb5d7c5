/*
 * Response type for the push report; its parseJsonData override reads nothing from the JSON, so no
 * data fields are kept.
 */
package com.tencent.ibg.ipick.logic.push.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class PushReportResponse extends BaseAppResponse
{
    @Override
    protected void parseJsonData(JSONObject jsonObject)
    {

    }
}
