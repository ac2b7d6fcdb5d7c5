/*
 * Reads the shop's coupons from the "info" array into ShopCouponInfo objects after the parent
 * constructor has run. The item is tagged with the merchant config data type and the
 * restaurant-info cell show type. Each coupon copies four strings from its own JSON object, and
 * the outer item only holds the list.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Config: Merchant, the shop's own coupons read from "info"
 */
public class RestaurantInfoConfigMerchant extends RestaurantInfoConfig {

    /**
     * Stays null without a non-empty "info" array.
     */
    protected List<ShopCouponInfo> mShopCouponInfoList;

    public RestaurantInfoConfigMerchant(JSONObject aJsonObject) {
        super(aJsonObject);
        JSONArray jsonArray = JsonUtil.getJSONArray(aJsonObject, "info");
        // Entries for which getJSONObject returns null are skipped, so an array holding only such
        // entries leaves an empty, non-null list.
        if (jsonArray != null && jsonArray.length() > 0) {
            mShopCouponInfoList = new ArrayList<ShopCouponInfo>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, index);
                if (jsonObject != null) {
                    mShopCouponInfoList.add(new ShopCouponInfo(jsonObject));
                }
            }
        }
    }

    public List<ShopCouponInfo> getmShopCouponInfoList() {
        return mShopCouponInfoList;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_MERCHANT.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }

    /**
     * A single coupon of the shop: icon, title, text and the link its page opens.
     */
    public class ShopCouponInfo {

        protected String mIconUrl;
        protected String mTitle;
        protected String mText;
        protected String mLink;

        /**
         * As a non-static inner class, a coupon can only be built through an instance of the
         * enclosing config, as the constructor loop does.
         */
        public ShopCouponInfo(JSONObject aJsonObject) {
            mIconUrl = JsonUtil.getString(aJsonObject, "iconurl");
            mTitle = JsonUtil.getString(aJsonObject, "title");
            mText = JsonUtil.getString(aJsonObject, "text");
            mLink = JsonUtil.getString(aJsonObject, "link");
        }

        public String getIconurl() {
            return mIconUrl;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getText() {
            return mText;
        }

        /**
         * The link is returned exactly as read from "link".
         */
        public String getLink() {
            return mLink;
        }
    }
}
