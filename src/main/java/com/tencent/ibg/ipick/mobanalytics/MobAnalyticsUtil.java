/*
 * Wraps the AnalyticsApi library so the app reports sessions, page views and events through one
 * set of static calls. initAnalytics configures the library with the Application: the package name
 * as app key, a report URL built from the protocol host and the MobAnalyticesReport path, and the
 * device id, language, city and, when an account is logged in, the user id. Every track method
 * then writes a debug log line and forwards to AnalyticsApi, taking the Application from
 * ApplicationHolder.
 */
package com.tencent.ibg.ipick.mobanalytics;

import android.app.Application;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.config.ProtocolRegistry;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.mobileanalytics.library.api.AnalyticsApi;
import com.tencent.ibg.mobileanalytics.library.util.DeviceInfo;

import org.json.JSONObject;

public class MobAnalyticsUtil {

    public static void initAnalytics(Application application) {
        AnalyticsApi.initWithAppKey(application, application.getPackageName());
        // The host and the protocol path are joined by plain string concatenation, so any slash
        // between them must come from one of the two values.
        String namespace = ProtocolConfigLoader.getProtocolHost() + ProtocolRegistry.getProtocol("MobAnalyticesReport").getUrl();
        AnalyticsApi.setReportUrl(namespace);
        AnalyticsApi.setReportThreshold(10);
        AnalyticsApi.setAppOpenUdid(DeviceInfo.getUniqueId(ApplicationHolder.getApplication()));
        AnalyticsApi.setAppLanguage(LocaleUtils.getCurrentLocaleTag());

        AnalyticsApi.setAppCity(LocaleUtils.getSavedCityId());

        // The user id is set only when an account is logged in; otherwise the AnalyticsApi is not
        // given one here.
        if (LogicManagerProvider.getAccountLogicManager().isLoggedIn()) {
            AnalyticsApi.setUserId(LogicManagerProvider.getAccountLogicManager().getUserId());
        }

    }

    /**
     * Lets a user id be given after startup, since initAnalytics sets one only if an account is
     * already logged in at that moment.
     */
    public static void setUserId(String accountId) {
        AnalyticsApi.setUserId(accountId);
    }

    public static void setUserTag(String tag) {
        AnalyticsApi.setAppLanguage(tag);
    }

    public static void setCustomField(String fields) {
        AnalyticsApi.setAppCity(fields);
    }

    /**
     * A page's start and end go to different AnalyticsApi calls, trackEventWithoutCount here and
     * trackPageView in trackPageEnd. Both are keyed by the page name that PageTracking builds.
     */
    public static void trackPageBegin(String eventId) {
        Logger.d("MobAnalyticsUtil", "pageBegin : " + eventId);
        AnalyticsApi.trackEventWithoutCount(ApplicationHolder.getApplication(), eventId);
    }

    public static void trackPageEnd(String eventId) {
        Logger.d("MobAnalyticsUtil", "pageEnd : " + eventId);
        AnalyticsApi.trackPageView(ApplicationHolder.getApplication(), eventId);
    }

    public static void trackAppLaunch() {
        Logger.d("MobAnalyticsUtil", "appLaunch");
        AnalyticsApi.startSession(ApplicationHolder.getApplication());
    }

    public static void trackAppTerminate() {
        Logger.d("MobAnalyticsUtil", "appTerminal");
        AnalyticsApi.endSession(ApplicationHolder.getApplication());
    }

    public static void trackEvent(String eventId) {
        Logger.d("MobAnalyticsUtil", "event : " + eventId);
        AnalyticsApi.trackEventWithEmptyLabel(ApplicationHolder.getApplication(), eventId);
    }

    public static void trackEventWithLabel(String event, String label) {
        Logger.d("MobAnalyticsUtil", "event : " + event + ", label : " + label);
        AnalyticsApi.trackEventWithLabel(ApplicationHolder.getApplication(), event, label);
    }
    /**
     * params must be non-null, because its toString runs for the debug log before the event is
     * forwarded.
     */
    public static void trackEventWithParams(String event, JSONObject params) {
        Logger.d("MobAnalyticsUtil", "event : " + event + ", JSONObject : " + params.toString());
        AnalyticsApi.trackJsonEvent(ApplicationHolder.getApplication(), event, params);
    }

}
