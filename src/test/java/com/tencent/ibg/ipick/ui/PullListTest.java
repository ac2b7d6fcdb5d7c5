/*
 * Checks paging on a pull-to-refresh feeds screen. The test logs in with a WeChat code and stores
 * the uid and session in SettingsStore, which makes the app's own requests run as that user. It
 * then posts twelve feeds to restaurant "r12" through direct requests. Next it opens the
 * restaurant's feeds screen and reads its adapter from the refreshable ListView. The first page
 * holds ten rows, newest first. Selecting past the last row asks for the next page, which brings
 * the count to twelve.
 */
package com.tencent.ibg.ipick.ui;

import static com.tencent.ibg.ipick.StandIn.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.account.protocol.WXLoginRequest;
import com.tencent.ibg.ipick.logic.account.protocol.WXLoginResponse;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsRequest;
import com.tencent.ibg.ipick.ui.activity.feeds.RestaurantFeedsActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pull-to-refresh feeds screen loads its first page, then the next one when scrolled to the end. */
@RunWith(RobolectricTestRunner.class)
public class PullListTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts by calling StandIn.server() and saving the English locale.
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
    }

    @Test
    public void restaurantFeedsLoadFirstThenNextPage() throws Exception {
        // The login goes straight through a request, not through the UI; its uid and session are
        // then saved so the screen's requests run as this user.
        WXLoginResponse login = (WXLoginResponse) send(new WXLoginRequest("wx-code-pull", 1000L));
        SettingsStore.setAccountUserId(login.getmUid());
        SettingsStore.setAccountSession(login.getmSession());
        // Twelve posts are two more than one page of ten, so a second page is needed. The last one
        // posted, "post 12", comes first.
        for (int i = 1; i <= 12; i++) {
            send(new PostFeedsRequest("r12", 4f, "", "post " + i, false, "all"));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestaurantFeedsActivity.class)
                .putExtra("KEY_RESTAURANT_ID", "r12");
        RestaurantFeedsActivity activity = Robolectric.buildActivity(RestaurantFeedsActivity.class, intent).setup().get();
        ListView list = activity.listView.getRefreshableView();
        ListAdapter adapter = StandIn.rows(list);
        // The first page stops at ten rows even though twelve exist.
        StandIn.until(() -> adapter.getCount() == 10);
        // Newest first: row 0 is the twelfth post.
        assertEquals("post 12", ((FeedsInfo) adapter.getItem(0)).getmComment());

        // scrolling to the last row asks for the page after it
        list.setSelection(adapter.getCount()); // the last row, after the header
        // The second page adds the remaining two rows, so the count goes from 10 to 12.
        StandIn.until(() -> adapter.getCount() == 12);
        // Row 11 is the oldest post, "post 1", which shows the next page was appended after the
        // first in the same order.
        assertEquals("post 1", ((FeedsInfo) adapter.getItem(11)).getmComment());
        // The refresh indicator must be off after the page loads, not left spinning.
        assertTrue(!activity.listView.isRefreshing());
    }
}
