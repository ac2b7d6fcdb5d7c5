/*
 * Parses a reply holding a "timestamp" and a "list" array, turning each array element into a
 * SortInfo. The same parse runs for a live JSON object through parseJsonData and for a stored JSON
 * string through parseCacheJsonData, which first builds an object from the string. After parsing,
 * the getters return the timestamp and the collected list.
 */
package com.tencent.ibg.ipick.logic.blog.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.blog.database.module.SortInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleSortInfoResponse extends BaseAppResponse{
    protected long mTimestamp;
    /**
     * Each parse appends to this list without clearing it first, so parsing twice into one
     * instance repeats the entries.
     */
    protected List<SortInfo> mSortInfoList = new ArrayList<SortInfo>();
    @Override
    protected void parseJsonData(JSONObject jsonObject) {
        if (jsonObject != null) {
            setmTimestamp(JsonUtil.getLong(jsonObject, "timestamp"));
            JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = JsonUtil.getJSONObject(jsonArray, i);
                SortInfo info = new SortInfo(object);
                mSortInfoList.add(info);
            }
        }
    }

    public void parseCacheJsonData(String cacheJsonData) {
        if (cacheJsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(cacheJsonData);
                parseJsonData(jsonObject);
            } catch (JSONException e) {
                // A malformed string is only logged, so a fresh instance keeps a zero timestamp
                // and an empty list instead of throwing.
                e.printStackTrace();
            }
        }
    }

    public List<SortInfo> getmSortInfoList() {
        return mSortInfoList;
    }

    public long getmTimestamp() {
        return mTimestamp;
    }

    public void setmTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }
}
