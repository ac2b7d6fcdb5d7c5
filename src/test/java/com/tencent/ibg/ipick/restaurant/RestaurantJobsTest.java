/*
 * Tests the restaurant screens, each starting from a fresh StubServer made by StandIn.server()
 * before the test. The helpers build on each other. opened() performs an app action from a bare
 * host Activity and returns the intent that action starts. detail() launches
 * RestaurantDetailActivity with that intent and waits for the load. row() finds one info-tab row
 * by its view class. login() signs in through WeChat with a do-nothing listener. Server calls
 * finish asynchronously, so every check after a click polls with StandIn.until, and
 * serverRelation() refetches from the server where relation() reads the logic manager's held copy.
 */
package com.tencent.ibg.ipick.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.LoginListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantUserRelation;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseLazyLoadPullListFragment;
import com.tencent.ibg.ipick.ui.activity.restaurant.BrowseHistoryListActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.PostNewFeedsActivity;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.view.login.LoginDialog;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantDetailInfoFirstView;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantInfoConfigAddrView;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantInfoConfigButtonView;
import com.tencent.ibg.ipick.ui.view.restaurant.RestaurantInfoConfigTelView;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.ScrollTabPagerView;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.lang.ref.Reference;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The restaurant screens' jobs, each from where the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantJobsTest {

    @Before
    public void server() throws Exception {
        StandIn.server();
    }

    private static Intent opened(String action, Object content) {
        // A plain host Activity is enough because only the intent it would start is read back from
        // its shadow; the assert requires the factory to report the action as handled.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionPerformerFactory.performAction(action, content, host));
        return shadowOf(host).getNextStartedActivity();
    }

    static void login(String code) throws Exception {
        // The proxy listener returns null from every callback, so login is detected only by
        // polling isLoggedIn.
        LogicManagerProvider.getAccountLogicManager().loginWithWechat(code, (LoginListener) Proxy.newProxyInstance(
                LoginListener.class.getClassLoader(), new Class<?>[] {LoginListener.class}, (p, m, a) -> null));
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
    }

    static RestaurantDetailActivity detail(String id) throws Exception {
        RestaurantDetailActivity activity =
                Robolectric.buildActivity(RestaurantDetailActivity.class, opened("restaurantdetail", id)).setup().get();
        // The detail counts as loaded once a "review" tab exists past index 0, where the info tab
        // sits.
        StandIn.until(() -> activity.getPagerView().getTabIndex("review") > 0);
        return activity;
    }

    /** The info tab's row of the given type, drawn by the list's adapter. */
    static <T extends View> T row(RestaurantDetailActivity activity, Class<T> type) {
        // Fragment 0 is the info tab; getRefreshableView unwraps the pull-to-refresh wrapper to
        // its ListView.
        ListView list = ((BaseLazyLoadPullListFragment) activity.getPagerView().getFragmentAt(0))
                .getListView().getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh view for every position,
            // independent of what is on screen; the first view of the wanted class wins.
            View view = list.getAdapter().getView(i, null, list);
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        // A missing row type fails the test with its class name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static PopupWindow popup() {
        // Returns the popup most recently shown anywhere in the app, which is the one the
        // preceding click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static RestaurantUserRelation serverRelation(String id) throws Exception {
        // A one-element array gives the lambda somewhere to store the result, since captured
        // locals must be effectively final.
        RestaurantDetail[] got = new RestaurantDetail[1];
        DetailListener listener = (DetailListener) Proxy.newProxyInstance(
                DetailListener.class.getClassLoader(), new Class<?>[] {DetailListener.class},
                (p, m, a) -> m.getName().equals("onDetailReceived") ? got[0] = (RestaurantDetail) a[0] : null);
        LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail(id, listener);
        StandIn.until(() -> got[0] != null);
        // the app's operations hold their listeners weakly
        Reference.reachabilityFence(listener);
        // Returns the relation from the server's fresh reply, unlike relation(), which reads the
        // copy already held.
        return got[0].getmRestaurantSummary().getmUserRelation();
    }

    @Test
    public void detailLoadsFromTheServerWithItsTabs() throws Exception {
        RestaurantDetailActivity activity = detail("r1");
        ScrollTabPagerView pager = activity.getPagerView();
        assertEquals(0, pager.getTabIndex("info"));
        assertTrue(pager.getTabIndex("photo") > 0);
        // every info block the server sent is drawn by its view
        ListView list = ((BaseLazyLoadPullListFragment) pager.getFragmentAt(0)).getListView().getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // More than eight rows are expected, and each one must produce a view.
        assertTrue(adapter.getCount() > 8);
        for (int i = 0; i < adapter.getCount(); i++) {
            assertNotNull(adapter.getView(i, null, list));
        }
    }

    @Test
    public void collectThumbUpAndCheckInEachSendTheirOwnMark() throws Exception {
        // Marks need an account, so the user logs in before the detail opens.
        login("wx-code-marker");
        RestaurantDetailActivity activity = detail("r2");
        RestaurantDetailInfoFirstView first = row(activity, RestaurantDetailInfoFirstView.class);
        first.findViewById(R.id.restaurantdetail_favorite_btn).performClick();
        // Each click is first confirmed on the held detail before the next mark is sent.
        StandIn.until(() -> relation("r2").ismIsfavorite());
        first.findViewById(R.id.restaurantdetail_thumb_up_btn).performClick();
        StandIn.until(() -> relation("r2").isThumbUp());
        activity.onCheckin();
        StandIn.until(() -> relation("r2").ismHasbeen());
        // A final fresh fetch checks that the server kept all three marks at once.
        RestaurantUserRelation server = serverRelation("r2");
        assertTrue(server.ismIsfavorite() && server.isThumbUp() && server.ismHasbeen());
    }

    @Test
    public void reviewButtonsOpenThePostScreen() throws Exception {
        LocaleUtils.saveLocaleChange("hongkong", "en"); // actions run once a language is chosen
        // the action bar's buttons come from the UI config the app gets at start
        ConfigCenter.getInstance().reset();
        StandIn.until(() -> LogicManagerProvider.getUiConfigLogicManager().getShareActionButtonConfig() != null);
        login("wx-code-reviewer");
        RestaurantDetailActivity activity = detail("r3");
        // the action bar's "Review", then the info tab's "Write a review"
        row(activity, RestaurantDetailInfoFirstView.class).findViewById(R.id.restaurantdetail_comment_camera_btn).performClick();
        // Both buttons must open PostNewFeedsActivity carrying the restaurant id "r3".
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostNewFeedsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("r3", post.getStringExtra("KEY_RESTAURANT_ID"));
        row(activity, RestaurantInfoConfigButtonView.class).findViewById(R.id.button_container).performClick();
        post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostNewFeedsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("r3", post.getStringExtra("KEY_RESTAURANT_ID"));
    }

    @Test
    public void guestsWriteAReviewAsksForTheLoginFirst() throws Exception {
        LocaleUtils.saveLocaleChange("hongkong", "en"); // actions run once a language is chosen
        // No login happens here, so the click below must show a LoginDialog and start no activity.
        RestaurantDetailActivity activity = detail("r3");
        row(activity, RestaurantInfoConfigButtonView.class).findViewById(R.id.button_container).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static RestaurantUserRelation relation(String id) {
        // Reads the detail the logic manager holds without a request, so it is cheap enough to
        // call from inside polling.
        return LogicManagerProvider.getRestaurantLogicManager().getRestaurantDetail(id).getmRestaurantSummary().getmUserRelation();
    }

    @Test
    public void telPopupCallsAndSavesTheContact() throws Exception {
        RestaurantDetailActivity activity = detail("r1");
        row(activity, RestaurantInfoConfigTelView.class).performClick();
        View tel = popup().getContentView();
        ((android.view.ViewGroup) tel.findViewById(R.id.phone_list_container)).getChildAt(0).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent's data must contain "2523" from the server's phone number.
        assertTrue(call.getData().toString().contains("2523"));

        tel.findViewById(R.id.save_container).performClick();
        // Saving must insert a ContactsContract.Data row whose structured display name is "Jade
        // Garden".
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().stream().anyMatch(
                s -> ContactsContract.Data.CONTENT_URI.equals(s.getUri()) && "Jade Garden".equals(
                        s.getContentValues().getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME))));
    }

    @Test
    public void addressPopupCopiesTheAddress() throws Exception {
        RestaurantDetailActivity activity = detail("r1");
        RestaurantInfoConfigAddrView address = row(activity, RestaurantInfoConfigAddrView.class);
        address.performClick();
        // This layout's click copies the address, which is then checked on the clipboard for "IFC
        // Mall".
        popup().getContentView().findViewById(R.id.addr_rest_call_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("IFC Mall"));

    }

    @Test
    public void browseHistoryListsVisitedRestaurantsAndClears() throws Exception {
        login("wx-code-browser");
        // Opening r3 while logged in is what puts it in the browse history.
        detail("r3");
        BrowseHistoryListActivity history =
                Robolectric.buildActivity(BrowseHistoryListActivity.class, opened("browsehistory", "")).setup().get();
        ListView list = history.listView.getRefreshableView();
        // The adapter stays null until the history loads, so the wait checks both the adapter and
        // a non-zero count.
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The navigation bar's right button clears the history, and the "noresult" view becomes
        // visible once the list is empty.
        history.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        StandIn.until(() -> history.findViewById(R.id.noresult).getVisibility() == View.VISIBLE);
    }
}
