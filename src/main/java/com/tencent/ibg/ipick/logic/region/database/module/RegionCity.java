/*
 * Models one city built from a JSON object. The constructor reads id, name, picture and country id
 * through JsonUtil and turns each entry of the language array into a RegionLanguage. The selected
 * flag is never read from JSON and only changes through its setter.
 */
package com.tencent.ibg.ipick.logic.region.database.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionCity {
    protected String mId;
    protected String mName;
    protected String mPicture;
    protected String mCountryId;

    protected List<RegionLanguage> mLanguageList = new ArrayList<RegionLanguage>();

    protected boolean mIsSelected;  //为设置区域选择城市做标记，是否为当前城市

    /**
     * Fields are filled through the public setters rather than by direct assignment, so a subclass
     * overriding a setter also changes what construction stores.
     */
    public RegionCity(JSONObject jsonObject) {
        setmId(JsonUtil.getString(jsonObject, "id"));
        setmName(JsonUtil.getString(jsonObject, "name"));
        setmPicture(JsonUtil.getString(jsonObject, "picture"));
        setmCountryId(JsonUtil.getString(jsonObject, "countryid"));

        JSONArray languages = JsonUtil.getJSONArray(jsonObject, "languagelist");

        // When the languagelist key is absent the list stays empty rather than null, because the
        // field is initialised at its declaration; each array element becomes one RegionLanguage
        // in array order, so a three-element array gives three entries.
        if (languages != null) {
            for (int i = 0; i < languages.length(); i++) {
                JSONObject langJason = JsonUtil.getJSONObject(languages,i);
                RegionLanguage regionLanguage = new RegionLanguage(langJason);
                mLanguageList.add(regionLanguage);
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

    public String getmPicture() {
        return mPicture;
    }

    public void setmPicture(String mPicture) {
        this.mPicture = mPicture;
    }

    public String getmCountryId() {
        return mCountryId;
    }

    public void setmCountryId(String mCountryId) {
        this.mCountryId = mCountryId;
    }

    public List<RegionLanguage> getmLanguageList() {
        return mLanguageList;
    }

    public void setmLanguageList(List<RegionLanguage> mLanguageList) {
        this.mLanguageList = mLanguageList;
    }

    public boolean ismIsSelected() {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }
}
