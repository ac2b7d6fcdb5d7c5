package com.tencent.ibg.ipick.util;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

/**
 * Helpers around restaurant data handed between screens.
 */
public class RestaurantUtils {

    /**
     * The "restaurantid" of share data built by ShareJsonBuilder (e.g. {"restaurantid":"12"} gives
     * "12"); null when the data is not a JSON object or has no such key.
     */
    public static String getRestaurantId(String shareData) {
        JSONObject json = JsonUtil.parseObject(shareData);
        if (json == null) {
            return null;
        }
        return JsonUtil.getString(json, "restaurantid", null);
    }
}
