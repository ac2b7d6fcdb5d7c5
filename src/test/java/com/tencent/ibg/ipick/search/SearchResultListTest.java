/*
 * Drives the restaurant result list end to end under Robolectric. open() fires the
 * "searchrestaurant" action from a blank host activity, takes the intent that action started and
 * builds SearchResultListActivity from it. name() reads a row's restaurant name from the adapter.
 * Each test waits on StandIn.until for the server's pages to land before it acts, then checks the
 * order after a price sort and a pull-up page, the id a tapped row passes on, the login detour a
 * guest's star takes, and the rows a bar button leaves. StandIn.server() runs before every test,
 * and SearchRulesTest reuses open() too.
 */
package com.tencent.ibg.ipick.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.restaurant.RestaurantJobsTest;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.view.swipelistview.PullToRefreshSwipeListView;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the result list opened by the "searchrestaurant" action: pages, sort, opening a restaurant, a row's star. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultListTest {

    @Before
    public void server() throws Exception {
        StandIn.server();
    }

    /**
     * Goes through the action rather than building the screen directly, so the test also covers
     * how the action packs the condition into its intent. The action starts its screen for a
     * result, which is why getNextStartedActivityForResult is read here.
     */
    static SearchResultListActivity open(SearchCondition condition) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionPerformerFactory.performAction("searchrestaurant", condition, host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SearchResultListActivity.class, intent).setup().get();
    }

    /**
     * Casts the adapter item to RestaurantSummary. i must be below adapter.getCount(), which is
     * why every caller first waits for the count.
     */
    static String name(SearchResultListActivity activity, int i) {
        return ((RestaurantSummary) activity.adapter.getItem(i)).getmName();
    }

    @Test
    public void priceSortPagesAndOpensARestaurant() throws Exception {
        SearchResultListActivity activity = open(new SearchCondition());
        // A blank condition brings a first page of 10 restaurants.
        StandIn.until(() -> activity.adapter.getCount() == 10);
        activity.findViewById(R.id.checkbox_sort_price).performClick();
        // The sort reloads the list, so the test waits for the new first row instead of reading it
        // at once.
        StandIn.until(() -> "Jalan Alor Satay".equals(name(activity, 0)));
        assertEquals("Mong Kok Noodle Bar", name(activity, 1));
        // load more: the last two, still cheapest first
        activity.onPullUpToRefresh(activity.findViewById(R.id.swipe_list_view));
        // The pull-up appends the next page: 10 plus the remaining 2 gives 12, so index 11 is the
        // last row.
        StandIn.until(() -> activity.adapter.getCount() == 12);
        assertEquals("Baan Khanitha", name(activity, 11));
        // a tapped row opens its restaurant
        PullToRefreshSwipeListView list = activity.findViewById(R.id.swipe_list_view);
        StandIn.tapRow(list.getRefreshableView(), "Mong Kok Noodle Bar");
        // The tap starts the detail screen directly, not for a result, so getNextStartedActivity
        // sees it; the extra carries the tapped row's restaurant id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("r6", next.getStringExtra("KEY_RESTAURANT_ID"));
    }

    @Test
    public void guestsStarLogsInThenCollects() throws Exception {
        SearchResultListActivity activity = open(new SearchCondition());
        // the screen's loads answered, so no later copy of the list replaces the starred row's restaurant
        StandIn.until(() -> activity.adapter.getCount() == 10 && StandIn.answered());
        ListView list = ((PullToRefreshSwipeListView) activity.findViewById(R.id.swipe_list_view)).getRefreshableView();
        String first = name(activity, 0);
        // For a guest, the star opens the login guidance dialog instead of marking the restaurant.
        StandIn.row(list, first).findViewById(R.id.favorite_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_guidance_login_facebook_btn).performClick();
        // Answers the Facebook login that the dialog began by calling the auth delegate directly
        // with a token; the collect the star asked for then goes through.
        FacebookAuthManager.shareManager().getmAuthDelegate().onFBAuthSuccess("fb-token-star");
        // Item 0 is read once and held while its relation is polled. This relies on the list not
        // being rebuilt with new objects, which the wait at the top ensures.
        RestaurantSummary starred = (RestaurantSummary) activity.adapter.getItem(0);
        StandIn.until(() -> starred.getmUserRelation().ismIsfavorite());
        // Checks that the favourite also reached the server, through RestaurantJobsTest's lookup
        // by restaurant id.
        assertTrue(RestaurantJobsTest.serverRelation(starred.getmRestaurantId()).ismIsfavorite());
    }

    @Test
    public void barButtonFiltersByItsTag() throws Exception {
        // The bar's buttons depend on the saved city and language, so both are saved before the
        // config is reloaded.
        LocaleUtils.saveLocaleChange("hongkong", "en");
        ConfigCenter.getInstance().reset(); // the app's start loads the bar's buttons
        StandIn.until(StandIn::answered);
        SearchResultListActivity activity = open(new SearchCondition());
        // For the hongkong city, a blank condition gives 8 restaurants.
        StandIn.until(() -> activity.adapter.getCount() == 8);
        ViewGroup bar = activity.findViewById(R.id.search_result_bar_container);
        bar.getChildAt(0).performClick(); // Wi-Fi, before the filter and share buttons
        // Waits for both the filtered count and for every request to be answered, so a late reply
        // cannot change rows while they are checked.
        StandIn.until(() -> activity.adapter.getCount() == 4 && StandIn.answered());
        // Only membership is asserted, not order; the failure message is the unexpected name.
        for (int i = 0; i < 4; i++) {
            assertTrue(name(activity, i), List.of("Sichuan House", "Ramen Ichiban", "Harbour Trattoria", "Cafe Corner")
                    .contains(name(activity, i)));
        }
    }
}
