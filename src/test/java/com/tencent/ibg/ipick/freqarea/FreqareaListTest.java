package com.tencent.ibg.ipick.freqarea;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.freqarea.FreqareaListActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Frequent areas: the feeds tab lists the friends' feeds in the user's areas. */
@RunWith(RobolectricTestRunner.class)
public class FreqareaListTest {

    private static boolean listsFeed(View v, String id) {
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                Object o = l.getAdapter().getItem(i);
                if (o instanceof BaseFeedsInfo && id.equals(((BaseFeedsInfo) o).getmId())) {
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (listsFeed(((ViewGroup) v).getChildAt(i), id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void feedsTabShowsFriendsFeedsInTheAreas() throws Exception {
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
        LogicManagerProvider.getAccountLogicManager().loginWithWechat("t10-area", null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertTrue(ActionPerformerFactory.performAction("frequentedarea", "{\"tab\":0,\"areaids\":\"hk_central\"}", host));
        FreqareaListActivity area = Robolectric.buildActivity(FreqareaListActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        StandIn.until(() -> listsFeed(area.getWindow().getDecorView(), "f1"));
    }
}
