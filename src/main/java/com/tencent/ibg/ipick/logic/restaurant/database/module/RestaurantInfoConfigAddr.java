/*
 * An info cell carrying one text string, read from the text key after the base constructor has
 * filled type and title; it reports the RESTAURANT_INFO_CONFIG_ADDR data type and the shared
 * REST_INFO_CELL show type.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * function: restaurant info config : the one with a text
 */
public class RestaurantInfoConfigAddr extends RestaurantInfoConfig implements DataViewItem {
    protected String mText;

    /**
     * Leaves type at 0 and title and text null, for callers that fill them through setters.
     */
    public RestaurantInfoConfigAddr() {

    }

    /**
     * Both constructors read the same JSON object: the base one takes type and title, and this one
     * adds text.
     */
    public RestaurantInfoConfigAddr(JSONObject jsonObject) {
        super(jsonObject);
        setmText(JsonUtil.getString(jsonObject, "text"));
    }

    //***********************************************get&&set***********************************************
    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    //************************************************DataViewItem的内容************************************************
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_ADDR.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }
}
