/*
 * Parses keyword suggestions by passing the list array to TipsFactory, together with the keyword
 * and tag list read back from the originating SearchTipsRequest.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.SearchTips;
import com.tencent.ibg.ipick.logic.search.module.TipsFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取搜索词建议列表的响应类
 */
public class SearchTipsResponse extends BaseAppResponse {
    protected List<SearchTips> mSearchTipsList = new ArrayList<SearchTips>();

    @Override
    protected void parseJsonData(JSONObject jsonData) {
        JSONArray listArray = JsonUtil.getJSONArray(jsonData, "list");
        // Without a list array, the initial empty list is kept.
        if (listArray != null) {
            String keyword = "";
            ArrayList<String> tagList = null;
            // For any other request type, the factory gets an empty keyword and a null tag list.
            if (this.getmRequest() instanceof SearchTipsRequest) {
                keyword = ((SearchTipsRequest) getmRequest()).getKeyword();
                tagList = ((SearchTipsRequest) getmRequest()).getTagList();
            }
            mSearchTipsList = TipsFactory.createSearchTipsList(listArray, keyword, tagList);
        }
    }

    public List<SearchTips> getmSearchTipsList() {
        return mSearchTipsList;
    }
}
