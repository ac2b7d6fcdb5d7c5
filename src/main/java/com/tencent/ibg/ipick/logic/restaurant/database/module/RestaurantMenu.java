/*
 * Describes one restaurant menu item that is both parsed from JSON and stored through ORMLite: the
 * JSON constructor reads the keys, while the @DatabaseField annotations map the same fields to
 * table columns. daoManagerClass and modulePK tie it into the base module's storage, with the menu
 * id as key.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.RestaurantMenuDaoManagerImpl;

import org.json.JSONObject;

/**
 * restaurant menu info
 *
 */

public class RestaurantMenu extends BaseAppModule {

    /**
     * Column "id" also supplies the value returned by modulePK().
     */
    @DatabaseField(columnName = "id")
    protected String mMenuId;

    @DatabaseField(columnName = "pic_url")
    protected String mPicUrl;

    @DatabaseField(columnName = "menu_text")
    protected String mMenuText;

    @DatabaseField(columnName = "restaurant_id")
    protected String mRestaurantId;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows read from the database.
     */
    public RestaurantMenu() {
    }

    /**
     * JSON keys differ from column names: "picurl" is stored in column "pic_url", "menutext" in
     * "menu_text" and "restaurantid" in "restaurant_id".
     */
    public RestaurantMenu(JSONObject aJsonObject) {
        setmMenuId(JsonUtil.getString(aJsonObject, "id"));
        setmPicUrl(JsonUtil.getString(aJsonObject, "picurl"));
        setmMenuText(JsonUtil.getString(aJsonObject, "menutext"));
        setmRestaurantId(JsonUtil.getString(aJsonObject, "restaurantid"));
    }

    @Override
    public Class<?> daoManagerClass() {
        return RestaurantMenuDaoManagerImpl.class;
    }

    /**
     * Returns the menu id, so two menus with the same id share one key.
     */
    @Override
    public String modulePK() {
        return mMenuId;
    }

    public String getmMenuId() {
        return mMenuId;
    }

    public void setmMenuId(String aMenuId) {
        this.mMenuId = aMenuId;
    }


    public String getmPicUrl() {
        return mPicUrl;
    }

    public void setmPicUrl(String aPicUrl) {
        this.mPicUrl = aPicUrl;
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String aRestaurantId) {
        this.mRestaurantId = aRestaurantId;
    }


    public String getmMenuText() {
        return mMenuText;
    }

    public void setmMenuText(String mMenuText) {
        this.mMenuText = mMenuText;
    }
}
