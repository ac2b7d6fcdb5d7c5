/*
 * Response to the update check that turns its JSON data into an UpdateInfo.
 */
package com.tencent.ibg.ipick.logic.setting.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.setting.module.UpdateInfo;

import org.json.JSONObject;

public class UpdateResponse extends BaseAppResponse{

    private UpdateInfo mUpdateInfo;

    @Override
    protected void parseJsonData(JSONObject jsonData) {
        // A null or empty data object leaves mUpdateInfo null, so callers of getmUpdateInfo must
        // handle null.
        if(jsonData != null && jsonData.length() > 0) {
            mUpdateInfo = new UpdateInfo(jsonData);
        }
    }

    public UpdateInfo getmUpdateInfo() {
        return mUpdateInfo;
    }
}
