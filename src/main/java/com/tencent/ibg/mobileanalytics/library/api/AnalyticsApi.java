package com.tencent.ibg.mobileanalytics.library.api;

import android.app.Application;

import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.DeviceInfo;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EMobReportLevel;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EMobReportPolicy;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.ReportConfig;
import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl.LogicDispatcher;
import com.tencent.ibg.mobileanalytics.library.util.ApplicationHolder;

import org.json.JSONObject;

/**
 * <p><b>The Analytics API that endows application code with the capability of data analytics</b></p>
 * The Analytics API is a collection of static methods, among which:
 * <br> To initialize the data collection capability, call <code> initWithAppKey() </code> or <code> initWithOptions() </code>.
 * <br> To collect events and page views, call <code> trackEvent() </code> and <code> trackPageView() </code>.
 * Start session reporting by calling <code> startSession() </code>
 * and stop session reporting by calling <code> endSession() </code>.
 * <br> To set the report url and the user identifier,
 * call <code> setReportUrl() </code> and <code> setUserId() </code> methods respectively.
 * <br> To set how many logs are kept before a report, call <code> setReportThreshold() </code>.
 */
public class AnalyticsApi {

    /**
     * Initializes data collection with the default policy and the "default" channel.
     *
     * @param app The application that the data will report to
     * @param appkey The application Id in string format
     */
    public static void initWithAppKey(Application app, String appkey) {
        // By default, data is automatically sent on start-up and after reached limit
        initWithOptions(app, appkey, EMobReportPolicy.MaxLogNum.getValue()
                | EMobReportPolicy.Startup.getValue(), "default");
    }

    /**
     * Initializes data collection and enables the basic, event and page view report levels.
     *
     * @param application The application that the data will report to
     * @param appkey The application Id in string format
     * @param policy The report policy, an "OR"(|) of {@link com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EMobReportPolicy} values
     * @param channelId The channel id in string format
     */
    public static void initWithOptions(Application application, String appkey, int policy, String channelId) {
        // A null application is ignored, leaving whatever ApplicationHolder already holds.
        ensureApplication(application);

        DeviceInfo.getInstance().setAppKey(appkey);
        DeviceInfo.getInstance().setAppChannel(channelId);

        ReportConfig.getInstance().setPolicy(policy);
        // Levels are bit flags, so Basic, Event and PageView are combined with a bitwise OR into
        // one int.
        enableReportLevel(EMobReportLevel.Basic.getValue()
                | EMobReportLevel.Event.getValue()
                | EMobReportLevel.PageView.getValue());
    }

    /**
     * Enables the given report levels.
     *
     * @param levels An "OR"(|) of {@link com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EMobReportLevel} values.
     */
    public static void enableReportLevel(int levels) {
        ReportConfig.getInstance().setLevel(levels);
    }

    /**
     * Sets how many logs are kept before they are reported.
     *
     * @param threshold The number of logs
     */
    public static void setReportThreshold(int threshold) {
        ReportConfig.getInstance().setThreshold(threshold);
    }

    /**
     * Sets the url the logs are reported to.
     *
     * @param url The report url
     */
    public static void setReportUrl(String url) {
        ReportConfig.getInstance().setReportUrl(url);
    }

    /**
     * Sets the user identifier.
     *
     * @param userId The Id of user in string format
     */
    public static void setUserId(String userId) {
        DeviceInfo.getInstance().setUserId(userId);
    }

    /**
     * Sets the app's language.
     *
     * @param language The language tag; ignored when null.
     */
    public static void setAppLanguage(String language) {
        if(null != language) {
            DeviceInfo.getInstance().setAppLanguage(language);
        }
    }

    /**
     * Sets the app's city.
     *
     * @param city The city; ignored when null.
     */
    public static void setAppCity(String city) {
        if(null != city) {
            DeviceInfo.getInstance().setAppCity(city);
        }
    }

    /**
     * Sets the device's open udid.
     *
     * @param openUdid The open udid; ignored when null.
     */
    public static void setAppOpenUdid(String openUdid) {
        if(null != openUdid) {
            DeviceInfo.getInstance().setAppOpenUdid(openUdid);
        }
    }

    /**
     * To record an event.
     *
     * @param application The application that the component belongs to
     * @param eventId The Id of component in string format
     * @param eventNumber The number of times the event happened
     */
    public static void trackEvent(Application application, String eventId, int eventNumber) {
        ensureApplication(application);

        // The event is only queued here; LogicDispatcher runs the task, so the log manager is not
        // called on this thread.
        ReportEventTask task = new ReportEventTask(eventId, eventNumber);
        LogicDispatcher.getInstance().dispatch(task);
    }

    /**
     * To record an event with a count of 0.
     *
     * @param application The application that the component belongs to
     * @param eventId The id of event
     */
    public  static void trackEventWithoutCount(Application application, String eventId) {
        ensureApplication(application);
        // A count of 0 is passed through unchanged to the queued event.
        trackEvent(application, eventId, 0);
    }

    /**
     *
     * To record the [view-page] behavior.
     *
     * @param application The application that the component belongs to
     * @param viewName The view name in string format
     */
    public static void trackPageView(Application application, String viewName) {
        ensureApplication(application);
        PageViewTask pageViewTask = new PageViewTask(viewName);
        LogicDispatcher.getInstance().dispatch(pageViewTask);
    }

    /**
     * Same as trackEventWithLabel with an empty label and a count of 0.
     */
    public static void trackEventWithEmptyLabel(Application application, String eventId) {
        trackEventWithLabel(application, eventId, "");
    }

    /**
     * To record an event with a label.
     *
     * @param application The application that the view belongs to
     * @param eventId The Id of event in string format
     * @param label The label in string format
     */
    public static void trackEventWithLabel(Application application, String eventId, String label) {
        // Count is fixed at 0 here; use trackLabeledEvent for a real count.
        trackLabeledEvent(application, eventId, label, 0);
    }

    /**
     * To record an event with a label and a count.
     *
     * @param application The application that the component belongs to
     * @param eventId The Id of event in string format
     * @param label The label in string format
     * @param eventNumber The number of times that user performed the specified event
     */
    public static void trackLabeledEvent(Application application, String eventId, String label, int eventNumber) {
        ensureApplication(application);
        LabeledEventTask labeledTask = new LabeledEventTask(eventId, eventNumber, label);
        LogicDispatcher.getInstance().dispatch(labeledTask);
    }

    /**
     * To keep track of the application events in JSON format.
     *
     * @param application The application that the component belongs to
     * @param eventId The Id of event in string format that user has performed
     * @param labels The labels of the event in a JSON object
     */
    public static void trackJsonEvent(Application application, String eventId, JSONObject labels) {
        // Count is fixed at 0 here; use trackJsonEventWithCount for a real count.
        trackJsonEventWithCount(application, eventId, labels, 0);
    }

    /**
     * To keep track of the application events in JSON format.
     *
     * @param application The application that the component belongs to
     * @param eventId The Id of event in string format that user has performed
     * @param labels The labels of the event in a JSON object
     * @param eventNumber The number of times that user performed the specified event
     */
    public static void trackJsonEventWithCount(Application application, String eventId, JSONObject labels, int eventNumber) {
        ensureApplication(application);

        JsonEventTask jsonTask = new JsonEventTask(eventId, eventNumber, labels);
        LogicDispatcher.getInstance().dispatch(jsonTask);
    }

    /**
     * To start a session.
     *
     * @param application The application that starts a session
     */
    public static void startSession(Application application) {
        ensureApplication(application);

        StartSessionTask startTask = new StartSessionTask();
        // Session start and end are queued as separate tasks through the same dispatcher.
        LogicDispatcher.getInstance().dispatch(startTask);
    }

    /**
     * To close a pre-started session.
     *
     * @param application The application that turns off a session
     */
    public static void endSession(Application application){
        ensureApplication(application);

        EndSessionTask endTask = new EndSessionTask();
        LogicDispatcher.getInstance().dispatch(endTask);
    }

    /**
     * Swaps the held application only when a different non-null instance is passed; the same
     * instance is a no-op.
     */
    protected static void ensureApplication(Application application) {
        if(null == application) {
            return ;
        }

        if(application != ApplicationHolder.getApplication()) {
            ApplicationHolder.setApplication(application);
        }
    }

}
