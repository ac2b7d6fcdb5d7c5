package com.tencent.ibg.ipick.util;

import android.app.Application;
import android.graphics.drawable.Drawable;

import com.tencent.ibg.common.LocalizedResources;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.foundation.config.SharedPrefs;

import java.util.Locale;

/**
 * Static face of LocalizedResources for the application, plus the chosen region. The saved
 * "language" is the chosen city id and the locale tag ("en", "zh_CN", "zh_TW", ...) is the chosen
 * language; both are kept in SharedPrefs. The locale of the tag is applied to LocalizedResources on
 * first use and whenever a new tag is saved.
 */
public class LocaleUtils {

    protected static final String PREFS_NAME = "locale";
    protected static final String KEY_LANGUAGE = "language";
    protected static final String KEY_LOCALE_TAG = "locale_tag";

    protected static boolean localeApplied = false;

    protected static LocalizedResources resources() {
        LocalizedResources res = LocalizedResources.getInstance(ApplicationHolder.getApplication());
        if (!localeApplied) {
            localeApplied = true;
            res.setLocale(toLocale(getCurrentLocaleTag()));
        }
        return res;
    }

    /**
     * "zh_TW" gives language zh and country TW; a tag without "_" gives a language only.
     */
    protected static Locale toLocale(String tag) {
        String[] parts = tag.split("_");
        if (parts.length > 1) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0]);
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return resources().getDrawable(resId);
    }

    public static int getColor(int resId) {
        return resources().getColor(resId);
    }

    /**
     * Same as getColor.
     */
    public static int getStringIndex(int resId) {
        return resources().getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    /**
     * The pixel size for an R.dimen id, or the integer value for an R.integer id.
     */
    public static int getPixelSizeOrInteger(int resId) {
        Application app = ApplicationHolder.getApplication();
        if ("integer".equals(app.getResources().getResourceTypeName(resId))) {
            return app.getResources().getInteger(resId);
        }
        return resources().getDimensionPixelSize(resId);
    }

    public static String getStringByName(String name) {
        LocalizedResources res = resources();
        return res.getString(res.getStringResourceId(name, ApplicationHolder.getApplication()));
    }

    public static Locale getSystemLocale() {
        return Locale.getDefault();
    }

    /**
     * The system locale as "language_COUNTRY", e.g. "en_US".
     */
    public static String getRegionCode() {
        return getSystemLocale().toString();
    }

    /**
     * The chosen city id, or "" when no region has been chosen yet.
     */
    public static String getSavedCityId() {
        return SharedPrefs.getInstance().getString(PREFS_NAME, KEY_LANGUAGE, "");
    }

    public static boolean hasSavedCity() {
        return !StringUtil.isEmpty(getSavedCityId());
    }

    /**
     * The chosen language tag, or LocalizedResources.defaultLanguageTag when none is saved.
     */
    public static String getCurrentLocaleTag() {
        String tag = SharedPrefs.getInstance().getString(PREFS_NAME, KEY_LOCALE_TAG, null);
        if (StringUtil.isEmpty(tag)) {
            tag = LocalizedResources.defaultLanguageTag;
        }
        return tag;
    }

    /**
     * Saves the chosen city id and language tag, and switches the resources to the language.
     */
    public static void saveLocaleChange(String cityId, String localeTag) {
        SharedPrefs.getInstance().putString(PREFS_NAME, KEY_LANGUAGE, cityId);
        SharedPrefs.getInstance().putString(PREFS_NAME, KEY_LOCALE_TAG, localeTag);
        localeApplied = false;
        resources();
    }
}
