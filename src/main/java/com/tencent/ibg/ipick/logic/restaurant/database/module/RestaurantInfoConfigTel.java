/*
 * Holds a phone card: besides the base config fields it keeps one display text read from the
 * "text" key, and maps to the tel data type.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * Config: Tel
 */
public class RestaurantInfoConfigTel extends RestaurantInfoConfig implements DataViewItem {
    protected String mText;

    /**
     * Leaves mText null and reads no base fields.
     */
    public RestaurantInfoConfigTel() {

    }

    public RestaurantInfoConfigTel(JSONObject aJsonObject) {
        super(aJsonObject);
        setmText(JsonUtil.getString(aJsonObject, "text"));
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_TEL.value();
    }

    @Override
    public int getShowType() {
        // Forces the restaurant-info cell show type instead of the base class's.
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }
}
