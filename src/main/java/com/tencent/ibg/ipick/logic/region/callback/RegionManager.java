package com.tencent.ibg.ipick.logic.region.callback;

import com.tencent.ibg.ipick.logic.region.database.module.RegionChooseInfo;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCountry;

import java.util.List;

/**
 * Region logic covers locating the user, the region lists and switching region. Each number marks
 * a fetch and the getter that reads its cached result.
 */
public interface RegionManager {
    /**
     * 0. Add Region changed Listener
     */
    public void addRegionChangeListener(RegionChangeListener listener);

    /**
     * 0. Remove Region changed Listener
     */
    public void removeRegionChangeListener(RegionChangeListener listener);

    /**
     * 1. Fetch current city id of user's location
     */
    public void fetchLocationInfo(RegionCallback callback);

    /**
     * 1. If requested and no location is known yet, request a single location
     * first; then fetch current city id of user's location
     */
    public void locateAndFetchLocationInfo(RegionCallback callback, boolean requestSingleLocation);

    /**
     * 1. Get previously fetched region info of user's location
     *
     * @return null if request hasn't been made yet
     */
    public RegionChooseInfo getRegionChooseInfo();

    /**
     * Returns whether the located city differed from the stored one, and
     * resets that flag.
     */
    public boolean consumeCityChanged();

    /**
     * 2. Fetch list of all supported regions
     */
    public void fetchRegionList(RegionCallback callback);

    /**
     * 2. Get previously fetched list of all supported regions
     *
     * @return null if request hasn't been made yet
     */
    public List<RegionCountry> getRegionCountryList();

    /**
     * 3. Fetch list of fast change cities
     */
    public void fetchFastChangeList(RegionFastChangeListener listener);

    /**
     * 3. Get previously fetched list of fast change cities
     *
     * @return null if request hasn't been made yet
     */
    public List<RegionCity> getRegionCityList();

    /**
     * 4. Do region switching: load the recommend homepage and the UI config
     * of the region, then save it as the current region.
     */
    public void switchRegion(String cityId, String localeTag, RegionSwitchCallback callback);

    /**
     * Observers are told after every location info response, not only when the city differs.
     */
    public void addCurrentCityObserver(CurrentCityObserver observer);

    public void removeCurrentCityObserver(CurrentCityObserver observer);

    /**
     * Observers are told after every successful fast change list response.
     */
    public void addFastChangeObserver(RegionFastChangeObserver observer);

    public void removeFastChangeObserver(RegionFastChangeObserver observer);

}
