package com.tencent.ibg.ipick.util;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.ibg.foundation.ApplicationHolder;

/**
 * Formats a count into a plural resource for the chosen language, or into a plain string resource
 * whose format takes the count.
 */
public class PluralUtils {

    public static String formatPluralString(int resId, int count) {
        Application app = ApplicationHolder.getApplication();
        if ("plurals".equals(app.getResources().getResourceTypeName(resId))) {
            Configuration config = new Configuration(app.getResources().getConfiguration());
            config.locale = LocaleUtils.resources().getLocale();
            Resources res = app.createConfigurationContext(config).getResources();
            return res.getQuantityString(resId, count, count);
        }
        return String.format(LocaleUtils.getString(resId), count);
    }
}
