/*
 * Holds a plain text card: the base config fields plus one string from the "text" key, mapped to
 * the text data type and the restaurant-info cell show type. It has the same shape as the tel
 * card; only the data type differs.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import org.json.JSONObject;

/**
 * Config: Text
 */
public class RestaurantInfoConfigText extends RestaurantInfoConfig {

    protected String mText;

    /**
     * Leaves mText null until setmText fills it.
     */
    public RestaurantInfoConfigText() {
    }

    public RestaurantInfoConfigText(JSONObject aJsonObject) {
        super(aJsonObject);
        setmText(JsonUtil.getString(aJsonObject, "text"));
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String aText) {
        this.mText = aText;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_TEXT.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }
}
