package com.tencent.ibg.ipick.logic.config.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to ConfigRequest: "list" holds one status object per module type; each is kept as JSON
 * text for ConfigService to parse into a ConfigStatusInfo.
 */
public class ConfigResponse extends BaseAppResponse {

    protected List<String> mConfigStatusInfoJsonList = new ArrayList<String>();

    @Override
    protected void parseJsonData(JSONObject paramJSONObject) {
        JSONArray list = JsonUtil.getJSONArray(paramJSONObject, "list");
        for (int i = 0; i < list.length(); i++) {
            mConfigStatusInfoJsonList.add(JsonUtil.getJSONObject(list, i).toString());
        }
    }

    public List<String> getConfigStatusInfoJsonList() {
        return mConfigStatusInfoJsonList;
    }
}
