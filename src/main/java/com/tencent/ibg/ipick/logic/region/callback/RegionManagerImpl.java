/*
 * Manages region data: it fetches the located city, the supported-region list and the fast-change
 * city list through sendRequestWithDelegate. Each reply is saved with the config helper and routed
 * back by type in handleSuccess and handleError. The getters read those saved replies, so they
 * return null until the matching reply has been stored. A region switch fires homepage and
 * UI-config requests together; each helper callback clears its pending flag and calls
 * finishSwitchRegion, which acts only when both flags are clear. Observers sit in BaseLogicManager
 * listener lists under string keys and are notified after each saved reply or successful switch.
 */
package com.tencent.ibg.ipick.logic.region.callback;

import android.content.Intent;

import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.recommend.api.HomepageCallback;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;
import com.tencent.ibg.ipick.logic.region.database.module.RegionChooseInfo;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;
import com.tencent.ibg.ipick.logic.region.protocol.RegionFastChangeListRequest;
import com.tencent.ibg.ipick.logic.region.protocol.RegionFastChangeListResponse;
import com.tencent.ibg.ipick.logic.region.protocol.RegionListRequest;
import com.tencent.ibg.ipick.logic.region.protocol.RegionListResponse;
import com.tencent.ibg.ipick.logic.region.protocol.RegionLocationInfoRequest;
import com.tencent.ibg.ipick.logic.region.protocol.RegionLocationInfoResponse;
import com.tencent.ibg.ipick.logic.uiconfig.manager.UIConfigCallback;
import com.tencent.ibg.ipick.logic.uiconfig.module.UITabConfig;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.LocationCallback;
import com.tencent.ibg.ipick.util.LocationUtil;
import com.tencent.ibg.ipick.util.SettingsStore;

import java.util.List;

public class RegionManagerImpl extends BaseLogicManager implements RegionManager {
    /**
     * City id from the latest location reply, written in handleLocationInfoResponse.
     */
    protected String currentCityId;
    protected RegionChooseInfo regionChooseInfo;
    /**
     * Set when a location reply names a city other than the stored location city;
     * consumeCityChanged reads and clears it.
     */
    protected boolean cityChanged = false;

    /**
     * The last listener handed to LocationUtil.requestSingleLocation; each such call replaces it.
     */
    protected LocationCallback locationListener = null;

    /**
     * Callbacks for the latest switchRegion call; each call replaces both.
     */
    protected HomepageCallback recommendCallback = null;

    protected UIConfigCallback uiConfigCallback = null;

    @Override
    public void fetchLocationInfo(RegionCallback callback) {
        locateAndFetchLocationInfo(callback, false);
    }

    @Override
    public void locateAndFetchLocationInfo(RegionCallback callback, boolean requestSingleLocation) {
        // A single fix is requested only when the caller asks for one and LocationUtil has no best
        // location. If requestSingleLocation is true but a location is already known, the request
        // is still sent at once.
        if (LocationUtil.getBestLocation() == null && requestSingleLocation) {
            locationListener = new RegionLocationListener(this, callback);
            LocationUtil.requestSingleLocation(locationListener);
        } else {
            RegionLocationInfoRequest request = new RegionLocationInfoRequest();
            sendRequestWithDelegate(request, callback);
        }
    }

    @Override
    public void fetchRegionList(RegionCallback callback) {
        RegionListRequest request = new RegionListRequest();
        sendRequestWithDelegate(request, callback);
    }

    @Override
    public void fetchFastChangeList(RegionFastChangeListener listener) {
        RegionFastChangeListRequest request = new RegionFastChangeListRequest();
        sendRequestWithDelegate(request, listener);
    }

    /**
     * Set by switchRegion and cleared by RegionRecommendCallback and RegionUiConfigCallback in the
     * same package; finishSwitchRegion goes on only when both are false.
     */
    boolean recommendPending = false;
    boolean uiConfigPending = false;

    @Override
    public void switchRegion(String cityId, String localeTag, RegionSwitchCallback callback) {
        // Both flags are raised before either request starts. If a callback fired at once, it
        // would otherwise see the other flag still false from an earlier switch and finish too
        // early.
        recommendPending = true;
        uiConfigPending = true;

        recommendCallback = new RegionRecommendCallback(this, cityId, localeTag, callback);
        uiConfigCallback = new RegionUiConfigCallback(this, cityId, localeTag, callback);
        LogicManagerProvider.getRecommendLogicManager().requestHomepageFor(cityId, localeTag, recommendCallback);
        LogicManagerProvider.getUiConfigLogicManager().requestUIConfigFor(cityId, localeTag, uiConfigCallback);
    }

    protected void saveRegion(String cityId, String localeTag) {
        LocaleUtils.saveLocaleChange(cityId, localeTag);
    }

    /**
     * Called by both switch callbacks, and only the call that finds both flags clear does the
     * work. The outcome depends on isRegionDataReady, not on which hook fired.
     */
    protected void finishSwitchRegion(String cityId, String localeTag,
                                      RegionSwitchCallback callback) {
        // wait until both the homepage and the UI config requests are done
        if (recommendPending || uiConfigPending)
            return;

        if (isRegionDataReady(cityId, localeTag)) {
            // Compares the target with LocaleUtils' saved city id before saveRegion runs; saved
            // "1" and target "2" gives true. This local is separate from the cityChanged field
            // that consumeCityChanged reads.
            boolean cityChanged = false;
            if (!LocaleUtils.getSavedCityId().equals(cityId))
                cityChanged = true;

            boolean languageChanged = false;
            // The comparison uses equals, so tags that differ only in case count as a language
            // change.
            if (LocaleUtils.getCurrentLocaleTag().equals(localeTag))
                languageChanged = false;
            else
                languageChanged = true;

            saveRegion(cityId, localeTag);

            // The switch callback is told before the region-change listeners.
            callback.onRegionSwitched();
            List<Object> changeListeners = getListeners("OB_KEY_REGION_CHANGE");
            if (changeListeners != null) {
                // The raw List cast treats each stored object as a RegionChangeListener; an object
                // of another type under this key would throw ClassCastException in the loop.
                for (RegionChangeListener listener : (List<RegionChangeListener>) (List) changeListeners) {
                    listener.onRegionChanged(cityChanged, languageChanged);
                }
            }
        } else {
            callback.onRegionSwitchFailed(cityId, localeTag);
        }
    }

    /**
     * Ready means the recommend manager holds homepage groups and the UI-config manager holds a
     * tab config with a non-null tab list, both for this city and locale. An empty group list
     * still counts as ready.
     */
    protected boolean isRegionDataReady(String cityId, String localeTag) {
        List<RecommendHomepageGroup> recommend = LogicManagerProvider
                .getRecommendLogicManager().getHomepageGroupsFor(cityId, localeTag);
        UITabConfig uiConfig = LogicManagerProvider.getUiConfigLogicManager()
                .getTabConfigFor(cityId, localeTag);
        if (recommend == null || uiConfig == null || uiConfig.getmTabLists() == null) {
            return false;
        }
        return true;
    }

    @Override
    public List<RegionCountry> getRegionCountryList() {
        // Reads the reply last saved by handleRegionListResponse; the two getters below work the
        // same way for their own reply types.
        RegionListResponse rsp = LogicManagerProvider.getConfigHelperLogicManager().getResponse(
                RegionListResponse.class);
        return (rsp == null) ? null : rsp.getmRegionCountryList();
    }

    @Override
    public RegionChooseInfo getRegionChooseInfo() {
        RegionLocationInfoResponse rsp = LogicManagerProvider.getConfigHelperLogicManager().getResponse(
                RegionLocationInfoResponse.class);
        return (rsp == null) ? null : rsp.getmRegionChooseInfo();
    }

    @Override
    public List<RegionCity> getRegionCityList() {
        RegionFastChangeListResponse rsp = LogicManagerProvider.getConfigHelperLogicManager().getResponse(
                RegionFastChangeListResponse.class);
        return (rsp == null) ? null : rsp.getmCityList();
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String operationID, Intent intent) {
        // Dispatch goes by the response type, and replies of other types are ignored. The delegate
        // is cast to the listener type that the matching fetch method passed in.
        if (response instanceof RegionLocationInfoResponse) {
            handleLocationInfoResponse((RegionLocationInfoResponse) response,
                    (RegionCallback) delegate, operationID, intent);
        } else if (response instanceof RegionListResponse) {
            handleRegionListResponse((RegionListResponse) response,
                    (RegionCallback) delegate, operationID, intent);
        } else if (response instanceof RegionFastChangeListResponse) {
            handleFastChangeListResponse((RegionFastChangeListResponse) response,
                    (RegionFastChangeListener) delegate);
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String operationID, Intent intent) {
        // Errors are dispatched by the type of the original request, not of the response, and a
        // failure hook is called only when a delegate was given.
        super.handleError(response, delegate, operationID, intent);
        if (response.getmRequest() instanceof RegionLocationInfoRequest) {
            if (delegate != null) {
                ((RegionCallback) delegate).onLocationFailed();
            }
        } else if (response.getmRequest() instanceof RegionListRequest) {
            if (delegate != null) {
                ((RegionCallback) delegate).onRegionListFailed();
            }
        } else if (response.getmRequest() instanceof RegionFastChangeListRequest) {
            if (delegate != null) {
                ((RegionFastChangeListener) delegate).onFastChangeListFailed();
            }
        }
    }

    protected void handleLocationInfoResponse(RegionLocationInfoResponse response,
                                              RegionCallback callback, String strOperationID, Intent intent) {
        // Saved first, so getRegionChooseInfo already returns this reply when the callbacks run.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        regionChooseInfo = response.getmRegionChooseInfo();

        currentCityId = regionChooseInfo.getmCurrentCityId();
        // An empty city id leaves cityChanged and the stored location city unchanged.
        if (!StringUtil.isEmpty(currentCityId)) {
            String locationCity = SettingsStore.getLocationCity();
            // A change is flagged only when a previous location city exists and differs. Stored
            // "10" and new "12" sets true; an empty stored value and new "12" sets false.
            if (!StringUtil.isEmpty(locationCity) && !currentCityId.equals(locationCity)) {
                cityChanged = true;
            } else {
                cityChanged = false;
            }
            // Stores the new city so the next reply is compared against it.
            SettingsStore.setLocationCity(currentCityId);
        }

        // The requesting callback is told first; every CurrentCityObserver then gets false.
        if (callback != null) {
            callback.onLocationLoaded();
        }

        List<Object> locationListeners = getListeners("OB_KEY_CURRENT_CITY");
        if (locationListeners != null) {
            for (CurrentCityObserver ob : (List<CurrentCityObserver>) (List) locationListeners) {
                ob.onCurrentCityChanged(false);
            }
        }
    }

    protected void handleRegionListResponse(RegionListResponse response,
                                            RegionCallback callback, String strOperationID, Intent intent) {
        // Saved before notifying, so getRegionCountryList already returns the new list.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        if (callback != null) {
            callback.onRegionListLoaded();
        }
        // Each RegionListObserver stored under this key is told, with false.
        List<Object> regionListListeners = getListeners("OB_KEY_REGION_LIST");
        if (regionListListeners != null) {
            for (RegionListObserver ob : (List<RegionListObserver>) (List) regionListListeners) {
                ob.onRegionListChanged(false);
            }
        }
    }

    protected void handleFastChangeListResponse(RegionFastChangeListResponse response,
                                                RegionFastChangeListener listener) {
        // Saved before notifying, so getRegionCityList already returns the new list.
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
        if (listener != null) {
            listener.onFastChangeListLoaded();
        }
        List<Object> regionListListeners = getListeners("OB_KEY_REGION_FAST_CHANGE_LIST");
        if (regionListListeners != null) {
            for (RegionFastChangeObserver ob : (List<RegionFastChangeObserver>) (List) regionListListeners) {
                ob.onFastChangeListChanged();
            }
        }
    }

    /**
     * Each add/remove pair uses the same key string as its getListeners call above; a key that did
     * not match would mean the observer is never notified.
     */
    @Override
    public void addCurrentCityObserver(CurrentCityObserver observer) {
        addListener("OB_KEY_CURRENT_CITY", observer);
    }

    @Override
    public void removeCurrentCityObserver(CurrentCityObserver observer) {
        removeListener("OB_KEY_CURRENT_CITY", observer);
    }

    @Override
    public void addFastChangeObserver(RegionFastChangeObserver observer) {
        addListener("OB_KEY_REGION_FAST_CHANGE_LIST", observer);
    }

    @Override
    public void removeFastChangeObserver(RegionFastChangeObserver observer) {
        removeListener("OB_KEY_REGION_FAST_CHANGE_LIST", observer);
    }

    @Override
    public void addRegionChangeListener(RegionChangeListener listener) {
        addListener("OB_KEY_REGION_CHANGE", listener);
    }

    @Override
    public void removeRegionChangeListener(RegionChangeListener listener) {
        removeListener("OB_KEY_REGION_CHANGE", listener);
    }

    @Override
    public boolean consumeCityChanged() {
        boolean change = false;
        if (cityChanged) {
            change = true;
            cityChanged = false;
        }
        return change;
    }
}
