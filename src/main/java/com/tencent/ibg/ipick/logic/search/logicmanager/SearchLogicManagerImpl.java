/*
 * Routes restaurant, nearby, keyword-tip, filter, landmark, discount and result-bar requests from
 * search screens to the request machinery inherited from BaseLogicManager, and turns each success
 * or error into a call on the listener passed with the request. handleSuccess picks a handler by
 * the response's type, and handleError picks a listener call by the type of the request that
 * failed. Restaurant lists are written to the local restaurant summary store before listeners see
 * them, and the latest tips list is kept in a field for getSearchTips. Five filter and result-bar
 * configurations are saved through the config helper and read back by the combo and result-bar
 * getters. When the config service reports one of them as outdated, it is reloaded with no
 * listener, and getTimestamp reports the timestamp of what is currently held.
 */
package com.tencent.ibg.ipick.logic.search.logicmanager;

import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.config.service.ModuleConfigListener;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.LocationUtil;
import com.tencent.ibg.ipick.util.SettingsStore;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig;
import com.tencent.ibg.ipick.logic.search.module.SearchResultBarConfig.SearchResultBarUIConfig;
import com.tencent.ibg.ipick.logic.search.module.SearchTips;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCombo;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.logic.search.protocol.SearchAdvanceFilterRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchAdvanceFilterResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchByLBSRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchByLBSResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchFilterRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchFreqareaFilterRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchFreqareaFilterResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchLandmarkRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchLandmarkResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchNearbyFilterRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchNearbyFilterResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchNormalFilterRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchNormalFilterResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchRestaurantDetailRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchRestaurantDetailResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchRestaurantRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchRestaurantResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchResultBarConfigRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchResultBarConfigResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchTipsClearRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchTipsClearResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchTipsRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchTipsResponse;
import com.tencent.ibg.ipick.logic.search.protocol.SearchTipsShortcutRequest;
import com.tencent.ibg.ipick.logic.search.protocol.SearchTipsShortcutResponse;
import com.tencent.ibg.ipick.logic.user.protocol.DisCountListRequest;
import com.tencent.ibg.ipick.logic.user.protocol.DisCountListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts both as the search service for callers and as a ModuleConfigListener, so the instance that
 * sends filter requests also answers the config service's timestamp queries and update notices.
 */
public class SearchLogicManagerImpl extends BaseLogicManager implements ModuleConfigListener,
        SearchLogicManager {
    private String sortType = "";
    /**
     * Latest tips list from a tips or tips-shortcut response; it stays null until the first such
     * response arrives, and each later response replaces it whole.
     */
    protected List<SearchTips> searchTips;

    public SearchLogicManagerImpl() {
        super();
        // Registers for the five config names that onStatusChanged and getTimestamp recognise; a
        // name added here also needs a branch in both methods, or its update notices are ignored
        // and its timestamp reads as 0.
        LogicManagerProvider.getConfigLogicManager().addListener(
                "advancesearchV2", this);
        LogicManagerProvider.getConfigLogicManager().addListener(
                "searchresult", this);
        LogicManagerProvider.getConfigLogicManager().addListener(
                "nearbyfilterV2", this);
        LogicManagerProvider.getConfigLogicManager().addListener(
                "filterV2", this);
        LogicManagerProvider.getConfigLogicManager().addListener(
                "myzonefilter", this);
    }

    /**
     * 搜索餐厅
     * @param searchCondition  搜索条件
     * @param pageListParam
     * @param pageListListener
     */
    @Override
    public void searchRestaurants(SearchCondition searchCondition, PageListParam pageListParam, PageListListener pageListListener) {
        // applyLocation writes into the caller's condition object itself, so the coordinates stay
        // set on that object after this call returns.
        searchCondition = applyLocation(searchCondition);

        SearchRestaurantRequest searchRestaurantRequest = new SearchRestaurantRequest(pageListParam,
                searchCondition);

        sortType = searchCondition.getmSort();
        Intent intent = new Intent();
        // The page parameter travels with the request in the Intent under INTENT_OBJECT, together
        // with the shared restaurant-list cache key.
        intent.putExtra("INTENT_OBJECT", pageListParam);
        sendRequestWithIntent(searchRestaurantRequest,
                pageListListener,
                CacheKeys.searchRestaurantListKey(),
                intent);
    }

    @Override
    public void searchNearby(String orderBy, double longtitude, double latitude, PageListParam param, RestaurantSummaryListener restaurantSummaryListener) {
        // SearchByLBSRequest takes latitude before longitude, the reverse of this method's
        // parameter order, so the two arguments are swapped when passed on; keep that order when
        // editing either side.
        SearchByLBSRequest searchByLBSRequest = new SearchByLBSRequest(param, orderBy, latitude, longtitude);
        Intent intent = new Intent();
        intent.putExtra("INTENT_OBJECT", param);
        // Nearby results use the same restaurant-list cache key as searchRestaurants, and their
        // items are saved to the summary store in handleLbsResponse before the listener runs.
        sendRequestWithIntent(searchByLBSRequest,
                restaurantSummaryListener,
                CacheKeys.searchRestaurantListKey(),
                intent);
    }

    /**
     * 设置当前的地址
     * @param searchCondition
     * @return
     */
    private SearchCondition applyLocation(SearchCondition searchCondition) {
        // Uses the best fix LocationUtil can give; with no fix, both coordinates are set to
        // SearchCondition.DEFAULT_LBS_VALUE, so values left on the condition by an earlier search
        // are always overwritten.
        Location location = LocationUtil.getBestLocation();
        if (location != null) {
            searchCondition.setmLatitude(location.getLatitude());
            searchCondition.setmLongitude(location.getLongitude());
        } else {
            searchCondition.setmLatitude(SearchCondition.DEFAULT_LBS_VALUE);
            searchCondition.setmLongitude(SearchCondition.DEFAULT_LBS_VALUE);
        }
        return searchCondition;
    }

    /**
     * 请求餐厅搜索结果详情
     * @param restaurantCondition
     * @param restaurantDetailListener
     */
    @Override
    public void loadRestaurantDetail(SearchCondition restaurantCondition, RestaurantDetailListener restaurantDetailListener) {
        // On success the detail is first handed to the restaurant logic manager and then to
        // onDetailLoaded; a failure goes to the listener's onError with the response's error
        // message.
        sendRequestWithDelegate(new SearchRestaurantDetailRequest(restaurantCondition), restaurantDetailListener);
    }

    /**
     * 搜索提示语
     * @param searchCondition
     * @param tagList
     * @param keywordSearchListener
     */
    @Override
    public void searchByKeywords(SearchCondition searchCondition, ArrayList<String> tagList, KeywordSearchListener keywordSearchListener) {
        SearchTipsRequest searchTipsRequest = new SearchTipsRequest(searchCondition);
        // The tag list rides on the request apart from the condition; the reply is stored in
        // searchTips, and because onTipsLoaded carries no data, the listener must read the tips
        // back through getSearchTips.
        searchTipsRequest.setTagList(tagList);

        sendRequestWithDelegate(searchTipsRequest, keywordSearchListener);
    }

    /**
     * 请求搜索条件按钮的配置
     * @param resultBarConfigListener
     */
    @Override
    public void loadResultBarConfig(ResultBarConfigListener resultBarConfigListener) {
        // The reply is saved through the config helper before the listener gets it, and that saved
        // copy is what getResultBarConfig and getTimestamp read later.
        sendRequestWithDelegate(new SearchResultBarConfigRequest(), resultBarConfigListener);
    }

    /**
     * 加载高级搜索条件配置
     * @param advanceComboListener
     */
    @Override
    public void loadAdvanceFilter(AdvanceComboListener advanceComboListener) {
        // The reply is saved for getAdvanceCombo; a failed advance-filter request gets only the
        // base class's error handling, since handleError has no branch for it.
        sendRequestWithDelegate(new SearchAdvanceFilterRequest(), advanceComboListener);
    }

    //获取普通搜索的过滤条件
    @Override
    public void loadNormalFilter(AdvanceComboListener advanceComboListener) {
        // This sends the normal-filter request. Its response is saved and read back by
        // getNormalAdvanceCombo.
        sendRequestWithDelegate(new SearchNormalFilterRequest(), advanceComboListener);
    }

    /**
     * 获取附近的过滤条件
     * @param advanceComboListener
     */
    @Override
    public void loadNearbyFilter(AdvanceComboListener advanceComboListener) {
        // This sends the nearby-filter request. Its response is saved and read back by
        // getNearbyAdvanceCombo.
        sendRequestWithDelegate(new SearchNearbyFilterRequest(), advanceComboListener);
    }

    /**
     * 获取我常去的地区的过滤条件
     * @param advanceComboListener
     */
    public void loadFreqareaFilter(AdvanceComboListener advanceComboListener) {
        // Not marked @Override, yet onStatusChanged calls it with a null listener for
        // myzonefilter; the reply is saved and read back by getFreqareaAdvanceCombo.
        sendRequestWithDelegate(new SearchFreqareaFilterRequest(), advanceComboListener);
    }

    /**
     * 加载优惠配置信息
     * @param CouponFilterListener
     */
    @Override
    public void loadDiscountList(CouponFilterListener CouponFilterListener) {
        // Success hands the discount list to setCouponFilters; failure calls clearCouponFilters
        // rather than passing on an error message.
        sendRequestWithDelegate(new DisCountListRequest(), CouponFilterListener);
    }

    /**
     * 加载地标过滤条件
     * @param cityID
     * @param landmarkFilterListener
     */
    @Override
    public void loadLandmarkFilters(String cityID, LandmarkFilterListener landmarkFilterListener) {
        // With a listener, the landmark filters go straight to it; with a null listener,
        // handleLandmarkResponse updates the landmark selection kept in SettingsStore instead.
        sendRequestWithDelegate(new SearchLandmarkRequest(cityID), landmarkFilterListener);
    }

    /**
     * 获取搜索提示语
     * @return
     */
    @Override
    public List<SearchTips> getSearchTips() {
        // Returns whatever list the last tips or tips-shortcut response supplied, or null if
        // neither has arrived yet.
        return searchTips;
    }

    /**
     * 获取高级搜索条件配置
     * @return
     */
    @Override
    public SearchAdvanceCombo getAdvanceCombo() {
        // Reads the last saved advance-filter response from the config helper; if none is saved or
        // it holds no combo, a new SearchAdvanceCombo is returned, so this method never returns
        // null.
        SearchAdvanceFilterResponse searchAdvanceFilterResponse =
                LogicManagerProvider.getConfigHelperLogicManager().getResponse(SearchAdvanceFilterResponse.class);
        if (searchAdvanceFilterResponse != null && searchAdvanceFilterResponse.getmSearchAdvanceCombo() != null) {
            return searchAdvanceFilterResponse.getmSearchAdvanceCombo();
        }
        return new SearchAdvanceCombo();
    }

    /**
     * 获取搜索条件下的筛选按钮（附近）
     * @return
     */
    @Override
    public SearchAdvanceCombo getNearbyAdvanceCombo() {
        // Same lookup as getAdvanceCombo, but for the saved nearby-filter response; the fallback
        // is again a new, never-null SearchAdvanceCombo.
        SearchNearbyFilterResponse searchNearbyFilterResponse =
                LogicManagerProvider.getConfigHelperLogicManager().getResponse(SearchNearbyFilterResponse.class);
        if (searchNearbyFilterResponse != null && searchNearbyFilterResponse.getmSearchAdvanceCombo() != null) {
            return searchNearbyFilterResponse.getmSearchAdvanceCombo();
        }
        return new SearchAdvanceCombo();
    }
    /**
     * 获取筛选按钮（普通）
     * @return
     */
    @Override
    public SearchAdvanceCombo getNormalAdvanceCombo() {
        // Same lookup for the saved normal-filter response, with a new SearchAdvanceCombo when
        // nothing usable is stored.
        SearchNormalFilterResponse searchNormalFilterResponse =
                LogicManagerProvider.getConfigHelperLogicManager().getResponse(SearchNormalFilterResponse.class);
        if (searchNormalFilterResponse != null && searchNormalFilterResponse.getmSearchAdvanceCombo() != null) {
            return searchNormalFilterResponse.getmSearchAdvanceCombo();
        }
        return new SearchAdvanceCombo();
    }

    /**
     * 获取筛选按钮（我常去的）
     * @return
     */
    @Override
    public SearchAdvanceCombo getFreqareaAdvanceCombo() {
        // Same lookup for the saved frequent-area filter response, with a new SearchAdvanceCombo
        // when nothing usable is stored.
        SearchFreqareaFilterResponse searchFreqareaFilterResponse =
                LogicManagerProvider.getConfigHelperLogicManager().getResponse(SearchFreqareaFilterResponse.class);
        if (searchFreqareaFilterResponse != null && searchFreqareaFilterResponse.getmSearchAdvanceCombo() != null) {
            return searchFreqareaFilterResponse.getmSearchAdvanceCombo();
        }
        return new SearchAdvanceCombo();
    }

    /**
     * 请求清空搜索提示语 searchTipsListener
     * @param searchTipsListener
     */
    @Override
    public void clearSearchTips(SearchTipsListener searchTipsListener) {
        // On success, onClear is called only when the delegate is a SearchTipsListener; the
        // searchTips field itself is left as it is.
        sendRequestWithDelegate(new SearchTipsClearRequest(), searchTipsListener);
    }

    /**
     * Sends the search filter request. Only its failure reaches the listener, through onMessage.
     * @param keywordListener
     */
    @Override
    public void loadSearchFilter(KeywordListener keywordListener) {
        sendRequestWithDelegate(new SearchFilterRequest(), keywordListener);
    }

    /**
     * 获取搜索条件按钮
     * @return
     */
    @Override
    public SearchResultBarConfig getResultBarConfig() {
        // Reads the saved result-bar response; when none is saved or its config is null, a new
        // SearchResultBarConfig is returned, so callers never get null.
        SearchResultBarConfigResponse searchResultBarConfigResponse =
                LogicManagerProvider.getConfigHelperLogicManager().getResponse(SearchResultBarConfigResponse.class);
        if (searchResultBarConfigResponse != null && searchResultBarConfigResponse.getConfig() != null) {
            return searchResultBarConfigResponse.getConfig();
        }
        return new SearchResultBarConfig();
    }

    /**
     * Writes one summary through the restaurant summary DAO; a DaoManagerException is printed and
     * swallowed, so a failed write neither stops the loops in the list handlers nor keeps the
     * listener from being called.
     */
    protected void saveRestaurantSummary(RestaurantSummary restaurant) {
        try {
            DaoManagerProvider.getRestaurantSummaryDaoManager().createOrUpdateModule(restaurant);
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }
    }



    /**
     * Chooses a handler by the response's concrete type and casts the delegate to the listener
     * type used by the matching load method; a null delegate passes these casts, and each handler
     * checks for null before calling it. A response type with no branch here is ignored.
     */
    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate,
                                 String cacheKey, Intent intent) {
        if (response instanceof SearchRestaurantResponse) {
            handleRestaurantResponse((SearchRestaurantResponse) response,
                    (PageListListener) delegate, cacheKey, intent);
        } else if (response instanceof SearchRestaurantDetailResponse) {
            handleRestaurantDetailResponse((SearchRestaurantDetailResponse) response,
                    (RestaurantDetailListener) delegate, cacheKey, intent);
        } else if (response instanceof SearchByLBSResponse) {
            handleLbsResponse((SearchByLBSResponse) response, (RestaurantSummaryListener) delegate, cacheKey, intent);
        } else if (response instanceof SearchTipsResponse) {
            handleTipsResponse((SearchTipsResponse) response, (KeywordSearchListener) delegate, cacheKey, intent);
        } else if (response instanceof SearchTipsShortcutResponse) {
            handleTipsShortcutResponse((SearchTipsShortcutResponse) response, (KeywordSearchListener) delegate, cacheKey, intent);
        } else if (response instanceof SearchResultBarConfigResponse) {
            handleResultBarConfigResponse((SearchResultBarConfigResponse) response, (ResultBarConfigListener) delegate, cacheKey, intent);
        } else if (response instanceof SearchTipsClearResponse) {
            // onClear is only reached when the delegate is a SearchTipsListener; a null delegate
            // already fails the instanceof test.
            if (delegate instanceof SearchTipsListener) {
                if (delegate != null) {
                    ((SearchTipsListener) delegate).onClear();
                }
            }

        } else if (response instanceof SearchAdvanceFilterResponse) {
            handleAdvanceFilterResponse((SearchAdvanceFilterResponse) response, (AdvanceComboListener) delegate, cacheKey, intent);

        } else if (response instanceof SearchNearbyFilterResponse) {
            handleNearbyFilterResponse((SearchNearbyFilterResponse) response, (AdvanceComboListener) delegate, cacheKey, intent);

        } else if (response instanceof SearchNormalFilterResponse) {
            handleNormalFilterResponse((SearchNormalFilterResponse) response, (AdvanceComboListener) delegate, cacheKey, intent);

        } else if (response instanceof SearchFreqareaFilterResponse) {
            handleFreqareaFilterResponse((SearchFreqareaFilterResponse) response, (AdvanceComboListener) delegate, cacheKey, intent);

        } else if (response instanceof DisCountListResponse) {
            handleDiscountListResponse((DisCountListResponse) response, (CouponFilterListener) delegate, cacheKey, intent);
        } else if (response instanceof SearchLandmarkResponse) {
            // The delegate is passed uncast, because handleLandmarkResponse takes a different path
            // when it is null.
            handleLandmarkResponse((SearchLandmarkResponse) response, delegate);
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate,
                               String cacheKey, Intent intent) {
        // The base class handles the error first; the listener call is then chosen from the
        // request stored on the response, not from the response's type. Requests with no branch,
        // such as the filter and result-bar config requests, get only the base handling.
        super.handleError(response, delegate, cacheKey, intent);
        if (response.getmRequest() instanceof SearchRestaurantRequest) {
            if (delegate != null) {
                ((PageListListener) delegate).onError(response.getErrorMsg());
            }


        } else if (response.getmRequest() instanceof SearchRestaurantDetailRequest) {
            if (delegate != null) {
                ((RestaurantDetailListener) delegate).onError(response.getErrorMsg());
            }

        } else if (response.getmRequest() instanceof SearchByLBSRequest) {
            if (delegate != null) {
                ((RestaurantSummaryListener) delegate).onError(response.getErrorMsg());
            }

        } else if (response.getmRequest() instanceof SearchTipsRequest) {
            // The tips request and the tips-shortcut request both report failure through
            // onTipsFailed, just as both report success through onTipsLoaded.
            if (delegate != null) {
                ((KeywordSearchListener) delegate).onTipsFailed(response.getErrorMsg());
            }
        } else if (response.getmRequest() instanceof SearchTipsShortcutRequest) {
            if (delegate != null) {
                ((KeywordSearchListener) delegate).onTipsFailed(response.getErrorMsg());
            }

        } else if (response.getmRequest() instanceof SearchFilterRequest) {
            // KeywordListener receives only this failure message; a successful search-filter
            // response has no branch in handleSuccess.
            if (delegate != null) {
                ((KeywordListener) delegate).onMessage(response.getErrorMsg());
            }

        } else if (response.getmRequest() instanceof DisCountListRequest) {
            if (delegate != null) {
                ((CouponFilterListener) delegate).clearCouponFilters();
            }

        } else if (response.getmRequest() instanceof SearchLandmarkRequest) {
            if (delegate != null) {
                ((LandmarkFilterListener) delegate).onFailure(response.getErrorMsg());
            }

        } else if (response.getmRequest() instanceof SearchTipsClearRequest) {
            // A failed clear of the search tips is reported through onClearTipsFailed with the
            // error message.
            if (delegate != null) {
                ((SearchTipsListener) delegate).onClearTipsFailed(response.getErrorMsg());
            }

        }
    }

    /**
     * 餐厅搜索，分页处理
     * @param response
     * @param pageListListener
     * @param cacheKey
     * @param intent
     */
    protected void handleRestaurantResponse(SearchRestaurantResponse response,
                                            PageListListener pageListListener, String cacheKey, Intent intent) {
        // The page index is taken from the response, not from the PageListParam sent in the
        // Intent.
        int index = response.getmPageIndex();
        List<Object> resultList = response.getmResultList();

        //缓存数据重新保存到数据库中
        for (Object object : resultList) {
            // The result list may hold items of other types; only RestaurantSummary items are
            // stored, but the whole list, other types included, is still passed to the listener.
            if (!(object instanceof RestaurantSummary)) {
                continue;
            }
            saveRestaurantSummary((RestaurantSummary) object);
        }
        // Saving happens before this call, so the summary store already holds the page when the
        // listener runs; the total, more-below flag, title appendix and frequent-area title info
        // come straight from the response.
        if (pageListListener != null) {
            pageListListener.onListLoaded(resultList, index, response.getmTotalNum(), response.ismBottomMore(), response.getmTitleAppendix(), response.getmFreqAreaTitleInfo());
        }
    }

    protected void handleRestaurantDetailResponse(SearchRestaurantDetailResponse response, RestaurantDetailListener restaurantDetailListener, String cacheKey, Intent intent) {
        RestaurantDetail restaurantDetail = response.getmRestaurantDetail();
        // The detail reaches the restaurant logic manager before the listener sees it, so code
        // started by onDetailLoaded can already find it there.
        LogicManagerProvider.getRestaurantLogicManager().updateRestaurantDetail(restaurantDetail);

        if (restaurantDetailListener != null) {
            restaurantDetailListener.onDetailLoaded(restaurantDetail);
        }
    }

    private void handleLbsResponse(SearchByLBSResponse response, RestaurantSummaryListener restaurantSummaryListener, String cacheKey, Intent intent) {

        int index = response.getmPageIndex();
        // Unlike the restaurant search list, this list is typed as RestaurantSummary, so every
        // item is saved without a type check.
        List<RestaurantSummary> resultList = response.getmResultList();

        for (RestaurantSummary restaurant : resultList) {
            saveRestaurantSummary(restaurant);
        }

        if (restaurantSummaryListener != null) {
            restaurantSummaryListener.onRestaurantsLoaded(resultList, index, response.getmTotalNum(), response.ismBottomMore());
        }
    }

    protected void handleTipsResponse(SearchTipsResponse response, KeywordSearchListener keywordSearchListener, String cacheKey, Intent intent) {
        // Replaces the stored tips in one assignment; the previous list is dropped even if the new
        // one is empty.
        searchTips = response.getmSearchTipsList();

        if (keywordSearchListener != null) {
            // The listener is notified through onTipsLoaded after the tips are stored.
            keywordSearchListener.onTipsLoaded();
        }
    }

    private void handleLandmarkResponse(SearchLandmarkResponse response,
                                        OperationDelegate operationDelegate) {
        if (operationDelegate != null) {
            ((LandmarkFilterListener) operationDelegate).setLandmarkFilters(response.getmSearchLandmarkFilters());
        } else {
            // With no listener, the advance condition kept in SettingsStore under
            // KEY_SEARCH_ADVANCE_CONDITION is loaded, its landmark selection is matched against
            // the new filter list, and the result is written back under the same key.
            SearchAdvanceCondition advanceCondition = (SearchAdvanceCondition) SettingsStore.loadObject(ApplicationHolder.getApplication(),
                    "KEY_SEARCH_ADVANCE_CONDITION");
            // The selected landmark filter is replaced by what ModuleUtils.findMatchingModules returns
            // for the current selection and the new filter list.
            advanceCondition.setmSelectLandMarkFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectLandMarkFilter(), response.getmSearchLandmarkFilters()));
            SettingsStore.saveObject(ApplicationHolder.getApplication(),
                    "KEY_SEARCH_ADVANCE_CONDITION", advanceCondition);
        }
    }

    protected void handleTipsShortcutResponse(SearchTipsShortcutResponse response, KeywordSearchListener keywordSearchListener, String cacheKey, Intent intent) {
        // Behaves like handleTipsResponse: the shortcut reply replaces searchTips, and the
        // listener is told through onTipsLoaded with no data.
        searchTips = response.getmSearchTipsList();

        if (keywordSearchListener != null) {
            keywordSearchListener.onTipsLoaded();
        }
    }

    protected void handleAdvanceFilterResponse(SearchAdvanceFilterResponse response,
                                               AdvanceComboListener advanceComboListener, String cacheKey, Intent intent) {
        // Saving before notifying lets getAdvanceCombo and getTimestamp see the new combo, also
        // when the listener is null because onStatusChanged started the load.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        SearchAdvanceCombo searchAdvanceCombo = response.getmSearchAdvanceCombo();
        if (advanceComboListener != null) {
            advanceComboListener.setAdvanceCombo(searchAdvanceCombo);
        }
    }

    protected void handleNormalFilterResponse(SearchNormalFilterResponse response,AdvanceComboListener advanceComboListener, String cacheKey, Intent intent) {
        // The response is saved first, so getNormalAdvanceCombo reflects it.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        // The listener receives the combo exactly as the response holds it, so it may be null even
        // though getNormalAdvanceCombo would return an empty combo instead.
        SearchAdvanceCombo searchAdvanceCombo = response.getmSearchAdvanceCombo();

        if (advanceComboListener != null) {
            advanceComboListener.setAdvanceCombo(searchAdvanceCombo);
        }
    }

    protected void handleFreqareaFilterResponse(SearchFreqareaFilterResponse response,AdvanceComboListener advanceComboListener, String cacheKey, Intent intent) {
        // The response is saved first, so getFreqareaAdvanceCombo reflects it.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        // As with the other filters, the listener gets the response's combo directly, without the
        // empty-combo fallback used by the getter.
        SearchAdvanceCombo searchAdvanceCombo = response.getmSearchAdvanceCombo();
        if (advanceComboListener != null) {
            advanceComboListener.setAdvanceCombo(searchAdvanceCombo);
        }
    }

    protected void handleResultBarConfigResponse(SearchResultBarConfigResponse response,ResultBarConfigListener resultBarConfigListener, String cacheKey, Intent intent) {
        // The response is saved even when its config is null; in that case getResultBarConfig
        // falls back to a new empty config.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        SearchResultBarConfig config = response.getConfig();
        if (config != null) {
            // For each button, the normal and selected icon URLs, where present, are passed to
            // ImageLoader with no listener so the images are fetched ahead of display; a missing
            // button info or an empty URL is skipped.
            if (!ModuleUtils.isListEmpty(config.getBarUIConfigs())) {
                for (SearchResultBarUIConfig uIConfig : config.getBarUIConfigs()) {
                    //触发下载, searchResultBarConfig
                    if (uIConfig.getmSearchResultButtonInfo() != null
                            && !TextUtils.isEmpty(uIConfig.getmSearchResultButtonInfo().getmNormalIconUrl())) {
                        ImageLoader.getInstance().loadImage(uIConfig.getmSearchResultButtonInfo().getmNormalIconUrl(), null);
                    }
                    if (uIConfig.getmSearchResultButtonInfo() != null
                            && !TextUtils.isEmpty(uIConfig.getmSearchResultButtonInfo().getmSelectedIconUrl())) {
                        ImageLoader.getInstance().loadImage(uIConfig.getmSearchResultButtonInfo().getmSelectedIconUrl(), null);
                    }
                }
            }
        }

        // The listener is called even when the config is null, and that null is passed through as
        // it is.
        if (resultBarConfigListener != null) {
            resultBarConfigListener.onResultBarConfigLoaded(config);
        }
    }

    protected void handleNearbyFilterResponse(SearchNearbyFilterResponse response,
                                              AdvanceComboListener advanceComboListener, String cacheKey, Intent intent) {
        // The response is saved first, so getNearbyAdvanceCombo reflects it.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);

        // Read after saving, so the combo handed to the listener is the same one
        // getNearbyAdvanceCombo now returns, unless it is null.
        SearchAdvanceCombo searchAdvanceCombo = response.getmSearchAdvanceCombo();

        if (advanceComboListener != null) {
            advanceComboListener.setAdvanceCombo(searchAdvanceCombo);
        }
    }

    protected void handleDiscountListResponse(DisCountListResponse response, CouponFilterListener CouponFilterListener, String cacheKey, Intent intent) {
        // The discount list is not saved anywhere here; only the listener receives it.
        if (CouponFilterListener != null) {
            CouponFilterListener.setCouponFilters(response.getmDisCountList());
        }
    }


    @Override
    public void onStatusChanged(String configName, boolean needUpdate, String parameter) {
        // Acts only when needUpdate is true; each known name reloads its data with a null
        // listener, so the fresh response is only saved through the config helper and read later
        // by the getters. Unknown names and the parameter string are ignored.
        if (needUpdate) {
            if ("advancesearchV2".equals(configName)) {
                loadAdvanceFilter(null);
            } else if ("filterV2".equals(configName)) {
                loadNormalFilter(null);
            } else if ("nearbyfilterV2".equals(configName)) {
                loadNearbyFilter(null);
            } else if ("searchresult".equals(configName)) {
                loadResultBarConfig(null);
            } else if ("myzonefilter".equals(configName)) {
                loadFreqareaFilter(null);
            }
        }
    }

    @Override
    public long getTimestamp(String configName) {
        // Reports the timestamp of the combo or result-bar config now held, clamping negatives to
        // 0; an unknown name also gives 0. For example, a stored combo with timestamp -1 reports
        // 0, and one with 1500 reports 1500.
        long ts = 0L;
        if ("advancesearchV2".equals(configName)) {
            // When nothing is saved yet, the getter returns a new empty combo, and that object's
            // timestamp is what gets reported.
            ts = getAdvanceCombo().getmTimeStamp();
            if (ts < 0) {
                ts = 0;
            }
        } else if ("filterV2".equals(configName)) {
            ts = getNormalAdvanceCombo().getmTimeStamp();
            if (ts < 0) {
                ts = 0;
            }
        } else if ("nearbyfilterV2".equals(configName)) {
            ts = getNearbyAdvanceCombo().getmTimeStamp();
            if (ts < 0) {
                ts = 0;
            }
        } else if ("myzonefilter".equals(configName)) {
            ts = getFreqareaAdvanceCombo().getmTimeStamp();
            if (ts < 0) {
                ts = 0;
            }
        } else if ("searchresult".equals(configName)) {
            ts = getResultBarConfig().getTimeStamp();
            if (ts < 0) {
                ts = 0;
            }
        }

        return ts;
    }

    @Override
    public JSONObject getParameter(String configName) {
        // No extra parameters are supplied for any config name; every query gets null.
        return null;
    }
}
