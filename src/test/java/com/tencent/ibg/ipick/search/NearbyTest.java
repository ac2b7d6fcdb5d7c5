/*
 * Tests the nearby list that the searchnearby action opens, with a mock location at Jade Garden.
 * The list, results and first helpers read, in turn: the pull-to-refresh list inside an activity,
 * its row adapter through StandIn.rows, and the first row's name, which is null while the list is
 * empty. The test checks the default order, a row tap and the price sort. It then checks a range
 * filter set through two nested result screens, whose results are passed back by hand, innermost
 * first.
 */
package com.tencent.ibg.ipick.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.restaurant.NearbyEntryActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceRangeFilterActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.NearbyFilterActivity;
import com.tencent.ibg.ipick.ui.view.swipelistview.PullToRefreshSwipeListView;
import com.tencent.ibg.ipick.util.LocationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 4: nearby restaurants from the mock location, opened by the "searchnearby" action; sort and the range filter. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Turns on the mock location so that distances are measured from these coordinates.
        LocationUtil.setMockEnabled(true);
        LocationUtil.setMockLocation(22.285, 114.1588); // at Jade Garden
    }

    static ListView list(Activity activity) {
        return ((PullToRefreshSwipeListView) activity.findViewById(R.id.frag_search_pulltorefresh_listview)).getRefreshableView();
    }

    static Adapter results(Activity activity) {
        return StandIn.rows(list(activity));
    }

    static String first(Activity activity) {
        // Returns null when there are no rows, so until() polls keep waiting instead of failing on
        // getItem(0).
        return results(activity).getCount() == 0 ? null : ((RestaurantSummary) results(activity).getItem(0)).getmName();
    }

    @Test
    public void nearestFirstThenCheapestThenWithinTheChosenRange() throws Exception {
        // the nearby filter combo comes with the config check of the app's start (splash, then main)
        ConfigCenter.getInstance().clearCityConfigs();
        // Clearing the city configs and requesting the config again reloads the nearby combo. The
        // wait ends once its range filter list exists.
        LogicManagerProvider.getConfigLogicManager().requestConfig();
        StandIn.until(() -> LogicManagerProvider.getSearchLogicManager().getNearbyAdvanceCombo().getmSearchRangeFilterList() != null);

        // A plain activity hosts the action, so the intent for NearbyEntryActivity can be read
        // from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionPerformerFactory.performAction("searchnearby", null, host);
        NearbyEntryActivity activity = Robolectric.buildActivity(NearbyEntryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Jade Garden sits at the mock location, so it heads the default order.
        StandIn.until(() -> "Jade Garden".equals(first(activity)));
        StandIn.tapRow(list(activity), "Sichuan House");
        // Tapping a row starts that restaurant's detail with its id, here r2.
        assertEquals("r2", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_RESTAURANT_ID"));

        activity.findViewById(R.id.frag_search_result_sort_price).performClick(); // cheapest first
        StandIn.until(() -> "Jalan Alor Satay".equals(first(activity)));

        activity.findViewById(R.id.frag_search_result_filter_button).performClick();
        // The filter screen is started for a result, and so is the range screen inside it.
        ShadowActivity.IntentForResult toFilter = shadowOf(activity).getNextStartedActivityForResult();
        NearbyFilterActivity filter = Robolectric.buildActivity(NearbyFilterActivity.class, toFilter.intent).setup().get();
        filter.findViewById(R.id.search_adv_condition_range_view).performClick();
        ShadowActivity.IntentForResult toRange = shadowOf(filter).getNextStartedActivityForResult();
        AdvanceRangeFilterActivity range = Robolectric.buildActivity(AdvanceRangeFilterActivity.class, toRange.intent).setup().get();
        // Picks 500 m from the range list, and the right button confirms it.
        StandIn.tapRow(range.listView.getRefreshableView(), "500 m");
        range.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        // The range result is fed to the filter screen first, and then the filter result to the
        // nearby list.
        shadowOf(filter).receiveResult(toRange.intent, Activity.RESULT_OK, shadowOf(range).getResultIntent());
        filter.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        shadowOf(activity).receiveResult(toFilter.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Within 500 m only Jade Garden remains.
        StandIn.until(() -> results(activity).getCount() == 1);
        assertEquals("Jade Garden", first(activity));
    }
}
