package com.tencent.ibg.ipick.logic.search.logicmanager;

import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig;
import com.tencent.ibg.ipick.logic.search.module.SearchTips;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCombo;

import java.util.ArrayList;
import java.util.List;

public interface SearchLogicManager {


    public SearchResultBarConfig getResultBarConfig();

    public SearchAdvanceCombo getAdvanceCombo();

    public List<SearchTips> getSearchTips();

    public void addRecommendChangeListener(CouponFilterListener couponFilterListener);

    public void setAdvanceComboListener(AdvanceComboListener advanceComboListener);

    /**
     * 设置搜索结果栏展示列表listener
     * @param resultBarConfigListener
     */
    public void setResultBarConfigListener(ResultBarConfigListener resultBarConfigListener);

    /**
     * 设置获取tips Listener
     * @param searchTipsListener
     */
    public void setSearchTipsListener(SearchTipsListener searchTipsListener);

    /**
     * Requests the search filter config (SearchFilterRequest); a failure is reported to the
     * listener.
     * @param keywordListener
     */
    public void setKeywordListener(KeywordListener keywordListener);

    /**
     *
     * 获取餐品
     * @param searchCondition
     * @param pageListParam
     * @param pageListListener
     */
    public void searchRestaurants(SearchCondition searchCondition, PageListParam pageListParam, PageListListener pageListListener);


    /**
     * The restaurant is identified through a SearchCondition rather than a separate id.
     */
    public void loadRestaurantDetail(SearchCondition searchCondition, RestaurantDetailListener restaurantDetailListener);

    /**
     * 首页 关键词搜索
     * @param preSearchCondition
     * @param keywordList
     * @param keywordSearchListener
     */
    public void searchByKeywords(SearchCondition preSearchCondition, ArrayList<String> keywordList, KeywordSearchListener keywordSearchListener);

    /**
     * Longitude comes before latitude; both are doubles, so swapping them compiles but searches
     * the wrong place.
     */
    public void searchNearby(String keyword, double longitude, double latitude, PageListParam pageListParam, RestaurantSummaryListener restaurantSummaryListener);

    /**
     * Filters are requested per area id; the results or the failure arrive on the listener.
     */
    public void loadLandmarkFilters(String areaId, LandmarkFilterListener landmarkFilterListener);

    /**
     * The default, selected and temporary combos are each read separately from getAdvanceCombo.
     */
    public SearchAdvanceCombo getDefaultAdvanceCombo();

    /**
     * Pair each add with a matching removeAdvanceComboListener call.
     */
    public void addAdvanceComboListener(AdvanceComboListener advanceComboListener);

    public SearchAdvanceCombo getSelectedAdvanceCombo();

    public void removeAdvanceComboListener(AdvanceComboListener advanceComboListener);

    public SearchAdvanceCombo getTempAdvanceCombo();
}
