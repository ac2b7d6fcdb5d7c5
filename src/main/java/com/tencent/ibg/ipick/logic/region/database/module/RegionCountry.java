/*
 * Models one country parsed from JSON, with its cities nested inside, and also serves as a list
 * row by implementing DataViewItem. The constructor reads id, name and icon, then builds one
 * RegionCity per element of the city array, and each city in turn builds its languages. The child
 * city-language items and the selected flag are never set from JSON and only change through their
 * setters.
 */
package com.tencent.ibg.ipick.logic.region.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.activity.setting.RegionCityLanguageItem;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionCountry implements DataViewItem {
    protected String mId;
    protected String mName;
    protected String mIcon;
    protected List<RegionCity> mCityList = new ArrayList<RegionCity>();
    /**
     * Not initialised, unlike the city list, so it stays null until setmChildCityLanguageItemList
     * is called.
     */
    protected List<RegionCityLanguageItem> mChildCityLanguageItemList;
    protected boolean mIsSelected = false; //为设置区域选择城市做标记，是否为当前城市所在国家


    public RegionCountry(JSONObject jsonObject) {
        setmId(JsonUtil.getString(jsonObject, "id"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmIcon(JsonUtil.getString(jsonObject, "icon"));
        JSONArray cities = JsonUtil.getJSONArray(jsonObject, "citylist");
        // A missing citylist key leaves the city list empty, not null.
        if (cities != null) {
            for (int i = 0; i < cities.length(); i++) {
                JSONObject citiesJson = JsonUtil.getJSONObject(cities,i);
                RegionCity regionCity = new RegionCity(citiesJson);
                mCityList.add(regionCity);
            }
        }
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmIcon() {
        return mIcon;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public List<RegionCity> getmCityList() {
        return mCityList;
    }

    public void setmCityList(List<RegionCity> mCityList) {
        this.mCityList = mCityList;
    }

    /**
     * Returns the numeric value of REGION_COUNTRY as this item's data type; getShowType likewise
     * returns the value of DEFAULT.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.REGION_COUNTRY.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public List<RegionCityLanguageItem> getmChildCityLanguageItemList() {
        return mChildCityLanguageItemList;
    }

    public void setmChildCityLanguageItemList(List<RegionCityLanguageItem> mChildCityLanguageItemList) {
        this.mChildCityLanguageItemList = mChildCityLanguageItemList;
    }

    public boolean ismIsSelected() {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }
}
