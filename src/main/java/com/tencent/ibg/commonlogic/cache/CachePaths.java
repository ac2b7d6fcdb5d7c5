/*
 * Builds the app's storage paths under DirectoryUtil's root: a directory named by the lower-cased
 * app id holds a cache folder, whose NetImages path ends with a slash, and a folder named by the
 * unchanged id, e.g. root/myapp/MyApp.
 */
package com.tencent.ibg.commonlogic.cache;

import com.tencent.ibg.common.DirectoryUtil;
import com.tencent.ibg.commonlogic.config.AppConfig;

import java.util.Locale;

public class CachePaths extends DirectoryUtil {
    /**
     * Lower-casing uses Locale.US so the folder name does not change with the device locale.
     */
    static final private String lowerUserName = AppConfig.getAppId().toLowerCase(Locale.US);
    static final private String userName = AppConfig.getAppId();

    static public String getUserDir() {
        return String.format("%s/%s", getRootDir(), lowerUserName);
    }

    static public String getCacheDir() {
        return String.format("%s/%s", getUserDir(), "cache");
    }

    static public String getRawUserDir() {
        return String.format("%s/%s", getUserDir(), userName);
    }

    static public String getNetImagesDir() {
        return String.format("%s/%s/", getCacheDir(), "NetImages");
    }
}
