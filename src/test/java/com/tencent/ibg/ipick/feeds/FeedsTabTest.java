/*
 * Robolectric tests of the feeds tab inside MainActivity. openTab logs in, builds MainActivity
 * into main, switches the TabHost to "feedspage", and waits until the FeedsEntryLazyFragment has
 * its list and that list shows feed f1. fragment() looks the fragment up again on each call
 * through main, and card() goes through fragment(), so main must be set first. The tests cover the
 * timeline's contents, liking from a card, the new-messages badge, voting in the options feed,
 * choosing a new post's restaurant and the search box's position while typing.
 */
package com.tencent.ibg.ipick.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.ibg.ipick.AppStart;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.protocol.CommentFeedsRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsResponse;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.entry.FeedsEntryLazyFragment;
import com.tencent.ibg.ipick.ui.activity.restaurant.PostNewFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchAndAddActivity;
import com.tencent.ibg.ipick.ui.view.feeds.BaseFeedsInfoView;
import com.tencent.ibg.ipick.ui.view.feeds.FeedsOptionsInfoViewItem;
import com.tencent.ibg.ipick.util.LocationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The feeds tab: friends' timeline, a like from a card, the new messages' badge, a vote in the options feed, a new post's restaurant. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTabTest {

    /**
     * The activity under test, set by openTab or directly by a test, and read by fragment().
     */
    private MainActivity main;

    private ListAdapter openTab(String code) throws Exception {
        Feeds.login(code);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("feedspage");
        // Waits both for the fragment to be attached and for its listView field to be set before
        // the adapter is read.
        StandIn.until(() -> fragment() != null && fragment().listView != null);
        ListAdapter a = fragment().listView.getRefreshableView().getAdapter();
        StandIn.until(() -> Feeds.feed(a, "f1") != null);
        return a;
    }

    private FeedsEntryLazyFragment fragment() {
        // Returns the first FeedsEntryLazyFragment among the activity's fragments, or null before
        // the tab has created it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedsEntryLazyFragment) {
                return (FeedsEntryLazyFragment) f;
            }
        }
        return null;
    }

    private <T> T card(Class<T> type) {
        // The first view of the given type inside the fragment's list.
        return StandIn.views(fragment().listView, type).get(0);
    }

    @Test
    public void feedsTabShowsFriendsTimelineAndOfficialFeeds() throws Exception {
        ListAdapter a = openTab("feeds-tab");
        assertNotNull(Feeds.feed(a, "f4"));
        assertNotNull(Feeds.feed(a, "f5"));
        // The timeline holds f4 and f5 alongside f1 but not f2.
        assertNull(Feeds.feed(a, "f2"));
    }

    @Test
    public void likeFromTheCardShowsTheLikerOnTheCard() throws Exception {
        ListAdapter a = openTab("feeds-like");
        // The row built by the adapter is a BaseFeedsInfoView, whose feed info and text are
        // checked below.
        final BaseFeedsInfoView f1 = (BaseFeedsInfoView) Feeds.row(fragment().listView.getRefreshableView(), "f1");
        f1.findViewById(R.id.feeds_item_bottom_praise_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.feeds_comment_praise).performClick();
        // Waits until this row view's own feed info is marked liked. The same view's text must
        // then name the liker, "Wechat user".
        StandIn.until(() -> f1.getFeedsInfo().ismIsLike());
        assertTrue(Feeds.texts(f1).contains("Wechat user"));
    }

    @Test
    @Config(shadows = {AppStart.FrameworkTabHost.class, AppStart.FrameworkTabSpec.class})
    public void feedsTabBadgeCountsTheCommentsOnTheUsersFeed() throws Exception {
        Feeds.login("badge-owner");
        // The owner posts directly through a request, then logs out so a second user can comment
        // on that feed.
        String feed = ((PostFeedsResponse) StandIn.send(new PostFeedsRequest("r1", 4f, "", "mine", false, "all")))
                .getmReviewFeedsInfo().getmId();
        LogicManagerProvider.getAccountLogicManager().logout();
        Feeds.login("badge-friend");
        // Two comments by the friend, so the owner's expected badge count is "2".
        StandIn.send(new CommentFeedsRequest(feed, "0", "nice"));
        StandIn.send(new CommentFeedsRequest(feed, "0", "see you there"));
        LogicManagerProvider.getAccountLogicManager().logout();
        // Logging back in as the owner lets the next MainActivity fetch the owner's new messages.
        Feeds.login("badge-owner");
        // the main screen's config check brings the count of the new messages
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.until(() -> LogicManagerProvider.getMessageLogicManager().hasNewFeedsMessage());
        // the framework's TabHost (see @Config) keeps the tab views in its TabWidget, where the main screen looks
        View tab = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().findViewWithTag("feedspage");
        TextView badge = tab.findViewById(R.id.tab_msg_badge_text);
        StandIn.until(() -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the number of new comments, here the two sent above.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void voteInTheOptionsFeedTakesItOffTheTimeline() throws Exception {
        ListAdapter a = openTab("feeds-vote");
        // Tapping the first options card casts the vote.
        card(FeedsOptionsInfoViewItem.class).performClick();
        // The adapter is read again from the list, while a, captured before the vote, must still
        // hold f1.
        StandIn.until(() -> Feeds.feed(fragment().listView.getRefreshableView().getAdapter(), "f5") == null);
        assertNotNull(Feeds.feed(a, "f1"));
    }

    @Test
    public void newPostChoosesItsRestaurantFromTheList() throws Exception {
        // A mock location is switched on before the tab opens, so the restaurant chooser later has
        // coordinates to list places near.
        LocationUtil.setMockEnabled(true);
        LocationUtil.setMockLocation(22.285, 114.1588);
        openTab("feeds-post");
        fragment().getView().findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Other screens may be started first, so the loop skips them. Once the queue is empty
        // getNextStartedActivity returns null, and the loop throws if the post screen never
        // started.
        while (!PostNewFeedsActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        PostNewFeedsActivity post = Robolectric.buildActivity(PostNewFeedsActivity.class, opened).setup().get();
        post.findViewById(R.id.pfov_post_new_feeds_restarurant_option).performClick();
        Intent choose = shadowOf(post).getNextStartedActivity();
        SearchAndAddActivity list = Robolectric.buildActivity(SearchAndAddActivity.class, choose).setup().get();
        ListView rows = list.listView.getRefreshableView();
        // Waits until the chooser lists more than three rows.
        StandIn.until(() -> rows.getAdapter().getCount() > 3);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof RestaurantSummary && "Jade Garden".equals(((RestaurantSummary) row).getmName())) {
                // Taps each row whose restaurant is named "Jade Garden", which sets the chooser's
                // result.
                rows.getAdapter().getView(i, null, rows).performClick();
            }
        }
        // The chooser's result code and intent are handed back to the post screen by hand.
        shadowOf(post).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(Feeds.texts(post.findViewById(R.id.pfov_post_new_feeds_restarurant_option)).contains("Jade Garden"));
    }

    @Test
    public void typingInTheRestaurantChoiceKeepsTheBoxInSightAboveTheTips() throws Exception {
        // Only the server is needed here; no login.
        StandIn.server();
        SearchAndAddActivity list = Robolectric.buildActivity(SearchAndAddActivity.class, new Intent()).setup().get();
        EditText text = list.findViewById(R.id.search_edittext);
        text.performClick();
        text.setText("Jade");
        // Runs the main looper's tasks due within one second, so the box's move after typing can
        // finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the box has slid up over the title bar, whole, and the tips start right below it
        View box = list.findViewById(R.id.search_container);
        Rect shown = new Rect();
        assertTrue(box.getGlobalVisibleRect(shown));
        // The box's visible height equals its full height, so no part of it is clipped.
        assertEquals(box.getHeight(), shown.height());
        int[] tips = new int[2];
        list.findViewById(R.id.tips_fragment).getLocationInWindow(tips);
        // The tips' top edge must sit exactly at the box's visible bottom.
        assertEquals(shown.bottom, tips[1]);
    }
}
