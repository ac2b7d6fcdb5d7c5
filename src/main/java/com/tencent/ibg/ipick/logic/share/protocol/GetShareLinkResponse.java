/*
 * Parses the share-link reply into URL, title, content and icon URL, which ShareManagerImpl passes
 * to onShareLinkReady in that order.
 */
package com.tencent.ibg.ipick.logic.share.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class GetShareLinkResponse extends BaseAppResponse {
    protected String mUrl = null;
    protected String mTitle = null;
    protected String mContent = null;
    protected String mIconUrl = null;

    @Override
    protected void parseJsonData(JSONObject jsonData) {
        // All four fields start null and are set only here; note that the icon URL is read from
        // the key "icon", not "iconurl".
        mUrl = JsonUtil.getString(jsonData, "url");
        mTitle = JsonUtil.getString(jsonData, "title");
        mContent = JsonUtil.getString(jsonData, "content");
        mIconUrl = JsonUtil.getString(jsonData, "icon");
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public String getmContent() {
        return mContent;
    }

}
