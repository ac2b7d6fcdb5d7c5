/*
 * Exercises the analytics library end to end in Robolectric with a paused main looper: tracked
 * items go into the library's log table, which rows reads back, and are then uploaded to the
 * StandIn server, whose recorded analytics and stat bodies are searched as strings. freshLibrary
 * runs before each test and clears the library's cached managers, its request queue singleton and
 * the log table, so nothing from an earlier test leaks in. Each test then starts the server, calls
 * MobAnalyticsUtil.initAnalytics to point reporting at it, and polls with StandIn.until because
 * logging and uploading finish outside the test thread.
 */
package com.tencent.ibg.ipick.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchActivity;
import com.tencent.ibg.ipick.ui.view.richedittext.SearchEditText;
import com.tencent.ibg.ipick.mobanalytics.MobAnalyticsUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.mobileanalytics.library.api.AnalyticsApi;
import com.tencent.ibg.mobileanalytics.library.businesslogic.DaoManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.LogicManagerFactory;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EventLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl.EventLogStoreImpl;
import com.tencent.ibg.mobileanalytics.library.network.RequestQueue;
import com.tencent.ibg.stubs.server.StubServer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The analytics library's job and the app's tracking, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnalyticsJobsTest {

    /** The rows of the library's log table: type:key:count|… */
    static String rows() {
        // Writes one entry per row as type value, key and accumulated count, each ending in a bar;
        // a test can then match a whole row such as 30:event-plain:3| or count rows by splitting
        // on the bar.
        StringBuilder b = new StringBuilder();
        for (EventLog log : ((EventLogStoreImpl) DaoManager.getEventLogStore()).findAll()) {
            b.append(log.getmLogType().getValue()).append(':').append(log.getmKey()).append(':').append(log.getmAccumulation()).append('|');
        }
        return b.toString();
    }

    /**
     * The library keeps its log manager and request queue for the life of the process; a reply that
     * came after an earlier test's end never reached them: start both afresh.
     */
    @Before
    public void freshLibrary() throws Exception {
        // Reflection clears LogicManagerFactory's static managers map, so no manager left over
        // from an earlier test is handed out again.
        Field managers = LogicManagerFactory.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
        // Nulls RequestQueue's static instance field so the queue of an earlier test is not
        // reused.
        Field queue = RequestQueue.class.getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
        ((EventLogStoreImpl) DaoManager.getEventLogStore()).deleteAll();
    }

    @Test
    public void eventsAndPageViewsAreLoggedThenUploadedAsDataAndDeletedOnSessionStart() throws Exception {
        StubServer server = StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // the app's start pointed the report at the host of that time: again, at the stand-in
        MobAnalyticsUtil.initAnalytics(app);
        // endSession adds one row of type 11, so the table must end up with five rows: that one
        // plus the four tracked items, which is why the wait splits on the bar and expects 5.
        AnalyticsApi.endSession(app);
        AnalyticsApi.trackEvent(app, "event-plain", 3);
        AnalyticsApi.trackEventWithLabel(app, "event-labelled", "lbl");
        AnalyticsApi.trackJsonEventWithCount(app, "event-json", new JSONObject().put("k", "v"), 2);
        AnalyticsApi.trackPageView(app, "event-page");
        StandIn.until(() -> rows().split("\\|").length == 5);
        String rows = rows();
        // The plain event keeps its count of 3, the labelled one is stored with 0 and the JSON one
        // with 2, and the page view has type 21; 11 is the session-end row.
        assertTrue(rows, rows.contains("30:event-plain:3|") && rows.contains(":event-labelled:0|")
                && rows.contains(":event-json:2|") && rows.contains("21:event-page:0|") && rows.contains("11:"));
        // Starting a session sends the stored rows; the test waits until event-page shows up in
        // the recorded analytics bodies before checking them all.
        AnalyticsApi.startSession(app);
        StandIn.until(() -> server.records("analytics").toString().contains("event-page"));
        String sent = server.records("analytics").toString();
        // In the upload each log carries its type under t, its event key under ek, its label or
        // JSON attributes under attr and its page key under pk.
        assertTrue(sent, sent.contains("\"t\":30,\"tm\"") && sent.contains("\"ek\":\"event-plain\""));
        assertTrue(sent, sent.contains("\"attr\":{\"label\":\"lbl\"},\"ek\":\"event-labelled\""));
        assertTrue(sent, sent.contains("\"attr\":{\"k\":\"v\"},\"ek\":\"event-json\""));
        assertTrue(sent, sent.contains("\"pk\":\"event-page\"") && sent.contains("\"t\":11"));
        // The app key sent is the package name, and the SDK type and version are fixed strings.
        assertTrue(sent, sent.contains("\"app_key\":\"" + app.getPackageName() + "\""));
        assertTrue(sent, sent.contains("\"sdk_type\":\"Android\"") && sent.contains("\"sdk_version\":\"0.0.1\""));
        // A successful upload deletes the sent rows, so the test ends only once no event- key is
        // left in the table.
        StandIn.until(() -> !rows().contains("event-"));
    }

    @Test
    public void theMainScreensTabTracksItsPageName() throws Exception {
        // Sets up the main screen with analytics pointed at the server; the home tab's page name,
        // the localized HomeEntryLazyFragment string, must then appear as a row key.
        StandIn.server();
        MobAnalyticsUtil.initAnalytics(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.until(() -> rows().contains(":" + LocaleUtils.getString(R.string.HomeEntryLazyFragment) + ":"));
    }

    @Test
    public void screensTrackTheirPagesAndEventsAndTheAppItsLaunchAndTerminate() throws Exception {
        StubServer server = StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        MobAnalyticsUtil.initAnalytics(app);
        // A process entry for the app's package lets the test flip its importance below, moving
        // the app between background and foreground.
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The search_tips action with GO_TO_DETAIL starts an activity for a result from the bare
        // host; that intent is read from the shadow and used to build the real SearchActivity.
        ActionPerformerFactory.performAction("search_tips",
                ChooseRestaurantTypeManager.ChooseRestaurantType.GO_TO_DETAIL, host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        // The screen's title is its page name, and is checked later both as a pk and as an ek.
        String page = screen.get().getTitle().toString();
        SearchEditText edit = screen.get().findViewById(R.id.search_edittext);
        // Typing a query and releasing Enter on the search field logs the manually_search_event
        // checked at the end.
        edit.setText("spicy noodles");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // the app goes to the background: page end and terminate; then comes back: launch
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        // With the process marked cached, pausing and stopping the screen writes the type 11 row
        // that the wait looks for.
        screen.pause().stop();
        StandIn.until(() -> rows().contains("11:"));
        // Splitting the stat bodies on open_app gives one piece more than the open_app reports so
        // far; the wait below needs this number to grow after the screen resumes in the
        // foreground.
        int opened = server.records("stat").toString().split("open_app").length;
        process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        screen.start().resume();

        StandIn.until(() -> server.records("stat").toString().split("open_app").length > opened);
        // The upload is finished once the page key appears in the analytics bodies; the event keys
        // and the type 11 row are checked after that.
        StandIn.until(() -> server.records("analytics").toString().contains("\"pk\":\"" + page + "\""));
        String sent = server.records("analytics").toString();
        assertTrue(sent, sent.contains("\"ek\":\"" + page + "\"") && sent.contains("\"ek\":\"manually_search_event\""));
        assertTrue(sent, sent.contains("\"t\":11"));
    }
}
