/*
 * Checks push handling under Robolectric against the StubServer from StandIn.server(): the
 * registration service intent the Application started at launch is run through
 * PushProcessorService by hand, and the test polls until the server's "push" records contain the
 * registration id. The gcm helper delivers a GCM-style intent through the manifest receiver. The
 * first test then checks the notification and follows its content intent through MainActivity to
 * PartyDetailActivity. The second test checks that calling PushManager.init again reports the
 * stored id without starting another registration.
 */
package com.tencent.ibg.ipick.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.ibg.commonlogic.pushprocessor.PushProcessorService;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.party.PartyDetailActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.PushManager;
import com.tencent.ibg.stubs.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: the registration the Application starts is reported; a message's notification opens its action. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
        app = RuntimeEnvironment.getApplication();
    }

    /** What GCM does with an intent: the manifest receiver passes it to the app's service. */
    private void gcm(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Draining the main looper delivers the queued broadcast so the receiver runs; without it
        // the next started service would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toService = shadowOf(app).getNextStartedService();
        assertNotNull("the receiver started no service", toService);
        // Calls onHandleIntent directly on the created service, so the message is fully handled
        // before gcm returns.
        Robolectric.buildService(PushProcessorService.class, toService).create().get().onHandleIntent(toService);
    }

    @Test
    public void registrationIsReportedAndAMessageOpensItsAction() throws Exception {
        // the Application's PushManager asked GCM to register; GCM's answer went to the receiver
        Intent registration = shadowOf(app).getNextStartedService();
        assertNotNull(registration);
        String regId = registration.getStringExtra("registration_id");
        Robolectric.buildService(PushProcessorService.class, registration).create().get().onHandleIntent(registration);
        // Reporting to the server is asynchronous, so the test polls the "push" records as text
        // until the id appears.
        StandIn.until(() -> server.records("push").toString().contains(regId));

        gcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Party tonight")
                .putExtra("custom", "{\"actiontype\":\"partydetail\",\"actionparam\":{\"partyid\":\"p1\"}}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the first posted notification, so this message's notification must be the first
        // one shown.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Party tonight", shadowOf(shown).getContentText().toString());
        assertEquals(1, shown.number);

        // The intent saved inside the PendingIntent opens MainActivity, which must forward to
        // PartyDetailActivity with partyid "p1" taken from the custom JSON's actionparam.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PartyDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue("p1".equals(started.getStringExtra("KEY_PARTY_ID")));
    }

    @Test
    public void aStoredRegistrationIsReportedAtStartWithoutRegisteringAgain() throws Exception {
        // Consumes the launch registration and has it reported first, so an id is stored before
        // init runs again.
        Intent registration = shadowOf(app).getNextStartedService();
        String regId = registration.getStringExtra("registration_id");
        Robolectric.buildService(PushProcessorService.class, registration).create().get().onHandleIntent(registration);
        StandIn.until(() -> server.records("push").toString().contains(regId));
        // With, say, 1 record already present, the report expected after init is the one at index
        // 1.
        int reports = server.records("push").size();

        PushManager.getInstance().init(app);
        // Null means init started no registration service this time.
        assertNull(shadowOf(app).getNextStartedService());
        StandIn.until(() -> server.records("push").size() > reports);
        assertTrue(server.records("push").get(reports).contains(regId));
    }
}
