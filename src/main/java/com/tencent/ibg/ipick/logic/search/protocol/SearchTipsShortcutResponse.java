/*
 * Parses suggestion shortcuts by wrapping each element of the list array in a SearchTipsShortcut,
 * keeping array order. The result is exposed as a list of SearchTips.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.search.module.SearchTips;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsShortcut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取搜索词建议快捷项的响应类
 */
public class SearchTipsShortcutResponse extends BaseAppResponse {
    protected List<SearchTips> mSearchTipsList = new ArrayList<SearchTips>();

    @Override
    protected void parseJsonData(JSONObject jsonData) {
        JSONArray listArray = JsonUtil.getJSONArray(jsonData, "list");
        // A missing list leaves the list empty. Items are appended, so a second parse would add to
        // the earlier ones.
        if (listArray != null) {
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject jsonObject = JsonUtil.getJSONObject(listArray, i);
                SearchTipsShortcut ssTips = new SearchTipsShortcut(jsonObject);
                mSearchTipsList.add(ssTips);
            }
        }
    }

    public List<SearchTips> getmSearchTipsList() {
        return mSearchTipsList;
    }
}
