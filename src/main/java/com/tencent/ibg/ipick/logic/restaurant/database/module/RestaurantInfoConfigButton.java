/*
 * Holds a button card parsed from one JSON object: the base config reads the shared fields, then
 * the button title and action string come from the "buttontitle" and "action" keys. It reports the
 * button data type to the view factory.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;

import org.json.JSONObject;

/**
 *  Config: Button
 */
public class RestaurantInfoConfigButton extends RestaurantInfoConfig {

    protected String mButtonTitle;
    protected String mAction;

    public RestaurantInfoConfigButton(JSONObject aJsonObject) {
        super(aJsonObject);
        setmButtonTitle(JsonUtil.getString(aJsonObject, "buttontitle"));
        setmAction(JsonUtil.getString(aJsonObject, "action"));
    }

    public String getmButtonTitle() {
        return mButtonTitle;
    }

    public void setmButtonTitle(String mButtonTitle) {
        this.mButtonTitle = mButtonTitle;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_BUTTON.value();
    }

    @Override
    public int getShowType() {
        // Keeps the base config's show type, unlike the coupon, text and tel cards, which force
        // the restaurant-info cell show type.
        return super.getShowType();
    }
}
