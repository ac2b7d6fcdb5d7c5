/*
 * Parses a report category list from JSON, either from a server reply through parseJsonData or
 * from a cached string through parseCacheJsonData. The timestamp is read first. Then each readable
 * object in the list array becomes a ReportCategoryInfo in array order.
 */
package com.tencent.ibg.ipick.logic.report.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.commonlogic.exception.ProtocolException;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.report.database.module.ReportCategoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCategoryResponse extends BaseAppResponse {

    protected List<ReportCategoryInfo> mReportCategoryInfoList;
    private long mTimeStamp;

    @Override
    protected void parseJsonData(JSONObject json) {
        // 解析返回包
        if (json != null) {
            // Set whenever json is non-null, even if the list array turns out to be absent.
            setmTimeStamp(JsonUtil.getLong(json, "timestamp"));
            JSONArray jsonArray = JsonUtil.getJSONArray(json, "list");
            // With no list array, the previous list is kept, which is null on a new object.
            if (jsonArray != null) {
                // A fresh list is made on each parse, so parsing twice replaces the earlier
                // entries instead of appending to them.
                mReportCategoryInfoList = new ArrayList<ReportCategoryInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject productItem = JsonUtil.getJSONObject(jsonArray,
                            i);
                    // Entries for which JsonUtil returns null are skipped, so the list can be
                    // shorter than the array.
                    if (productItem != null) {
                        ReportCategoryInfo reportCategoryInfo = new ReportCategoryInfo(
                                productItem);
                        mReportCategoryInfoList.add(reportCategoryInfo);
                    }
                }
            }
        }
    }

    /**
     * The caller gets no signal on failure: a malformed cache string or a ProtocolException is
     * printed and swallowed, and the fields keep whatever was set before the failure.
     */
    public void parseCacheJsonData(String cache) {
        try {
            this.parseJsonData(new JSONObject(cache));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
    }

    public List<ReportCategoryInfo> getmReportCategoryInfoList() {
        return mReportCategoryInfoList;
    }

    public void setmReportCategoryInfoList(
            List<ReportCategoryInfo> mReportCategoryInfoList) {
        this.mReportCategoryInfoList = mReportCategoryInfoList;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }
}
