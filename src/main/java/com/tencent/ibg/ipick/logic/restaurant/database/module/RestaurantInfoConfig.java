/*
 * Base model for one cell of the restaurant info section. It holds a numeric type and a title read
 * from JSON, plus a restaurant id that callers set. The Addr, Banner and Blog subclasses call this
 * JSON constructor first and then read their own keys, and all of them report REST_INFO_CELL as
 * show type, so the data type is what tells them apart in a list.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * function: restaurant info config model
 */
public class RestaurantInfoConfig implements DataViewItem {
    protected int type;
    protected String mTitle;
    /**
     * Not read from JSON; it stays null unless a caller sets it.
     */
    protected String mRestId;

    public RestaurantInfoConfig() {

    }

    public RestaurantInfoConfig(JSONObject jsonObject) {
        setType(JsonUtil.getInt(jsonObject, "type"));
        setmTitle(JsonUtil.getString(jsonObject, "title"));
    }

    //***********************************************get&&set***********************************************
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmRestId() {
        return mRestId;
    }

    public void setmRestId(String mRestId) {
        this.mRestId = mRestId;
    }

    //************************************************DataViewItem的内容************************************************
    @Override
    public int getDataType() {
        // The base type returns 0. The Addr, Banner and Blog subclasses each return their own
        // DataViewFactory$DataItemDataType.
        return 0;
    }

    @Override
    public int getShowType() {
        // Banner inherits this value through super.getShowType().
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }
}
