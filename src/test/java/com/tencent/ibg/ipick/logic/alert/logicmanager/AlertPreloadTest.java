/*
 * Checks that an alert picture load finishing after a region change leaves no alert stored. The
 * test requests the alert through the manager and waits until SettingsStore holds it in
 * STATE_DOWNLOADED. It then builds an AlertImageListener for that same alert, changes the region,
 * and only then completes the load.
 */
package com.tencent.ibg.ipick.logic.alert.logicmanager;

import static org.junit.Assert.assertNull;

import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.alert.module.AlertMessage;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alert's picture preload, beside the manager that starts it. */
@RunWith(RobolectricTestRunner.class)
public class AlertPreloadTest {

    /**
     * Reads the alert saved under "KEY_ALERT_MESSAGE"; the test expects null once it has been
     * dropped.
     */
    private static AlertMessage stored() {
        return (AlertMessage) SettingsStore.loadObject(RuntimeEnvironment.getApplication(), "KEY_ALERT_MESSAGE");
    }

    @Test
    public void aPreloadThatEndsAfterARegionChangeLeavesTheAlertDropped() throws Exception {
        StandIn.server();
        LocaleUtils.saveLocaleChange("hongkong", "en");
        AlertLogicManagerKey alerts = (AlertLogicManagerKey) LogicManagerProvider.getAlertLogicManager();
        alerts.requestAlertMessage();
        StandIn.until(() -> stored() != null && stored().getmState() == AlertMessage.STATE_DOWNLOADED);

        // a load of the same alert still in flight when the region changes ends after it
        AlertImageListener late = new AlertImageListener(alerts, alerts.alertMessage);
        alerts.onRegionChanged(true, false);
        // The completion is called directly with null arguments, so no picture is involved, only
        // the timing.
        late.onLoadingComplete(null, null, null);
        assertNull(stored());
    }
}
