/*
 * Parses the recommend homepage reply: a "timestamp" value and a "list" array whose elements each
 * become a RecommendHomepageGroup. parseJsonData is the BaseAppResponse hook for a data object.
 * parseCacheJsonData sends a stored JSON string through the same method, so cached and live
 * replies fill the same fields.
 */
package com.tencent.ibg.ipick.logic.recommend.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.commonlogic.exception.ProtocolException;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendHomePageResponse extends BaseAppResponse {

    /**
     * Stays null when the reply has no "list" array; otherwise each parse builds a new list that
     * replaces the earlier one.
     */
    List<RecommendHomepageGroup> mHomePageGroupInfoList;

    private long mTimeStamp;

    @Override
    protected void parseJsonData(JSONObject dataJson) throws ProtocolException {
        setmTimeStamp(JsonUtil.getLong(dataJson, "timestamp"));
        JSONArray jsonArray = JsonUtil.getJSONArray(dataJson, "list");
        if (jsonArray != null) {

            mHomePageGroupInfoList = new ArrayList<RecommendHomepageGroup>();
            for (int i = 0; i < jsonArray.length(); i ++) {
                try {
                    JSONObject listItemJson = jsonArray.getJSONObject(i);
                    // A null element ends parsing early, and the groups added before it stay in
                    // the list.
                    if (listItemJson == null)
                        return;
                    RecommendHomepageGroup pageInfo = new RecommendHomepageGroup(listItemJson);

                    mHomePageGroupInfoList.add(pageInfo);
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
            }

        }
    }

    public List<RecommendHomepageGroup> getmHomePageGroupInfoList() {
        return mHomePageGroupInfoList;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    /**
     * Errors are printed and swallowed; a string that is not valid JSON leaves both fields as they
     * were.
     */
    public void parseCacheJsonData(String strJson) {
        try {
            JSONObject dataJson = new JSONObject(strJson);
            parseJsonData(dataJson);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }catch (ProtocolException ex){
            ex.printStackTrace();
        }

    }

}
