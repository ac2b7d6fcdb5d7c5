/*
 * Reads the restaurant's picture URLs from "pics" after the parent constructor has run on the same
 * object. The item is tagged with the picture config data type and the restaurant-info cell show
 * type.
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
 * Config: Pic, the pictures of the restaurant read from "pics"
 */
public class RestaurantInfoConfigPic extends RestaurantInfoConfig {

    /**
     * Stays null without a non-empty "pics" array; empty URLs are dropped.
     */
    protected List<String> pics;

    public RestaurantInfoConfigPic(JSONObject aJsonObject) {
        super(aJsonObject);
        JSONArray jsonarry = JsonUtil.getJSONArray(aJsonObject, "pics");
        // When every entry is empty, as in ["", ""], the array still produces a list, only of size
        // 0. So getPics can return either null or an empty list.
        if (jsonarry != null && jsonarry.length() > 0) {
            pics = new ArrayList<>();
            for (int index = 0; index < jsonarry.length(); index++) {
                String picUrl = JsonUtil.getString(jsonarry, index);
                if (!StringUtil.isEmpty(picUrl)) {
                    pics.add(picUrl);
                }
            }
        }
    }

    /**
     * The field itself is returned, so changes a caller makes to the list show up in this item.
     */
    public List<String> getPics() {
        return pics;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_PIC.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }
}
