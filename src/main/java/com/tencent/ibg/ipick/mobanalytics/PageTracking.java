/*
 * Builds a name for an Activity or support Fragment and reports the start or end of that page
 * through MobAnalyticsUtil. The begin and end methods apply the same naming rules, so one screen
 * gives matching names for both calls.
 */
package com.tencent.ibg.ipick.mobanalytics;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.splash.SplashActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;

public class PageTracking {

    public static void beginActivityPage(Activity activity) {
        // A user's own feed page gets a fixed localized name instead of its title, so it is
        // counted apart from other users' feed pages. endActivityPage repeats the test to keep the
        // pair matched.
        if (activity instanceof UserFeedsActivity && ((UserFeedsActivity) activity).isSelf()) {
            MobAnalyticsUtil.trackPageBegin(LocaleUtils.getString(R.string.user_feeds_activity_name_self));
        } else {
            MobAnalyticsUtil.trackPageBegin(getActivityTitle(activity));
        }
    }

    public static void beginFragmentPage(Fragment fragment) {
        MobAnalyticsUtil.trackPageBegin(getFragmentName(fragment));
    }

    public static void endActivityPage(Activity activity) {
        if (activity instanceof UserFeedsActivity && ((UserFeedsActivity) activity).isSelf()) {
            MobAnalyticsUtil.trackPageEnd(LocaleUtils.getString(R.string.user_feeds_activity_name_self));
        } else {
            MobAnalyticsUtil.trackPageEnd(getActivityTitle(activity));
        }

    }

    public static void endFragmentPage(Fragment fragment) {
        MobAnalyticsUtil.trackPageEnd(getFragmentName(fragment));
    }

    /**************************************************************************************************************
     *
     *                                 内部工具方法
     *
     ***************************************************************************************************************/
    private static String getActivityTitle(Activity activity) {
        // The splash screen is named from a string resource found by its class's simple name,
        // instead of from its window title.
        if (activity instanceof SplashActivity) {
            return LocaleUtils.getStringByName(activity.getClass().getSimpleName());
        } else {
            return activity.getTitle().toString();
        }
    }

    private static String getFragmentName(Fragment fragment) {
        // A fragment's name also comes from a string resource found by the class's simple name, so
        // renaming the class changes which resource is used.
        return LocaleUtils.getStringByName(fragment.getClass().getSimpleName());
    }
}
