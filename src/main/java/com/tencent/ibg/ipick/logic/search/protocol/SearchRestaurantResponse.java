/*
 * Parses a paged search response into one mixed result list plus two header values. parseJsonData
 * first reads the title appendix and the optional area group, then passes the same data to the
 * base page-list parsing. parseJsonArray turns each array element into a model object chosen by
 * its item_data_type. Restaurant summaries, banner areas, buttons and sections all share one
 * List<Object>, so callers of getmResultList must check each element's runtime type.
 */
package com.tencent.ibg.ipick.logic.search.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.banner.database.module.BannerArea;
import com.tencent.ibg.ipick.logic.base.protocol.BasePageListResponse;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.module.SearchResultButton;
import com.tencent.ibg.ipick.logic.search.module.SearchResultSection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取搜索结果列表的响应类
 */
public class SearchRestaurantResponse extends BasePageListResponse {

    /**
     * Values of item_data_type: parseJsonArray maps 1 to RestaurantSummary, 2 to BannerArea, 3 to
     * SearchResultButton and 4 to SearchResultSection.
     */
    public static final int ITEMTYPE_REST_SUMMARY = 1;
    public static final int ITEMTYPE_BANNER = 2;
    public static final int ITEMTYPE_BUTTON = 3;
    public static final int ITEMTYPE_SECTION = 4;

    /**
     * Stays null unless the response carries a non-null area_info object.
     */
    protected AreaGroup mFreqAreaTitleInfo;
    protected List<Object> mResultList = new ArrayList<>();

    /**
     * Defaults to empty text when titleappendix is absent.
     */
    protected String mTitleAppendix = "";

    @Override
    protected void parseJsonData(JSONObject jsonData) {
        setmTitleAppendix(JsonUtil.getString(jsonData, "titleappendix", ""));
        if (jsonData.has("area_info") && !jsonData.isNull("area_info")) {
            JSONObject jsonObject = JsonUtil.getJSONObject(jsonData, "area_info");
            mFreqAreaTitleInfo = new AreaGroup(jsonObject);
        }
        // Called last, so the title appendix and area group are already set when the base parsing
        // runs.
        super.parseJsonData(jsonData);
    }

    @Override
    protected void parseJsonArray(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, i);
            if (jsonObject != null) {
                int itemType = JsonUtil.getInt(jsonObject, "item_data_type");
                // Null elements and elements of any other type are dropped without error. Accepted
                // elements are appended in array order, and nothing here clears the list first.
                switch (itemType) {
                    case ITEMTYPE_REST_SUMMARY:
                        RestaurantSummary restSummary = new RestaurantSummary(jsonObject);
                        mResultList.add(restSummary);
                        break;
                    case ITEMTYPE_BANNER:
                        BannerArea resultBanner = new BannerArea(jsonObject);
                        mResultList.add(resultBanner);
                        break;
                    case ITEMTYPE_BUTTON:
                        SearchResultButton resultButton = new SearchResultButton(jsonObject);
                        mResultList.add(resultButton);
                        break;
                    case ITEMTYPE_SECTION:
                        SearchResultSection resultSection = new SearchResultSection(jsonObject);
                        mResultList.add(resultSection);
                        break;
                }
            }
        }
    }

    public AreaGroup getmFreqAreaTitleInfo() {
        return mFreqAreaTitleInfo;
    }

    public List<Object> getmResultList() {
        return mResultList;
    }

    public String getmTitleAppendix() {
        return mTitleAppendix;
    }

    public void setmTitleAppendix(String mTitleAppendix) {
        this.mTitleAppendix = mTitleAppendix;
    }
}
