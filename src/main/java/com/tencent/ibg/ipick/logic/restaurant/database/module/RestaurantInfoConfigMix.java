/*
 * Parses a mixed card that pairs a picture section with a menu section: each has a title
 * ("pictitle", "menutitle") and a list of strings read from the "pics" and "menus" arrays. Both
 * lists are filled by the same loop pattern, which skips empty strings. The card maps to the mix
 * data type and the restaurant-info cell show type.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Config: Mix
 */
public class RestaurantInfoConfigMix extends RestaurantInfoConfig {

    protected String pictitle;
    protected List<String> pics;

    protected String menutitle;
    /**
     * Holds the strings from the JSON "menus" array; the field and its accessors keep the spelling
     * meunus.
     */
    protected List<String> meunus;

    public RestaurantInfoConfigMix() {
    }

    public RestaurantInfoConfigMix(JSONObject aJsonObject) {
        super(aJsonObject);

        setPictitle(JsonUtil.getString(aJsonObject, "pictitle"));
        setMenutitle(JsonUtil.getString(aJsonObject, "menutitle"));
        JSONArray jsonarry = JsonUtil.getJSONArray(aJsonObject, "pics");
        // pics is only created for a non-empty array, so a missing or empty "pics" leaves it null
        // while the menu list may still be filled.
        if (jsonarry != null && jsonarry.length() > 0) {
            pics = new ArrayList<>();
            for (int index = 0; index < jsonarry.length(); index++) {
                String picUrl = JsonUtil.getString(jsonarry, index);
                if (!StringUtil.isEmpty(picUrl)) {
                    pics.add(picUrl);
                }
            }
        }

        // jsonarry is reused for the second array; the two loops are independent, so one absent
        // array does not affect the other.
        jsonarry = JsonUtil.getJSONArray(aJsonObject, "menus");
        if (jsonarry != null && jsonarry.length() > 0) {
            meunus = new ArrayList<>();
            for (int index = 0; index < jsonarry.length(); index++) {
                String picUrl = JsonUtil.getString(jsonarry, index);
                // Empty strings are dropped as for pictures: ["m1", ""] gives one entry.
                if (!StringUtil.isEmpty(picUrl)) {
                    meunus.add(picUrl);
                }
            }
        }
    }

    public String getPictitle() {
        return pictitle;
    }

    public void setPictitle(String pictitle) {
        this.pictitle = pictitle;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getMenutitle() {
        return menutitle;
    }

    public void setMenutitle(String menutitle) {
        this.menutitle = menutitle;
    }

    public List<String> getMeunus() {
        return meunus;
    }

    public void setMeunus(List<String> meunus) {
        this.meunus = meunus;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_MIX.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }
}
