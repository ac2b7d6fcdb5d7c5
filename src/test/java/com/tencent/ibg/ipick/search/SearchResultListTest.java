package com.tencent.ibg.ipick.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.view.swipelistview.PullToRefreshSwipeListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the result list opened by the "searchrestaurant" action: pages, sort, opening a restaurant. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultListTest {

    @Before
    public void server() throws Exception {
        StandIn.server();
    }

    static SearchResultListActivity open(SearchCondition condition) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionPerformerFactory.performAction("searchrestaurant", condition, host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SearchResultListActivity.class, intent).setup().get();
    }

    static String name(SearchResultListActivity activity, int i) {
        return ((RestaurantSummary) activity.adapter.getItem(i)).getmName();
    }

    @Test
    public void priceSortPagesAndOpensARestaurant() throws Exception {
        SearchResultListActivity activity = open(new SearchCondition());
        StandIn.until(() -> activity.adapter.getCount() == 10);
        activity.findViewById(R.id.checkbox_sort_price).performClick();
        StandIn.until(() -> "Jalan Alor Satay".equals(name(activity, 0)));
        assertEquals("Mong Kok Noodle Bar", name(activity, 1));
        // load more: the last two, still cheapest first
        activity.onPullUpToRefresh(activity.findViewById(R.id.swipe_list_view));
        StandIn.until(() -> activity.adapter.getCount() == 12);
        assertEquals("Baan Khanitha", name(activity, 11));
        // a row (after the header) opens the restaurant
        PullToRefreshSwipeListView list = activity.findViewById(R.id.swipe_list_view);
        list.getRefreshableView().performItemClick(null, 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("r12", next.getStringExtra("KEY_RESTAURANT_ID"));
    }
}
