package com.tencent.ibg.ipick.logic.base.protocol;

import com.tencent.ibg.commonlogic.exception.ProtocolException;
import com.tencent.ibg.commonlogic.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAppResponse extends BaseJSONResponse {

    /**
     * decode a string to json, simply parse json data from the local cache.
     *
     * @param jsonstr json string.
     */
    public void parseJsonDataFromCache(String jsonstr) {
        // Malformed JSON and protocol errors are both only printed. A failed parse returns
        // normally and may leave the fields partly set.
        try {
            JSONObject json = new JSONObject(jsonstr);
            parseJsonData(json);
        } catch (ProtocolException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
