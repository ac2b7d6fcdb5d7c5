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

    public void loadDiscountList(CouponFilterListener couponFilterListener);

    public void loadAdvanceFilter(AdvanceComboListener advanceComboListener);

    /**
     * 请求搜索结果栏展示列表配置
     * @param resultBarConfigListener
     */
    public void loadResultBarConfig(ResultBarConfigListener resultBarConfigListener);

    /**
     * 请求清空搜索提示语
     * @param searchTipsListener
     */
    public void clearSearchTips(SearchTipsListener searchTipsListener);

    /**
     * Requests the search filter config (SearchFilterRequest); a failure is reported to the
     * listener.
     * @param keywordListener
     */
    public void loadSearchFilter(KeywordListener keywordListener);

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
     * The nearby, normal and freqarea combos are each read separately from getAdvanceCombo.
     */
    public SearchAdvanceCombo getNearbyAdvanceCombo();

    /**
     * Each of these loads sends its own filter request; the response is saved for the getter of
     * the same name.
     */
    public void loadNormalFilter(AdvanceComboListener advanceComboListener);

    public SearchAdvanceCombo getNormalAdvanceCombo();

    public void loadNearbyFilter(AdvanceComboListener advanceComboListener);

    public SearchAdvanceCombo getFreqareaAdvanceCombo();
}
