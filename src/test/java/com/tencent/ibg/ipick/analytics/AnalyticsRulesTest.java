/*
 * Checks the analytics library's upload and logging rules by driving a LogLogicManagerImpl
 * straight from the test thread. manager must come first in each test: it starts the StandIn
 * server, initialises the library with the given policy, points the report URL at the server, sets
 * the threshold and empties the log table. rows shows the table as type, key and JSON attribute
 * per row. Negative checks come only after settle, which sleeps and drains the main looper so a
 * pending upload has had time to answer; positive checks poll with StandIn.until.
 */
package com.tencent.ibg.ipick.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.mobileanalytics.library.api.AnalyticsApi;
import com.tencent.ibg.mobileanalytics.library.businesslogic.DaoManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.logic.impl.LogLogicManagerImpl;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EMobReportLevel;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EMobReportPolicy;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EventLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.store.impl.EventLogStoreImpl;
import com.tencent.ibg.mobileanalytics.library.util.AnalyticsConfig;
import com.tencent.ibg.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The analytics library's rules: when it uploads, what it keeps, and what a failed upload leaves. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnalyticsRulesTest {

    /**
     * Set by manager and read by report, so report only works once manager has run.
     */
    private StubServer server;

    /** A log manager of its own (the app's one works on other threads), reporting to the stand-in. */
    private LogLogicManagerImpl manager(int policy, int threshold) throws Exception {
        server = StandIn.server();
        AnalyticsApi.initWithOptions(RuntimeEnvironment.getApplication(), "analytics-key", policy, "test-channel");
        // The report URL is the server's base URL plus this path; the failed-upload test switches
        // the path to one whose upload fails.
        report("/stat/MobAnalyticesReport");
        AnalyticsApi.setReportThreshold(threshold);
        ((EventLogStoreImpl) DaoManager.getEventLogStore()).deleteAll();
        // A new manager is built each time; tests read rows right after adding logs, so its writes
        // are done by the time it returns.
        return new LogLogicManagerImpl();
    }

    private void report(String path) {
        AnalyticsApi.setReportUrl(server.baseUrl() + path);
    }

    /** type:key:attribute|… of the rows in the log table. */
    private static String rows() {
        StringBuilder b = new StringBuilder();
        for (EventLog log : ((EventLogStoreImpl) DaoManager.getEventLogStore()).findAll()) {
            b.append(log.getmLogType().getValue()).append(':').append(log.getmKey()).append(':')
                    .append(log.getmJsonAttribute()).append('|');
        }
        return b.toString();
    }

    /** Waits for any upload under way to come back. */
    private static void settle() throws Exception {
        // 300 ms gives an upload running off the test thread time to answer before idle runs the
        // main-looper work it posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void maxLogNumUploadsWhenTheCountReachesTheThresholdAndStartupOnlyWithItsPolicy() throws Exception {
        // MaxLogNum with a threshold of 3: three logs are not enough to upload.
        LogLogicManagerImpl logs = manager(EMobReportPolicy.MaxLogNum.getValue(), 3);
        for (int i = 1; i <= 3; i++) {
            logs.addEventLog("event-max" + i, 1, 0, (String) null);
        }
        settle();
        assertFalse(server.records("analytics").toString().contains("event-max"));
        // the fourth log is numbered 3: the threshold
        logs.addEventLog("event-max4", 1, 0, (String) null);
        // An upload deletes the rows it sent, so an empty table means it is done; both the first
        // and the fourth log must be in it.
        StandIn.until(() -> rows().isEmpty());
        String sent = server.records("analytics").toString();
        assertTrue(sent, sent.contains("event-max1") && sent.contains("event-max4"));

        // a launch uploads what was logged before it only under the Startup policy
        logs.addEventLog("event-start", 1, 0, (String) null);
        // Under MaxLogNum a launch log does not upload event-start.
        logs.addLaunchLog();
        settle();
        assertFalse(server.records("analytics").toString().contains("event-start"));
        // Switches the policy to Startup; the next launch uploads event-start and leaves only its
        // own row, 10:DF:null.
        AnalyticsApi.initWithOptions(null, "analytics-key", EMobReportPolicy.Startup.getValue(), "test-channel");
        logs.addLaunchLog();
        StandIn.until(() -> server.records("analytics").toString().contains("event-start"));
        StandIn.until(() -> rows().equals("10:DF:null|"));
    }

    @Test
    public void labelIsKeptOnlyWhenNotEmptyAndDisabledLevelsLogNothing() throws Exception {
        LogLogicManagerImpl logs = manager(0, 10);
        // An empty label and a null label both store a null attribute; only x is kept, as
        // {"label":"x"}.
        logs.addEventLog("event-empty", 1, 0, "");
        logs.addEventLog("event-null", 1, 0, (String) null);
        logs.addEventLog("event-label", 1, 0, "x");
        assertEquals("30:event-empty:null|30:event-null:null|30:event-label:{\"label\":\"x\"}|", rows());

        // With only the Basic and PageView levels on, the event labelled y is dropped, while the
        // page-view end row (21) and the terminal row (11) are still stored.
        AnalyticsApi.enableReportLevel(EMobReportLevel.Basic.getValue() | EMobReportLevel.PageView.getValue());
        logs.addEventLog("event-off", 1, 0, "y");
        logs.addPageViewEndLog("event-page");
        logs.addTerminalLog();
        assertFalse(rows().contains("event-off"));
        assertTrue(rows().endsWith("|21:event-page:null|11:DF:null|"));
    }

    @Test
    public void failedUploadKeepsTheRowsForTheNextOne() throws Exception {
        LogLogicManagerImpl logs = manager(EMobReportPolicy.Startup.getValue(), 10);
        logs.addEventLog("event-kept", 1, 0, (String) null);
        // Points reports at a path whose upload fails before the launch that would send
        // event-kept; the row must still be in the table afterwards.
        report("/stat/NoSuchReport");
        logs.addLaunchLog();
        settle();
        assertTrue(rows().contains("event-kept"));
        // With the working path back, the next launch sends the kept row and leaves only its own
        // launch row.
        report("/stat/MobAnalyticesReport");
        logs.addLaunchLog();
        StandIn.until(() -> rows().equals("10:DF:null|"));
        assertTrue(server.records("analytics").toString().contains("event-kept"));
    }

    @Test
    public void aFullLogTableIsEmptiedAndCountedAfresh() throws Exception {
        LogLogicManagerImpl logs = manager(0, 10);
        // maxRecords is a static that other tests share, so its old value is put back in finally.
        int max = AnalyticsConfig.maxRecords;
        AnalyticsConfig.maxRecords = 3;
        try {
            // With a cap of 3 the table fills, and by the end of the loop it is empty: the fourth
            // log has not been kept either.
            for (int i = 1; i <= 4; i++) {
                logs.addEventLog("event-full" + i, 1, 0, (String) null);
            }
            assertEquals("", rows());
            // The next log's getmMid is 0, so numbering starts again after the table was emptied.
            logs.addEventLog("event-after", 1, 0, (String) null);
            assertEquals(0, ((EventLogStoreImpl) DaoManager.getEventLogStore()).findAll().get(0).getmMid());
        } finally {
            AnalyticsConfig.maxRecords = max;
        }
    }
}
