/*
 * Robolectric tests for the Me tab of MainActivity and the screens it opens: profile editing, the
 * user's collections, coupons, check-ins, photos, and system and user messages. Most tests log in
 * through login(), which waits for a new user id. They set up server state with direct requests
 * sent through StandIn, then open a screen either from the tab or through ActionPerformerFactory
 * in open(). Lists are read through their adapters, and rows are rebuilt with getView. Results are
 * checked both on the screen and with fresh server requests such as saved() and serverMessages().
 * A test that builds MainActivity keeps its controller so closeMain can tear it down after the
 * test.
 */
package com.tencent.ibg.ipick.user;

import static com.tencent.ibg.ipick.StandIn.send;
import static com.tencent.ibg.ipick.StandIn.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TabHost;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.protocol.CommentFeedsRequest;
import com.tencent.ibg.ipick.logic.user.database.module.AccountInfo;
import com.tencent.ibg.ipick.logic.user.protocol.AccountInfoRequest;
import com.tencent.ibg.ipick.logic.user.protocol.AccountInfoResponse;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CheckInRestaurantRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.CollectRestaurantRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsRequest;
import com.tencent.ibg.ipick.logic.restaurant.protocol.PostFeedsResponse;
import com.tencent.ibg.ipick.logic.upload.protocol.UploadPhotoRequest;
import com.tencent.ibg.ipick.logic.upload.protocol.UploadPhotoResponse;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.base.BasePullListActivity;
import com.tencent.ibg.ipick.ui.activity.entry.UserDetailEntryLazyFragment;
import com.tencent.ibg.ipick.ui.activity.message.SystemMessageListActivity;
import com.tencent.ibg.ipick.ui.activity.message.UserMessageListActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingActivity;
import com.tencent.ibg.ipick.ui.activity.user.UserCollectListActivity;
import com.tencent.ibg.ipick.ui.activity.user.UserCouponListActivity;
import com.tencent.ibg.ipick.ui.activity.user.checkin.UserCheckInActivity;
import com.tencent.ibg.ipick.ui.activity.user.photo.UserPhotoListActivity;
import com.tencent.ibg.ipick.ui.activity.user.profile.AccountInfoEditorActivity;
import com.tencent.ibg.ipick.ui.activity.user.profile.UserProfileMenuItemData;
import com.tencent.ibg.ipick.ui.widget.numberpick.NumberPicker;
import com.tencent.ibg.ipick.ui.activity.user.profile.UserProfileEditorNickActivity;
import com.tencent.ibg.ipick.ui.view.user.UserPhotoGridItemView;
import com.tencent.ibg.ipick.ui.view.user.UserSinglePhotoCommentView;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab and the screens it opens (profile, user lists, messages), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test begins with StandIn.server() and the English locale; the tip texts compared in
        // untilTip are read through LocaleUtils, so both sides use that locale.
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
    }

    /**
     * Logs in with a WeChat code and returns the new user id. It waits until the account manager
     * reports a login whose id differs from the one held before. Without that check, switching
     * accounts (owner, then friend, then owner) would return the previous user at once. So each
     * call must log in a user other than the current one.
     */
    static String login(String code) throws Exception {
        String before = LogicManagerProvider.getAccountLogicManager().getUserId();
        LogicManagerProvider.getAccountLogicManager().loginWithWechat(code, null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn()
                && !LogicManagerProvider.getAccountLogicManager().getUserId().equals(before));
        return LogicManagerProvider.getAccountLogicManager().getUserId();
    }

    /** Opens the screen the host started last. */
    static <T extends Activity> T next(Activity host, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent that was started, so the extras the host put on
        // it reach the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs a named action on a throwaway host activity. It asserts the factory handled the action,
     * then opens the screen it started, e.g. "user_rest_collect_list" with a uid.
     */
    public static <T extends Activity> T open(String action, Object param, Class<T> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionPerformerFactory.performAction(action, param, host));
        return next(host, screen);
    }

    static ListAdapter list(BasePullListActivity a) {
        // Pull lists wrap their ListView, so the adapter is read from the refreshable view.
        return StandIn.rows(a.listView.getRefreshableView());
    }

    /**
     * The controller is kept so closeMain can destroy MainActivity after a test that created it.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    /** Its Me tab hears logins and shows its progress dialog: a later test's login must not reach it. */
    @After
    public void closeMain() {
        if (mainScreen != null) {
            // pause, stop and destroy run in the order of the activity lifecycle.
            mainScreen.pause().stop().destroy();
        }
    }

    private UserDetailEntryLazyFragment meTab() throws Exception {
        // MainActivity opens on another tab; the Me tab's fragment is only created once its tab,
        // tagged "mepage", is selected.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("mepage");
        // The fragment is added and gets its view asynchronously, so the test polls until both
        // exist.
        StandIn.until(() -> fragment() != null && fragment().getView() != null);
        return fragment();
    }

    private UserDetailEntryLazyFragment fragment() {
        // The tab's fragment is found by type among the activity's fragments; null means it has
        // not been added yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserDetailEntryLazyFragment) {
                return (UserDetailEntryLazyFragment) f;
            }
        }
        return null;
    }

    /** The menu of the user detail row, as the list would draw it. */
    private static ListAdapter menu(android.widget.ExpandableListView el) {
        android.widget.ExpandableListAdapter ea = el.getExpandableListAdapter();
        // Returns null while the list has no user group or no child under it, so callers poll
        // until it is non-null.
        if (ea.getGroupCount() == 0 || ea.getChildrenCount(0) == 0) {
            return null;
        }
        // The child view is built fresh, with no convertView, so every call reads the adapter's
        // current state.
        android.widget.GridView grid = ea.getChildView(0, 0, false, null, el).findViewById(R.id.user_page_menu_grid);
        return grid == null ? null : grid.getAdapter();
    }

    /** The menu entry of that type, as the grid draws it. */
    private static View entry(ListAdapter menu, String type, android.view.ViewGroup parent) {
        for (int i = 0; i < menu.getCount(); i++) {
            // Menu entries are matched on their type name, such as "coupon", "follow" or
            // "favorite", not on their position.
            if (type.equals(((com.tencent.ibg.ipick.logic.user.database.module.UserMenuItem) menu.getItem(i)).getmTypeName())) {
                return menu.getView(i, null, parent);
            }
        }
        // A missing type fails the test with the type's name instead of returning null.
        throw new AssertionError("no menu entry " + type);
    }

    private static String count(View entry) {
        return ((android.widget.TextView) entry.findViewById(R.id.user_page_resource_count_text)).getText().toString();
    }

    @Test
    public void meTabShowsTheUsersGroupsAndOpensMessagesAndSettings() throws Exception {
        // Logging in first makes the tab open with the user's menu instead of the guest login
        // panel.
        login("t1314-me");
        // One collection, one bookmarked article and one followed blogger give the counts checked
        // below.
        send(new CollectRestaurantRequest("r1", true));
        send(new com.tencent.ibg.ipick.logic.blog.protocol.AddBookmarkRequest("a1", true));
        send(new com.tencent.ibg.ipick.logic.blog.protocol.FollowBloggerRequest("b1", 1));
        UserDetailEntryLazyFragment tab = meTab();
        android.widget.ExpandableListView el = tab.getView().findViewById(R.id.eListView);
        // Polls until the grid adapter holds at least six entries, since the menu arrives with the
        // server's answer.
        StandIn.until(() -> menu(el) != null && menu(el).getCount() >= 6);
        // the menu grid in the list shows all its rows (the last: Parties, Coupons)
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.GridView grid = StandIn.find(el, android.widget.GridView.class);
        // After the looper idles, every adapter row must have a child view in the grid, so none is
        // cut off.
        assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
        // r1's two coupons; the followed blogger's entry opens his list
        assertEquals("2", count(entry(menu(el), "coupon", el)));
        View follow = entry(menu(el), "follow", el);
        // One followed blogger, "b1", gives a count of "1".
        assertEquals("1", count(follow));
        follow.performClick();
        assertEquals(com.tencent.ibg.ipick.ui.activity.blog.FollowBloggerListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the collections open with the bookmarked articles counted on their tab
        entry(menu(el), "favorite", el).performClick();
        // Entries start their screens from MainActivity, so the started intent is read from main.
        UserCollectListActivity collect = next(main, UserCollectListActivity.class);
        assertTrue(((android.widget.TextView) collect.findViewById(R.id.ac_user_collect_list_articles_tab)).getText()
                .toString().endsWith("(1)"));
        tab.getView().findViewById(R.id.messageBtn).performClick();
        assertEquals(SystemMessageListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.getView().findViewById(R.id.settingBtn).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestsLoginPanelLogsIn() throws Exception {
        // No login here, so the tab shows its login panel.
        UserDetailEntryLazyFragment tab = meTab();
        android.widget.ExpandableListView el = tab.getView().findViewById(R.id.eListView);
        StandIn.until(() -> el.findViewById(R.id.user_page_login_panel) != null);
        el.findViewById(R.id.user_page_login_panel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_guidance_login_facebook_btn).performClick();
        FacebookAuthManager.shareManager().getmAuthDelegate().onFBAuthSuccess("fb-token-me");
        // At least five menu entries in the same list show the tab rebuilt itself for the
        // logged-in user after the Facebook login.
        StandIn.until(() -> menu(el) != null && menu(el).getCount() >= 5);
    }

    @Test
    public void editedNickIsSavedToTheServer() throws Exception {
        String uid = login("t1314-nick");
        AccountInfoEditorActivity editor = editor(uid);
        ((android.widget.ListView) editor.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        Intent nick = shadowOf(editor).getNextStartedActivity();
        assertEquals(UserProfileEditorNickActivity.class.getName(), nick.getComponent().getClassName());
        // receiveResult plays back the nick editor returning RESULT_OK with the new nick under
        // "KEY_USER_PROFILE_NICK".
        shadowOf(editor).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("KEY_USER_PROFILE_NICK", "Nick 1314"));
        untilSaved(editor);
        // The nick is read back from the server, not from the screen.
        assertEquals("Nick 1314", saved().getmUserInfo().getmNick());
        // with the server out of reach the save fails, and the fail dialog says so
        com.tencent.ibg.ipick.util.ProtocolConfigLoader.setProtocolHost("http://127.0.0.1:1");
        // The same intent is answered again, this time while the host points at a dead port, so
        // the update fails.
        shadowOf(editor).receiveResult(nick, Activity.RESULT_OK, new Intent().putExtra("KEY_USER_PROFILE_NICK", "Nick down"));
        untilTip(editor, R.string.user_my_info_dialog_start_update_failed);
        // The server is restored inside the test once the failure tip has been seen.
        StandIn.server();
    }

    private static AccountInfoEditorActivity editor(String uid) throws Exception {
        // A plain activity serves only as the intent's context.
        Intent intent = new Intent(main(), AccountInfoEditorActivity.class).putExtra("KEY_USER_ID", uid);
        AccountInfoEditorActivity editor = Robolectric.buildActivity(AccountInfoEditorActivity.class, intent).setup().get();
        android.widget.ListView rows = editor.findViewById(R.id.listview);
        // More than three rows means the editor has filled its rows from the account info, so row
        // positions and types can be used.
        StandIn.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 3);
        return editor;
    }

    /** Waits for the editor's "saved" tip, shown on the server's answer to the update. */
    private static void untilSaved(AccountInfoEditorActivity editor) throws Exception {
        untilTip(editor, R.string.user_my_info_dialog_start_update_succeed);
    }

    /** Waits for the editor's status dialog to show that text. */
    private static void untilTip(AccountInfoEditorActivity editor, int text) throws Exception {
        // The status dialog is created and shown once an update starts, so it is polled for before
        // its message is read.
        StandIn.until(() -> editor.mDialog != null && editor.mDialog.isShowing());
        android.widget.TextView tip = editor.mDialog.findViewById(R.id.loading_message);
        // The tip must be visible and match the localized string exactly, e.g. the "update
        // succeeded" text for untilSaved.
        StandIn.until(() -> tip.getVisibility() == View.VISIBLE && tip.getText().toString()
                .equals(LocaleUtils.getString(text)));
    }

    /** Picks the editor's row of that kind and returns the popup it opens. */
    private static View tap(AccountInfoEditorActivity editor, UserProfileMenuItemData.ItemDataType type) {
        android.widget.ListView rows = editor.findViewById(R.id.listview);
        // The loop does not stop at the first match: every row of that type is clicked. The popup
        // returned is the latest one the application opened.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((UserProfileMenuItemData) rows.getAdapter().getItem(i)).getItemDataType() == type) {
                rows.performItemClick(null, i, i);
            }
        }
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static AccountInfo saved() throws Exception {
        // A fresh account request shows what the server stored, not what the editor shows.
        return ((AccountInfoResponse) send(new AccountInfoRequest())).getmAccountInfo();
    }

    @Test
    public void editedGenderAndBirthdayAreSavedToTheServer() throws Exception {
        String uid = login("t1314-gender");
        AccountInfoEditorActivity editor = editor(uid);
        View gender = tap(editor, UserProfileMenuItemData.ItemDataType.gender);
        ((NumberPicker) gender.findViewById(R.id.genderPicker)).setValue(2);
        gender.findViewById(R.id.confirmButton).performClick();
        // Each edit is saved on its own, so the test waits for the first save before opening the
        // birthday popup.
        untilSaved(editor);
        View birthday = tap(editor, UserProfileMenuItemData.ItemDataType.birthday);
        ((NumberPicker) birthday.findViewById(R.id.monthPicker)).setValue(3);
        ((NumberPicker) birthday.findViewById(R.id.dayPicker)).setValue(7);
        birthday.findViewById(R.id.confirm_button).performClick();
        untilSaved(editor);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM-dd");
        AccountInfo server = saved();
        assertEquals(2, server.getmGender());
        // The birthday comes back in seconds and is multiplied by 1000 for milliseconds; with
        // month 3 and day 7 picked, "MM-dd" gives "03-07" in the default time zone.
        assertEquals("03-07", day.format(server.getmBirthday() * 1000));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndSaved() throws Exception {
        String uid = login("t1314-avatar");
        AccountInfoEditorActivity editor = editor(uid);
        // In the avatar popup, button_2 starts the gallery pick, which the test confirms by the
        // intent's ACTION_OPEN_DOCUMENT action.
        tap(editor, UserProfileMenuItemData.ItemDataType.header).findViewById(R.id.button_2).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        java.io.File photo = jpeg("face.jpg");
        // The picked image is a file URI to a generated 40 by 30 JPEG.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop app writes its square result where it was asked to
        android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The editor only goes on once a file exists at EXTRA_OUTPUT, so the test copies the photo
        // there the way a crop app would write its result.
        java.nio.file.Files.copy(photo.toPath(), new java.io.File(out.getPath()).toPath());
        // The crop result carries no data; the editor reads the output file, uploads it and saves
        // the new icon URL.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        untilSaved(editor);
        // The saved icon URL must point into "/upload/", which shows the uploaded picture was
        // stored on the account.
        assertTrue(saved().getmUserInfo().getmIconurl().contains("/upload/"));
    }

    private static Activity main() {
        // A fresh bare activity, used only as a context for intents.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void userListsShowWhatTheUserMarked() throws Exception {
        String uid = login("t1314-lists");
        // The collected restaurant gives the collections list at least one row. The coupon list is
        // expected to fill from the same user's state.
        send(new CollectRestaurantRequest("r1", true));

        UserCollectListActivity collect = open("user_rest_collect_list", uid, UserCollectListActivity.class);
        StandIn.until(() -> list(collect).getCount() > 0);
        UserCouponListActivity coupons = open("user_rest_coupon_list", uid, UserCouponListActivity.class);
        StandIn.until(() -> list(coupons).getCount() > 0);
    }

    @Test
    public void checkInsListTheRestaurantAndTheMapShowsItsMarker() throws Exception {
        String uid = login("t1314-checkin");
        // The user has no check-ins yet, so the empty view must show first.
        UserCheckInActivity screen = open("user_rest_checkin_list", uid, UserCheckInActivity.class);
        View empty = screen.findViewById(R.id.no_result_view);
        StandIn.until(() -> empty.getVisibility() == View.VISIBLE);
        // The check-in is sent directly, and the screen only learns of it when the list refreshes.
        send(new CheckInRestaurantRequest("r2", true));
        ((com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListView) screen.findViewById(R.id.ipick_list_view))
                .setRefreshing(false);
        com.tencent.ibg.uilibrary.navigation.NavigationBar bar = screen.findViewById(R.id.top_bar);
        // The title count "(1)" and the hidden empty view together show the refreshed list holds
        // the check-in.
        StandIn.until(() -> bar.getTitleView().getText().toString().endsWith("(1)") && empty.getVisibility() == View.GONE);
        // The first ListView under the window's decor view holds the check-in rows.
        android.widget.ListView rows = views(screen.getWindow().getDecorView(), android.widget.ListView.class).get(0);
        assertTrue(views(StandIn.rows(rows).getView(0, null, rows), android.widget.TextView.class).stream()
                .anyMatch(t -> t.getText().toString().equals("Sichuan House")));
        // RestaurantPostAndPicturesTest's helper prepares the map's environment before the screen
        // switches to it.
        com.tencent.ibg.ipick.restaurant.RestaurantPostAndPicturesTest.playServices();
        bar.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        StandIn.until(() -> screen.findViewById(R.id.mapview) != null);
        // The map view belongs to the second fragment of the screen, and the SupportMapFragment
        // sits inside that fragment's child manager.
        Fragment map = screen.getSupportFragmentManager().getFragments().get(1);
        com.google.android.gms.maps.model.Marker marker = ((com.google.android.gms.maps.SupportMapFragment) map
                .getChildFragmentManager().findFragmentById(R.id.mapview)).getMap().getMarkers().get(0);
        assertEquals("Sichuan House", marker.getTitle());
        // The marker's latitude is compared within 1e-6.
        assertEquals(22.2820, marker.getPosition().latitude, 1e-6);
    }

    static java.io.File jpeg(String name) throws Exception {
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A blank 40 by 30 bitmap is written as JPEG at quality 80 into the cache dir. The
            // stream is closed by try-with-resources before the file is used.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        return photo;
    }

    @Test
    public void photoListShowsThePostedPhoto() throws Exception {
        String uid = login("t1314-photos");
        // The photo is uploaded directly, and its returned URL is attached to a feed post, so it
        // shows in the user's photo list.
        String pic = ((UploadPhotoResponse) send(new UploadPhotoRequest(jpeg("me.jpg").getPath()))).getmPicUrl();
        send(new PostFeedsRequest("r1", 4f, pic, "lunch", false, "all"));
        UserPhotoListActivity screen = open("user_rest_photo_list", uid, UserPhotoListActivity.class);
        // Exactly one grid item view: the list shows one photo.
        StandIn.until(() -> views(screen.getWindow().getDecorView(), UserPhotoGridItemView.class).size() == 1);
        View row = views(screen.getWindow().getDecorView(), UserPhotoGridItemView.class).get(0);
        // Each list row's item is a list of picture URLs, here just the one posted.
        assertEquals(List.of(pic), StandIn.rows((android.widget.ListView) row.getParent()).getItem(0));

        // a single photo whose restaurant summary is missing: share does nothing rather than crash
        UserSinglePhotoCommentView single = (UserSinglePhotoCommentView)
                LayoutInflater.from(screen).inflate(R.layout.user_photo_list_single_item, null);
        // The FeedsInfo has only a picture list, with no restaurant summary, and the share click
        // must not throw.
        FeedsInfo bare = new FeedsInfo();
        bare.setmPicList(new ArrayList<>(List.of(pic)));
        single.bind(bare);
        single.findViewById(R.id.user_photo_share_button).performClick();
    }

    /** The system message rows as the list draws them now. */
    private static List<View> rows(SystemMessageListActivity screen) {
        // Each row is built fresh with getView, so it reflects the adapter's current unread state
        // rather than an old view.
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list(screen).getCount(); i++) {
            out.add(list(screen).getView(i, null, screen.listView.getRefreshableView()));
        }
        return out;
    }

    private static boolean unread(View row) {
        return row.findViewById(R.id.system_message_unread).getVisibility() == View.VISIBLE;
    }

    private static com.tencent.ibg.ipick.logic.message.protocol.MessageListResponse serverMessages() throws Exception {
        // Asks the server directly for the logged-in user's system messages, so asserts check
        // stored state rather than the screen.
        return (com.tencent.ibg.ipick.logic.message.protocol.MessageListResponse) send(
                new com.tencent.ibg.ipick.logic.message.protocol.MessageListRequest(
                        LogicManagerProvider.getAccountLogicManager().getUserId(),
                        new com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam(0, 20), 1L, "systemmsg"));
    }

    @Test
    public void systemMessagesReadAllDeleteAndOpenTheirAction() throws Exception {
        login("t1314-sys");
        SystemMessageListActivity screen = open("message", null, SystemMessageListActivity.class);
        // the screen loads its list more than once on opening: read all after the last answer, not between
        StandIn.until(() -> list(screen).getCount() == 2 && rows(screen).stream().allMatch(MeJobsTest::unread)
                && StandIn.answered());
        // the row's texts sit beside its icon, with room to be read
        assertTrue(screen.listView.findViewById(R.id.system_message_title).getWidth() > 0);
        // read all, from the bar's right button
        screen.findViewById(R.id.nav_bar).findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        // After "read all" every row's unread marker must be hidden, and the server's unread count
        // below must be 0.
        StandIn.until(() -> rows(screen).stream().noneMatch(MeJobsTest::unread));
        assertEquals(View.GONE, screen.findViewById(R.id.no_result_view).getVisibility());
        assertEquals(0, serverMessages().getmUnreadMsgNum());
        // delete the welcome message: long press, confirm
        View welcome = rows(screen).stream().filter(r -> ((android.widget.TextView) r.findViewById(R.id.system_message_title))
                .getText().toString().equals("Welcome to iPick")).findFirst().get();
        // performLongClick returns true only when a listener handled it, so the delete prompt was
        // offered.
        assertTrue(welcome.performLongClick());
        // Pressing the alert's positive button confirms the delete.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                .performClick();
        StandIn.until(() -> list(screen).getCount() == 1);
        // The server keeps only "sm2", so the welcome message was the one deleted on the server
        // and not only on the screen.
        assertEquals(List.of("sm2"), serverMessages().getmSystemMessageSummaryList().stream()
                .map(m -> m.getmMessageId()).collect(java.util.stream.Collectors.toList()));
        // the other one opens the restaurant its action names
        rows(screen).get(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity.class.getName(),
                opened.getComponent().getClassName());
        // The action's restaurant id reaches the detail screen as the "KEY_RESTAURANT_ID" extra.
        assertEquals("r1", opened.getStringExtra("KEY_RESTAURANT_ID"));
    }

    @Test
    public void userMessagesPageThroughCommentsOnTheUsersFeed() throws Exception {
        login("t1314-owner");
        // The owner posts a feed and keeps its id; the friend's comments on it become the owner's
        // user messages.
        String feed = ((PostFeedsResponse) send(new PostFeedsRequest("r1", 4f, "", "mine", false, "all")))
                .getmReviewFeedsInfo().getmId();
        login("t1314-friend");
        // Twelve comments is two more than the first page of ten, so the list needs a second page.
        for (int i = 0; i < 12; i++) {
            send(new CommentFeedsRequest(feed, "0", "nice " + i));
        }
        // The owner logs back in; login() waits for the id to change from the friend's.
        login("t1314-owner");
        UserMessageListActivity screen = open("usermessage", null, UserMessageListActivity.class);
        ListAdapter a = list(screen);
        // The first page shows ten rows; selecting past the last row then loads the other two.
        StandIn.until(() -> a.getCount() == 10);
        screen.listView.getRefreshableView().setSelection(a.getCount()); // the last row, after the header
        StandIn.until(() -> a.getCount() == 12);
        // a row opens the feed it tells of
        a.getView(0, null, screen.listView.getRefreshableView()).performClick();
        // Tapping a message row starts the feed detail screen with the commented feed's id in
        // "KEY_FEEDS_ID".
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.tencent.ibg.ipick.ui.activity.feeds.FeedsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(feed, opened.getStringExtra("KEY_FEEDS_ID"));
        // the reports the tap sends are answered in this test, not left to the next one
        StandIn.until(StandIn::answered);
    }
}
