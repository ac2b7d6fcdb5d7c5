/*
 * Turns the server's list of restaurant info cards into typed config objects. createInConfigList
 * walks a JSON array and hands each element to createExtendInfo, which reads the card's type
 * through a plain RestaurantInfoConfig and then builds the matching subclass from the same JSON.
 * Types with no subclass here yield null and are dropped, so the result holds only recognised
 * cards, in array order.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 餐厅信息卡片列表
 */
public class RestaurantInfoConfigFactory {

    /**
     * Codes compared with RestaurantInfoConfig.getType(); each code from 1 to 14 has a case in
     * createExtendInfo, while 0 (summary) falls to the default branch and produces no card.
     */
    public static final int CONFIG_INFO_TYPE_SUMMARY = 0;
    public static final int CONFIG_INFO_TYPE_TEL = 1;
    public static final int CONFIG_INFO_TYPE_ADDR = 2;
    public static final int CONFIG_INFO_TYPE_PIC = 3;
    public static final int CONFIG_INFO_TYPE_MENU = 4;
    public static final int CONFIG_INFO_TYPE_MIX = 5;
    public static final int CONFIG_INFO_TYPE_MERCHAT = 6;
    public static final int CONFIG_INFO_TYPE_COUPON = 7;
    public static final int CONFIG_INFO_TYPE_BLOG = 8;
    public static final int CONFIG_INFO_TYPE_TEXT = 9;
    public static final int CONFIG_INFO_TYPE_BUTTON = 10;
    public static final int CONFIG_INFO_TYPE_EVENT = 11;
    public static final int CONFIG_INFO_TYPE_BANNER = 12;
    public static final int CONFIG_INFO_TYPE_FRIEND = 13;
    public static final int CONFIG_INFO_TYPE_FEEDS = 14;

    /**
     * Returns null for an empty JSON text or an unrecognised type; aJsonObject must not be null,
     * since toString() is called on it before any check.
     */
    public static RestaurantInfoConfig createExtendInfo(JSONObject aJsonObject) {
        RestaurantInfoConfig config = null;
        String jsonText = aJsonObject.toString();
        if (!StringUtil.isEmpty(jsonText)) {
            // The base object is built only to read the type and is then discarded; the chosen
            // subclass parses the whole JSON again, base fields included.
            RestaurantInfoConfig restaurantInfoConfig = new RestaurantInfoConfig(aJsonObject);
            // Example: a card whose type is 7 becomes a RestaurantInfoConfigCoupon, while a type
            // of 0 or 15 leaves config null.
            switch (restaurantInfoConfig.getType()) {
                case CONFIG_INFO_TYPE_ADDR:
                    config = new RestaurantInfoConfigAddr(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_BANNER:
                    config = new RestaurantInfoConfigBanner(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_BLOG:
                    config = new RestaurantInfoConfigBlog(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_BUTTON:
                    config = new RestaurantInfoConfigButton(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_COUPON:
                    config = new RestaurantInfoConfigCoupon(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_EVENT:
                    config = new RestaurantInfoConfigEvent(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_FRIEND:
                    config = new RestaurantInfoConfigFriend(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_MENU:
                    config = new RestaurantInfoConfigMenu(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_MERCHAT:
                    config = new RestaurantInfoConfigMerchant(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_MIX:
                    config = new RestaurantInfoConfigMix(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_PIC:
                    config = new RestaurantInfoConfigPic(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_TEL:
                    config = new RestaurantInfoConfigTel(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_TEXT:
                    config = new RestaurantInfoConfigText(aJsonObject);
                    break;
                case CONFIG_INFO_TYPE_FEEDS:
                    config = new RestaurantInfoConfigFeeds(aJsonObject);
                    break;
                default:
                    break;
            }
        }
        return config;
    }

    /**
     * Never returns null: a null or empty array gives an empty list.
     */
    public static List<RestaurantInfoConfig> createInConfigList(JSONArray jsonArray) {
        List<RestaurantInfoConfig> result = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, index);
                RestaurantInfoConfig config = createExtendInfo(jsonObject);
                // Null configs are dropped, so unknown card types vanish silently: an array with
                // types 1, 0 and 9 gives a two-element list holding a tel card and a text card.
                if (config != null) {
                    result.add(config);
                }
            }
        }
        return result;
    }
}
