/*
 * Robolectric tests that log in with a distinct code per test and open each feeds screen through
 * its app action with Feeds.open. Results arrive asynchronously, so every check waits with
 * StandIn.until before asserting. The detail tests comment and delete through the card's praise
 * popup and comment bar, and delete a whole feed while the user and restaurant lists watch. The
 * others check the report entry, the missing-feed hint, the likes list, restaurant feeds and user
 * feeds.
 */
package com.tencent.ibg.ipick.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.FeedActionListener;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsDetailActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsPraiseListActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.RestaurantFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.feeds.UserFeedsActivity;

import java.lang.ref.Reference;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The feeds screens opened by their actions: detail with comments, likes list, restaurant and user feeds. */
@RunWith(RobolectricTestRunner.class)
public class FeedsScreensTest {

    /**
     * Reads the adapter's last item and returns its text only if it is a comment, else null. For
     * example, items [feed f1, "Looks great!"] give count 2, item 1 and so "Looks great!".
     */
    private static String lastComment(ListAdapter a) {
        Object o = a.getItem(a.getCount() - 1);
        return o instanceof FeedsComment ? ((FeedsComment) o).getmDesc() : null;
    }

    @Test
    public void detailCommentThenDeleteOwnComment() throws Exception {
        Feeds.login("feeds-detail");
        FeedsDetailActivity detail = Feeds.open("feedsdetail", "f1", FeedsDetailActivity.class);
        ListAdapter a = Feeds.list(detail);
        // Item 0 is the feed card, so two or more items means at least one comment has loaded.
        StandIn.until(() -> a.getCount() >= 2 && StandIn.answered());
        assertEquals("Looks great!", ((FeedsComment) a.getItem(1)).getmDesc());

        View card = Feeds.row(StandIn.views(detail.getWindow().getDecorView(), ListView.class).get(0), "f1");
        // Tapping the praise layout opens a popup; its comment entry opens a second popup holding
        // the comment bar, which is why the latest popup is read twice.
        card.findViewById(R.id.feeds_item_bottom_praise_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.feeds_comment).performClick();
        View bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.views(bar, EditText.class).get(0).setText("Going tomorrow");
        bar.findViewById(R.id.btn_send).performClick();
        StandIn.until(() -> "Going tomorrow".equals(lastComment(a)));

        ListView list = StandIn.views(detail.getWindow().getDecorView(), ListView.class).get(0);
        // Builds a fresh view for the last row, the comment just posted. Tapping its text opens a
        // confirm dialog whose positive button deletes it.
        View own = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        own = own.findViewById(R.id.comment_content_text);
        own.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Back to two items: the feed card and the original comment.
        StandIn.until(() -> a.getCount() == 2);
        assertEquals("Looks great!", lastComment(a));
    }

    @Test
    public void commentThenDeleteOwnFeedFromDetailShowInTheLists() throws Exception {
        Feeds.login("feeds-delete");
        BaseFeedsInfo[] posted = new BaseFeedsInfo[1];
        // Every call on this proxy stores its first argument as the posted feed. posted is an
        // array so the lambda can assign to it.
        FeedActionListener listener = (FeedActionListener) Proxy.newProxyInstance(FeedActionListener.class.getClassLoader(),
                new Class<?>[] {FeedActionListener.class}, (p, m, args) -> posted[0] = (BaseFeedsInfo) args[0]);
        LogicManagerProvider.getRestaurantLogicManager().submitRestaurantReview("r1", "Gone soon", 4f, "", false, "all",
                listener);
        StandIn.until(() -> posted[0] != null);
        // the app's operations hold their listeners weakly
        Reference.reachabilityFence(listener);
        // The id is the one the server gave the new review.
        String id = posted[0].getmId();
        UserFeedsActivity mine = Feeds.open("myfeeds", null, UserFeedsActivity.class);
        RestaurantFeedsActivity rest = Feeds.open("restaurantfeeds", "r1", RestaurantFeedsActivity.class);
        // Both lists must show the new feed before the detail opens, so that later changes are
        // seen to reach lists that already hold it.
        StandIn.until(() -> Feeds.feed(Feeds.list(mine), id) != null && Feeds.feed(Feeds.list(rest), id) != null);

        FeedsDetailActivity detail = Feeds.open("feedsdetail", id, FeedsDetailActivity.class);
        // the detail's own load is answered and saved first, so its older copy of the feed can't land after the comment
        StandIn.until(StandIn::answered);
        View card = Feeds.row(StandIn.views(detail.getWindow().getDecorView(), ListView.class).get(0), id);
        // a comment shows in the lists' card
        card.findViewById(R.id.feeds_item_bottom_praise_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.feeds_comment).performClick();
        View bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StandIn.views(bar, EditText.class).get(0).setText("Still here");
        bar.findViewById(R.id.btn_send).performClick();
        ListView restList = StandIn.views(rest.getWindow().getDecorView(), ListView.class).get(0);
        // The row is rebuilt on each poll, so its text follows the adapter's current copy of the
        // feed.
        StandIn.until(() -> Feeds.texts(Feeds.row(restList, id)).contains("Still here"));

        // The card's more button opens a confirm dialog; confirming deletes the feed and closes
        // the detail screen.
        card.findViewById(R.id.feeds_item_bottom_more).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.until(detail::isFinishing);
        // The user's own list drops the feed without being opened again.
        StandIn.until(() -> Feeds.feed(Feeds.list(mine), id) == null);
        // the restaurant's list, kept apart from the user's lists, drops it when loaded again
        RestaurantFeedsActivity again = Feeds.open("restaurantfeeds", "r1", RestaurantFeedsActivity.class);
        StandIn.until(() -> Feeds.feed(Feeds.list(again), id) == null);
    }

    @Test
    public void reportFromTheMorePopupOfSomeoneElsesFeed() throws Exception {
        Feeds.login("feeds-report");
        FeedsDetailActivity detail = Feeds.open("feedsdetail", "f1", FeedsDetailActivity.class);
        StandIn.until(() -> Feeds.list(detail).getCount() >= 2);
        // opened again, as from a list: the feed is cached now, so the screen knows it is someone else's
        FeedsDetailActivity again = Feeds.open("feedsdetail", "f1", FeedsDetailActivity.class);
        // The navigation bar's right button opens a popup with a report entry. Tapping it starts
        // the report screen with the feed id and the type "feeds" as extras.
        again.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.feeds_detail_report).performClick();
        android.content.Intent report = shadowOf(again).getNextStartedActivity();
        assertEquals("f1", report.getStringExtra("KEY_REPORT_ID"));
        assertEquals("feeds", report.getStringExtra("KEY_REPORT_TYPE"));
    }

    @Test
    public void unknownFeedShowsTheMissingHintAndNoRows() throws Exception {
        Feeds.login("feeds-missing");
        FeedsDetailActivity detail = Feeds.open("feedsdetail", "no-such-feed", FeedsDetailActivity.class);
        // An unknown id shows the deleted label, and the list has no rows, not even a card.
        StandIn.until(() -> detail.findViewById(R.id.tv_deleted_lable).getVisibility() == View.VISIBLE);
        assertEquals(0, Feeds.list(detail).getCount());
    }

    @Test
    public void likesListShowsWhoLiked() throws Exception {
        Feeds.login("feeds-praise");
        FeedsPraiseListActivity likes = Feeds.open("feedsthumbuplist", "f1", FeedsPraiseListActivity.class);
        // Polls the whole window's visible text until the liker's name shows.
        StandIn.until(() -> Feeds.texts(likes.getWindow().getDecorView()).contains("Bob Lee"));
    }

    @Test
    public void restaurantFeedsShowTheRestaurantsPosts() throws Exception {
        Feeds.login("feeds-rest");
        RestaurantFeedsActivity rest = Feeds.open("restaurantfeeds", "r1", RestaurantFeedsActivity.class);
        ListAdapter a = Feeds.list(rest);
        StandIn.until(() -> Feeds.feed(a, "f1") != null);
        // Seeing f1 proves the list has loaded, so f2's absence means it is not one of r1's posts.
        assertNull(Feeds.feed(a, "f2"));
    }

    @Test
    public void userFeedsShowTheUsersPostsAndNoMessageEntryForOthers() throws Exception {
        Feeds.login("feeds-user");
        UserFeedsActivity user = Feeds.open("userfeeds", "u1", UserFeedsActivity.class);
        ListAdapter a = Feeds.list(user);
        StandIn.until(() -> Feeds.feed(a, "f1") != null && Feeds.feed(a, "f4") != null);
        assertTrue(Feeds.texts(user.getWindow().getDecorView()).contains("Alice Chan"));
        // u1 is not the logged-in user, so the message entry stays hidden.
        assertTrue(user.findViewById(R.id.ll_message_layout).getVisibility() != View.VISIBLE);
        // a review without photos shows its text
        UserFeedsActivity bob = Feeds.open("userfeeds", "u2", UserFeedsActivity.class);
        StandIn.until(() -> Feeds.feed(Feeds.list(bob), "f2") != null);
        ListView rows = StandIn.views(bob.getWindow().getDecorView(), ListView.class).get(0);
        // f2 is found in u2's list and its freshly built row shows the review text.
        assertTrue(Feeds.texts(Feeds.row(rows, "f2")).contains("Rich broth, long queue."));
    }

    @Test
    public void myFeedsOpensMessagesForOneself() throws Exception {
        Feeds.login("feeds-mine");
        UserFeedsActivity mine = Feeds.open("myfeeds", null, UserFeedsActivity.class);
        mine.findViewById(R.id.ll_message_layout).performClick();
        // On one's own feeds the message entry starts another screen.
        assertNotNull(shadowOf(mine).getNextStartedActivity());
    }
}
