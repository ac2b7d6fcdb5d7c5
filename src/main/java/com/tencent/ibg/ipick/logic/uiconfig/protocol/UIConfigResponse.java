/*
 * Turns the server's UI configuration reply into typed config objects, one per screen or feature.
 * parseJsonData walks the "list" array, reads each entry's "type" string and hands the whole entry
 * to the matching config class, storing it in the field the getters return. A field whose type
 * never appears stays null, so callers must check what the getters return. An entry with an
 * unrecognised type is skipped.
 */
package com.tencent.ibg.ipick.logic.uiconfig.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIBloggerDetailConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UILoginPageConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareActionButtonConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIShareDialogConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UITabConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIUgcConfig;
import com.tencent.ibg.ipick.logic.uiconfig.module.UIUgcTipsConfig;

import org.json.JSONArray;
import org.json.JSONObject;

// response
public class UIConfigResponse extends BaseAppResponse {

    /**
     * Values of each list entry's "type" key; each one selects a single field below, compared with
     * equals, so case matters.
     */
    public static final String UI_TYPE_HOME_TAB             = "hometab";
    public static final String UI_TYPE_LOGIN_PAGE           = "loginpage";
    public static final String UI_TYPE_SHARE_DIALOG         = "sharedialog";
    public static final String UI_TYPE_BLOGGER_DETAIL       = "blogfollow";
    public static final String UI_TYPE_BIND                 = "bind";
    public static final String UI_TYPE_REST_DETAIL          = "restaurantdetail";
    public static final String UI_TYPE_UGC_CONFIG           = "ugcconfig";
    public static final String UI_TYPE_UGC_TIPS_CONFIG      = "ugctipsconfig";

    UITabConfig mUITabConfig;
    UILoginPageConfig mUILoginPageConfig;
    UIShareDialogConfig mUIShareDialogConfig;
    UIBloggerDetailConfig mUIBloggerDetailConfig;
    /**
     * Filled from "bind" entries but parsed with the login page config class, so both screens
     * share one config shape.
     */
    UILoginPageConfig mUIBindConfig;
    /**
     * Filled from "restaurantdetail" entries, not from a type named after share buttons.
     */
    UIShareActionButtonConfig mUIShareActionButtonConfig;
    UIUgcConfig mUIUgcConfig;
    UIUgcTipsConfig mUIUgcTipsConfig;

    @Override
    protected void parseJsonData(JSONObject jsonObj) {
        JSONArray jsonArray = JsonUtil.getJSONArray(jsonObj, "list");
        JSONObject jsonObject = null;

        String type;

        // Later entries win: if the list holds two entries with the same type, the second
        // overwrites the field set by the first.
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = JsonUtil.getJSONObject(jsonArray, i);
            // The if checks are independent, but each compares against a different constant, so an
            // entry matches at most one of them.
            type = JsonUtil.getString(jsonObject, "type");
            if (UI_TYPE_HOME_TAB.equals(type)) {
                mUITabConfig = new UITabConfig(jsonObject);
            }

            if (UI_TYPE_LOGIN_PAGE.equals(type)) {
                mUILoginPageConfig = new UILoginPageConfig(jsonObject);
            }

            if (UI_TYPE_SHARE_DIALOG.equals(type)) {
                mUIShareDialogConfig = new UIShareDialogConfig(jsonObject);
            }

            if (UI_TYPE_BLOGGER_DETAIL.equals(type)) {
                mUIBloggerDetailConfig = new UIBloggerDetailConfig(jsonObject);
            }

            if (UI_TYPE_BIND.equals(type)) {
                mUIBindConfig = new UILoginPageConfig(jsonObject);
            }

            if (UI_TYPE_REST_DETAIL.equals(type)) {
                mUIShareActionButtonConfig = new UIShareActionButtonConfig(jsonObject);
            }

            if (UI_TYPE_UGC_CONFIG.equals(type)) {
                mUIUgcConfig = new UIUgcConfig(jsonObject);
            }

            if (UI_TYPE_UGC_TIPS_CONFIG.equals(type)) {
                mUIUgcTipsConfig = new UIUgcTipsConfig(jsonObject);
            }
        }
    }

    /**
     * Each getter returns whatever parseJsonData last stored, or null when no entry of that type
     * was seen.
     */
    public UILoginPageConfig getmUILoginPageConfig() {
        return mUILoginPageConfig;
    }

    public UITabConfig getmUITabConfig() {
        return mUITabConfig;
    }

    public UIShareDialogConfig getmUIShareDialogConfig() {
        return mUIShareDialogConfig;
    }

    public UIBloggerDetailConfig getmUIBloggerDetailConfig() {
        return mUIBloggerDetailConfig;
    }

    public UILoginPageConfig getmUIBindConfig() {
        return mUIBindConfig;
    }

    public UIShareActionButtonConfig getmUIShareActionButtonConfig() {
        return mUIShareActionButtonConfig;
    }

    public UIUgcConfig getmUIUgcConfig() {
        return mUIUgcConfig;
    }

    public UIUgcTipsConfig getmUIUgcTipsConfig() {
        return mUIUgcTipsConfig;
    }
}
