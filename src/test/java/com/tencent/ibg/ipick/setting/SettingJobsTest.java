package com.tencent.ibg.ipick.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAboutActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAccountCenterActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingFeedBackActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingItem;
import com.tencent.ibg.ipick.ui.activity.setting.SettingRegionChooseActivity;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings list and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
    }

    private static String opens(SettingActivity settings, ListView list, String title) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (title.equals(((SettingItem) a.getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
                Intent started = shadowOf(settings).getNextStartedActivity();
                return started == null ? null : started.getComponent().getClassName();
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void settingsListOpensRegionFeedbackAboutAndToolkit() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.setting_list);
        assertEquals(SettingFeedBackActivity.class.getName(),
                opens(settings, list, LocaleUtils.getString(R.string.setting_feedback)));
        assertEquals(SettingAboutActivity.class.getName(),
                opens(settings, list, LocaleUtils.getString(R.string.setting_about_us)));
        assertEquals(ToolKitActivity.class.getName(), opens(settings, list, "Toolkit"));
        String region = opens(settings, list, LocaleUtils.getString(R.string.region_language));
        assertEquals(SettingRegionChooseActivity.class.getName(), region);
    }

    @Test
    public void accountCenterOpensByItsAction() throws Exception {
        LogicManagerProvider.getAccountLogicManager().loginWithWechat("t1314-acc", null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionPerformerFactory.performAction("bindaccount", new JSONObject(), host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingAccountCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(SettingAccountCenterActivity.class, intent).setup().get());
    }
}
