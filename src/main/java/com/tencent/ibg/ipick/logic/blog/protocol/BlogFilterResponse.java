/*
 * Parses a reply with a "timestamp" and a "list" array, appending one BlogFilter per element to
 * mFilterList. parseJsonData handles a JSON object directly. parseCacheJsonData takes a stored
 * string, skips it when it is empty, and turns it into an object before passing it to the same
 * method.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogFilterResponse extends BaseAppResponse{
    protected List<BlogFilter> mFilterList = new ArrayList<BlogFilter>();
    protected long mTimeStamp;
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        setmTimeStamp(JsonUtil.getLong(jsonObject, "timestamp"));
        JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "list");
        // When the array lookup yields null, only the timestamp is set and the filter list stays
        // as it was.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = JsonUtil.getJSONObject(jsonArray, i);
                BlogFilter filter = new BlogFilter(object);
                mFilterList.add(filter);
            }
        }
    }

    public void parseCacheJsonData(String jsonData) {
        if (!StringUtil.isEmpty(jsonData)) {
            try {
                JSONObject object = new JSONObject(jsonData);
                parseJsonData(object);
            } catch (JSONException e) {
                // Parse errors are only logged, so a fresh instance shows an empty list and a zero
                // timestamp rather than an exception.
                e.printStackTrace();
            }
        }
    }

    public List<BlogFilter> getmFilterList() {
        return mFilterList;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }
}
