/*
 * Runs the settings screens under Robolectric against the StubServer from StandIn.server(). setUp
 * saves a city and the English language, so s() resolves to the texts the screens show. position()
 * finds a row by its title, opens() taps it and returns the intent it started, open() checks that
 * intent's target and builds the screen, and press() clicks a dialog button and then drains the
 * main looper. Tests drive the logic managers directly to log in or load config, then assert on
 * list subtitles, dialogs, started intents, stored settings and the requests the server recorded.
 */
package com.tencent.ibg.ipick.setting;

import static com.tencent.ibg.ipick.StandIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.facebook.FacebookAuthActivity;
import com.tencent.ibg.ipick.facebook.FacebookAuthManager;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.config.service.ModuleConfigListener;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.path.PathAuthActivity;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.restaurant.RestaurantDetailActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.activity.setting.AccountCenterItem;
import com.tencent.ibg.ipick.ui.activity.setting.RegionCityLanguageItem;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAboutActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingAccountCenterActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingFacebookPermissionActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingFeedBackActivity;
import com.tencent.ibg.ipick.ui.activity.setting.SettingItem;
import com.tencent.ibg.ipick.ui.activity.setting.SettingRegionChooseActivity;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.LBSSimulateActivity;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ProfileInfoActivity;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ProfileInfoItem;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ProtocolHostsListActivity;
import com.tencent.ibg.ipick.ui.activity.setting.toolkit.ToolKitActivity;
import com.tencent.ibg.ipick.ui.view.edittextwithnumber.EditTextWithNumber;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.LocationUtil;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;
import com.tencent.ibg.ipick.util.SettingsStore;
import com.tencent.ibg.ipick.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.ibg.stubs.server.StubServer;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings list and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * Kept from setUp for its base URL and for the records of requests it received, such as
     * feedback.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        // English is saved so that the literal texts asserted below, such as dialog messages and
        // counters, match.
        LocaleUtils.saveLocaleChange("1", "en");
    }

    /**
     * Scans the adapter in order by SettingItem title, and the first match wins. A missing title
     * throws an AssertionError naming it, so a renamed or hidden row fails with a clear message.
     * Every item must be a SettingItem.
     */
    private static int position(ListView list, String title) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (title.equals(((SettingItem) a.getItem(i)).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Reads the subtitle from the adapter's item, not from a drawn row.
     */
    private static String subtitle(ListView list, String title) {
        return ((SettingItem) list.getAdapter().getItem(position(list, title))).getSubtitle();
    }

    /** Taps the row; returns what the screen started, if anything. */
    private static Intent opens(Activity screen, ListView list, String title) {
        return tap(screen, list, position(list, title));
    }

    /**
     * Passes a null view and uses the position as the id. getNextStartedActivity then takes the
     * next started intent off the shadow's queue, or gives null when the tap started nothing;
     * callers that expect a dialog ignore it.
     */
    private static Intent tap(Activity screen, ListView list, int position) {
        list.performItemClick(null, position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Fails with "nothing started" on a null intent, and on a wrong target class, before building
     * anything.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static ListView list(SettingActivity settings) {
        return settings.findViewById(R.id.setting_list);
    }

    /**
     * Resolves through LocaleUtils, so expected texts follow the language saved in setUp.
     */
    private static String s(int id) {
        return LocaleUtils.getString(id);
    }

    /**
     * Returns the latest AlertDialog shown, so once a second dialog appears it no longer returns
     * the first.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog; the dialog hands the press on through the main looper. */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Without idling, the posted handler would not have run, and the asserts after a press
        // would see the state from before it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets both the activity's package name and its application's package name, so the entry
     * identifies its app when the code picks among handlers by package.
     */
    private static ResolveInfo app(String pkg, String activity) {
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = pkg;
        r.activityInfo.name = activity;
        r.activityInfo.applicationInfo = new ApplicationInfo();
        r.activityInfo.applicationInfo.packageName = pkg;
        return r;
    }

    @Test
    public void settingsShowVersionUpdateRatingAndLogOutBehindAConfirm() throws Exception {
        // A WeChat login gives an account that log out can later remove.
        LogicManagerProvider.getAccountLogicManager().loginWithWechat("settings", null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        SettingActivity settings = settings();
        ListView list = list(settings);
        // The version row reads the installed package's version name, which is 1.0 until the test
        // lowers it below.
        assertEquals(s(R.string.setting_version) + ":1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        // Before any update request, the update row reports the app as current.
        assertEquals(s(R.string.update_is_last), subtitle(list, s(R.string.update_check)));

        // the update the main screen asks for reaches the open list; it can be put off
        LogicManagerProvider.getSettingLogicManager().requestUpdate(null);
        StandIn.until(() -> (s(R.string.update_download) + " 3.2.0").equals(subtitle(list, s(R.string.update_check))));
        // The tap opens an update dialog rather than a screen, so the returned intent is ignored
        // and the dialog is checked.
        opens(settings, list, s(R.string.update_check));
        assertEquals("Frequent areas, faster search.", shadowOf(dialog()).getMessage().toString());
        // A non-forced update keeps its negative button.
        assertEquals(View.VISIBLE, dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // Dismissed before the test moves on to other rows.
        dialog().dismiss();

        // googleplay channel: the rating row opens the store page (on the web without the store app)
        assertEquals("https://play.google.com/store/apps/details?id=com.tencent.ibg.ipick",
                opens(settings, list, s(R.string.setting_rate)).getDataString());

        // log out also forgets the account's stored details
        String uid = LogicManagerProvider.getAccountLogicManager().getUserId();
        // Fetches the account's details so the log out has stored info to forget.
        LogicManagerProvider.getUserLogicManager().requestAccountInfo(null);
        // Waiting until every request is answered keeps a late reply from landing after the check
        // below.
        StandIn.until(() -> LogicManagerProvider.getUserLogicManager().getAccountInfo(uid) != null && StandIn.answered());
        // The log out row only shows a confirm; nothing changes until the positive button is
        // pressed.
        opens(settings, list, s(R.string.setting_log_out));
        assertTrue(LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        press(AlertDialog.BUTTON_POSITIVE);
        // The positive press logs out and finishes the settings screen.
        assertFalse(LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        assertTrue(settings.isFinishing());
        // The stored details are checked only after every request is answered.
        StandIn.until(StandIn::answered);
        assertNull(LogicManagerProvider.getUserLogicManager().getAccountInfo(uid));

        // an install older than the server's minimum must update: no cancel, and the store app is preferred
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Lowering the installed version name below the server's minimum turns the next update
        // answer into a forced one.
        shadowOf(pm).getInternalMutablePackageInfo("com.tencent.ibg.ipick").versionName = "0.9";
        LogicManagerProvider.getSettingLogicManager().requestUpdate(null);
        StandIn.until(() -> LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmIsforce());
        String link = LogicManagerProvider.getSettingLogicManager().getUpdateInfo().getmDownloadUrl();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Registers a browser and the store app as handlers of the download link, the browser
        // first, so picking the store app shows a preference and not list order.
        shadowOf(pm).addResolveInfoForIntent(view, app("com.android.browser", "com.android.browser.BrowserActivity"));
        shadowOf(pm).addResolveInfoForIntent(view, app("com.android.vending", "com.android.vending.AssetBrowserActivity"));
        // A fresh settings screen is built, since the first one finished at log out.
        SettingActivity forced = settings();
        opens(forced, list(forced), s(R.string.update_check));
        // A forced update hides the negative button, so the dialog can only be accepted.
        assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(forced).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        // The store intent carries the download link from the server's update info, pointing at
        // the server's download path for 3.2.0.
        assertEquals(server.baseUrl() + "/download/ipick-3.2.0.apk", store.getDataString());
        // Accepting a forced update finishes the screen.
        assertTrue(forced.isFinishing());
    }

    @Test
    public void ratingPromptOnRestaurantAndResultsLeadsToFeedbackOrTheStoreOnce() throws Exception {
        // The setting logic manager also listens for module config changes; the cast lets the test
        // push a rating status to it directly.
        ModuleConfigListener ratingConfig = (ModuleConfigListener) LogicManagerProvider.getSettingLogicManager();
        // the config check of the app's start: the server asks for the prompt the app has not shown
        LogicManagerProvider.getConfigLogicManager().requestConfig();
        // The config answer sets the need-to-show flag in SettingsStore, and the prompt waits on
        // that flag.
        StandIn.until(SettingsStore::isNeedShowRating);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The restaurant detail screen, opened through its action with id r1, is where the prompt
        // first shows.
        assertTrue(ActionPerformerFactory.performAction("restaurantdetail", "r1", host));
        RestaurantDetailActivity detail = open(RestaurantDetailActivity.class, shadowOf(host).getNextStartedActivity());
        AlertDialog enjoy = dialog();
        assertEquals(s(R.string.setting_enjoy_title), ((TextView) enjoy.findViewById(R.id.title)).getText().toString());
        // Showing the prompt clears the need flag and sets the opened flag.
        assertFalse(SettingsStore.isNeedShowRating());
        assertTrue(SettingsStore.isOpenedShowRating());
        assertEquals("Yes!", enjoy.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // not enjoying: the feedback dialog, then the feedback screen
        press(AlertDialog.BUTTON_NEGATIVE);
        // The negative answer replaces the prompt with the feedback dialog.
        assertEquals(s(R.string.setting_feedback_title), ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        // The feedback screen is started from the detail screen, so that screen's shadow holds the
        // intent.
        open(SettingFeedBackActivity.class, shadowOf(detail).getNextStartedActivity());

        // asked once: the next results screen asks nothing until the config asks again
        ActionPerformerFactory.performAction("searchrestaurant", new SearchCondition(), host);
        // The result list is started for a result, as in SearchResultListTest.
        Intent search = shadowOf(host).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(SearchResultListActivity.class, search).setup();
        // The latest dialog is still the feedback one, which shows that no new prompt appeared on
        // the results screen.
        assertEquals(s(R.string.setting_feedback_title), ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        // Pushing need_show 1 for the ratingalert module sets the flag again, so the next results
        // screen prompts.
        ratingConfig.onStatusChanged("ratingalert", false, "{\"need_show\":1}");
        // A second results screen, built from the same intent, shows the prompt this time.
        SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class, search).setup().get();
        // enjoying: the rate dialog, then the store page
        press(AlertDialog.BUTTON_POSITIVE);
        // The enjoying answer leads to the rate dialog rather than to feedback.
        assertEquals(s(R.string.setting_rate_title), ((TextView) dialog().findViewById(R.id.title)).getText().toString());
        // Accepting the rate dialog starts the store page from the results screen.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.tencent.ibg.ipick",
                shadowOf(results).getNextStartedActivity().getDataString());
    }

    @Test
    public void regionRowOpensTheChoiceThatSwitchesCityAndLanguage() throws Exception {
        // The region list must be loaded before the settings screen is built.
        LogicManagerProvider.getRegionLogicManager().fetchRegionList(null);
        StandIn.until(() -> LogicManagerProvider.getRegionLogicManager().getRegionCountryList() != null);
        SettingActivity settings = settings();
        // several countries: the row is titled for regions, not only languages
        SettingRegionChooseActivity region = open(SettingRegionChooseActivity.class,
                opens(settings, list(settings), s(R.string.region_setting)));
        ExpandableListView choices = region.findViewById(R.id.region_choose_list);
        // The adapter is set once the choices load, so the test waits for it before use.
        StandIn.until(() -> choices.getExpandableListAdapter() != null);
        ExpandableListAdapter a = choices.getExpandableListAdapter();
        // Three groups are expected from the server's region list.
        assertEquals(3, a.getGroupCount());
        // Walks every group and child and taps each one whose city is bangkok and whose language
        // is th.
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                RegionCityLanguageItem item = (RegionCityLanguageItem) a.getChild(g, c);
                if ("bangkok".equals(item.getCity().getmId()) && "th".equals(item.getLanguage().getmId())) {
                    region.onChildClick(choices, null, g, c, 0);
                }
            }
        }
        // The saved values are read only once the region screen is finishing.
        StandIn.until(region::isFinishing);
        assertEquals("bangkok", LocaleUtils.getSavedCityId());
        // Both the saved city and the current locale tag switch to the choice.
        assertEquals("th", LocaleUtils.getCurrentLocaleTag());
    }

    @Test
    public void feedbackNeedsTenCharactersAndAnAddressTheServerTakes() throws Exception {
        SettingActivity settings = settings();
        SettingFeedBackActivity feedback = open(SettingFeedBackActivity.class,
                opens(settings, list(settings), s(R.string.setting_feedback)));
        EditTextWithNumber text = feedback.findViewById(R.id.feedback_edit);
        View send = feedback.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout);
        // Trace: the text has 9 characters, one short of the minimum of 10, so the counter asks
        // for 1 more and send stays disabled.
        text.getEditText().setText("Too short");
        assertEquals("Enter 1 more characters", text.getCounterView().getText().toString());
        assertFalse(send.isEnabled());
        // 20 characters against a maximum of 500 leaves 480, and send is enabled.
        text.getEditText().setText("Good food, slow app.");
        assertEquals("480 characters left", text.getCounterView().getText().toString());
        assertTrue(send.isEnabled());

        EditText email = feedback.findViewById(R.id.feedback_email_edit);
        email.setText("not an address");
        // A send disables the button while the request is out. The server does not take the bad
        // address, and the button comes back.
        send.performClick();
        assertFalse(send.isEnabled());
        // The button turning enabled again is what shows the refusal reached the screen.
        StandIn.until(send::isEnabled);
        email.setText("eater@example.com");
        send.performClick();
        // An accepted address ends with RESULT_OK set on the screen.
        StandIn.until(() -> shadowOf(feedback).getResultCode() == Activity.RESULT_OK);
        // Exactly one feedback request is recorded, and its JSON holds the text followed directly
        // by the email.
        assertEquals(1, server.records("feedback").size());
        assertTrue(server.records("feedback").get(0), server.records("feedback").get(0)
                .contains("\"text\":\"Good food, slow app.\",\"email\":\"eater@example.com\""));
        // The screen closes after a delay; idling the main looper 3 seconds ahead lets that delay
        // pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void accountCenterBindsByItsPopupThenUnbindsOneOfTwo() throws Exception {
        // The UI config supplies the login platforms that make up the account center rows; the
        // Facebook login leaves Facebook as the one bound account.
        LogicManagerProvider.getUiConfigLogicManager().requestUIConfig(null);
        LogicManagerProvider.getAccountLogicManager().loginWithFacebook("fb-account", null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn()
                && LogicManagerProvider.getUiConfigLogicManager().getLoginPageConfig() != null);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        // Installing a package under WeChat's package name makes WeChat count as installed for
        // binding.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The bindaccount action, given an empty JSON object, opens the account center.
        assertTrue(ActionPerformerFactory.performAction("bindaccount", new JSONObject(), host));
        SettingAccountCenterActivity center = open(SettingAccountCenterActivity.class, shadowOf(host).getNextStartedActivity());
        ListView rows = center.findViewById(R.id.setting_account_list);
        // rows: the UI config's login platforms WeChat, Facebook, Path, then the hint
        StandIn.until(() -> rows.getAdapter().getCount() == 4 && ((AccountCenterItem) rows.getAdapter().getItem(1)).isBound());
        // WeChat starts unbound and shows the none text.
        assertEquals(s(R.string.common_none), status(rows, 0));
        // A non-zero width shows the row was laid out with its name visible.
        assertTrue(rows.findViewById(R.id.name).getWidth() > 0);

        // the WeChat row's popup binds with the code WeChat sends back
        rows.performItemClick(null, 0, 0);
        // A row tap shows a popup window, and its bind button is the action an unbound row offers.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Button action = popup.findViewById(R.id.action_bind);
        assertEquals(s(R.string.setting_action_bind), action.getText().toString());
        // The bind hands off to WeChat, whose reply is simulated next.
        action.performClick();
        // A SendAuth.Resp with the code is written into a Bundle and delivered to WXEntryActivity,
        // which receives WeChat's reply and completes the bind.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-bind";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)).setup();
        // The test expects the bound id to be the hex form of the code's String.hashCode().
        assertEquals(Integer.toHexString("wx-code-bind".hashCode()), boundId(rows, 0));

        // two bound: the Facebook row unbinds behind a confirm
        rows.performItemClick(null, 1, 1);
        // After the tap on the Facebook row, the popup's button reads unbind.
        assertEquals(s(R.string.setting_action_unbind), action.getText().toString());
        action.performClick();
        // The unbind goes ahead only on the confirm dialog's positive button.
        press(AlertDialog.BUTTON_POSITIVE);
        StandIn.until(() -> !((AccountCenterItem) rows.getAdapter().getItem(1)).isBound());
        assertEquals(s(R.string.common_none), status(rows, 1));
        // The account logic manager no longer lists Facebook as bound.
        assertFalse(LogicManagerProvider.getAccountLogicManager().hasBoundAccount("facebook"));

        // Path binds with the code its page is redirected with
        rows.performItemClick(null, 2, 2);
        // Binding Path opens its web login page rather than an app.
        action.performClick();
        PathAuthActivity page = open(PathAuthActivity.class, shadowOf(center).getNextStartedActivity());
        // The page's WebView is the first child of its container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.layout_webcontainer)).getChildAt(0);
        // Calls the WebView client with a redirect whose query carries code=path-bind, as the
        // login page would; the page then finishes and the bind completes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/path/back?code=path-bind");
        assertTrue(page.isFinishing());
        assertEquals(Integer.toHexString("path-bind".hashCode()), boundId(rows, 2));

        // Facebook binds again with the token its SDK answers FacebookAuthActivity with (no Google Play ad id here)
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        rows.performItemClick(null, 1, 1);
        action.performClick();
        // The Facebook bind opens FacebookAuthActivity, which starts the SDK's login for a result.
        FacebookAuthActivity auth = open(FacebookAuthActivity.class, shadowOf(center).getNextStartedActivity());
        // A token with public_profile and publish_actions, as the login would grant.
        AccessToken granted = new AccessToken("fb-again", FacebookSdk.getApplicationId(), "fb-user",
                Arrays.asList("public_profile", "publish_actions"), null, AccessTokenSource.WEB_VIEW, null, null);
        // getPendingLoginRequest and LoginClient.Result.createTokenResult are reached through
        // reflection with setAccessible; the result they build is the Parcelable the SDK's login
        // returns.
        Method pending = LoginManager.class.getDeclaredMethod("getPendingLoginRequest");
        pending.setAccessible(true);
        Object request = pending.invoke(LoginManager.getInstance());
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        // Delivers that result to the request FacebookAuthActivity made, under the extra key the
        // SDK reads.
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, granted)));
        assertEquals(Integer.toHexString("fb-again".hashCode()), boundId(rows, 1));
    }

    /** Waits for the row to show bound; returns the bound account's id as the server listed it. */
    private static String boundId(ListView rows, int position) throws Exception {
        // Binds finish asynchronously, so the row is awaited first; its status must then show the
        // account's nickname.
        StandIn.until(() -> ((AccountCenterItem) rows.getAdapter().getItem(position)).isBound());
        AccountCenterItem bound = (AccountCenterItem) rows.getAdapter().getItem(position);
        assertEquals(bound.getAccountInfo().getmNick(), status(rows, position));
        return bound.getAccountInfo().getmPlatformId();
    }

    /**
     * Builds a fresh row view from the adapter with no recycled view, so the text read reflects
     * the current item.
     */
    private static String status(ListView rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.status)).getText().toString();
    }

    @Test
    public void facebookPermissionTogglesAndAuthorisesAgainWhenTheServerAsks() throws Exception {
        LogicManagerProvider.getAccountLogicManager().loginWithFacebook("fb-permission", null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        // as the account center's Facebook row opens it
        SettingFacebookPermissionActivity permission = Robolectric.buildActivity(SettingFacebookPermissionActivity.class).setup().get();
        View icon = permission.findViewById(R.id.facebook_permission_icon);

        // no Facebook token yet: the server asks for one, the app authorises with Facebook and asks again
        icon.performClick();
        // The permission request goes to the server first, and the auth screen is started only
        // after its answer, so the test waits for a started activity.
        StandIn.until(() -> shadowOf(permission).peekNextStartedActivity() != null);
        assertEquals(FacebookAuthActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        // Publish permission stays off until a token is granted.
        assertFalse(LogicManagerProvider.getAccountLogicManager().hasPublishPermission());
        // Sets the SDK's current token with publish_actions, then reports publish success through
        // the manager's delegate, after which the app asks the server again.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-permission", FacebookSdk.getApplicationId(), "fb-user",
                Arrays.asList("public_profile", "publish_actions"), null, AccessTokenSource.WEB_VIEW, null, null));
        FacebookAuthManager.shareManager().getmPublishDelegate().onFBRequestPublishSuccess();
        // The icon's drawable resource flips to on once the server accepts.
        StandIn.until(() -> shown(permission) == R.drawable.facebook_permission_on);
        assertTrue(LogicManagerProvider.getAccountLogicManager().hasPublishPermission());

        // a new screen shows what the server holds; a tap turns it off there
        SettingFacebookPermissionActivity again = Robolectric.buildActivity(SettingFacebookPermissionActivity.class).setup().get();
        // A new screen shows the server's state from the start, so it opens showing on.
        assertEquals(R.drawable.facebook_permission_on, shown(again));
        again.findViewById(R.id.facebook_permission_icon).performClick();
        // The tap sends the off request, and both the icon and the manager's flag follow the
        // answer.
        StandIn.until(() -> shown(again) == R.drawable.facebook_permission_off);
        assertFalse(LogicManagerProvider.getAccountLogicManager().hasPublishPermission());
    }

    /**
     * Identifies the icon's image by the drawable resource id its shadow was created from.
     */
    private static int shown(Activity permission) {
        return shadowOf(((ImageView) permission.findViewById(R.id.facebook_permission_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aboutShowsThePolicyPageFromTheWebDomain() throws Exception {
        SettingActivity settings = settings();
        SettingAboutActivity about = open(SettingAboutActivity.class,
                opens(settings, list(settings), s(R.string.setting_about_us)));
        // Searches the whole decor view for the WebView.
        WebView web = find(about.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is the policy index on the server's web domain; the content of its query string
        // is not checked.
        assertTrue(url, url.startsWith(server.baseUrl() + "/policy/index.html?"));
        // Finishing the page load is what sets the navigation bar title.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(s(R.string.setting_about_ipick),
                ((TextView) about.findViewById(R.id.uilib_navigationbar_title_text)).getText().toString());
    }

    @Test
    public void toolkitMocksLocationShowsProfileClearsCachesAndSwitchesServer() throws Exception {
        SettingActivity settings = settings();
        // The toolkit row is found by its literal title, not by a string resource.
        ToolKitActivity toolkit = open(ToolKitActivity.class, opens(settings, list(settings), "Toolkit"));
        assertEquals("\u5f53\u524d\u7a0b\u5e8f\u73af\u5883:\u3010Protocol_pro.xml\u3011",
                ((TextView) toolkit.findViewById(R.id.currentHostsText)).getText().toString());
        ListView tools = toolkit.findViewById(R.id.toolkitListView);

        // rows: environment, profile, location, app data, SD card
        LBSSimulateActivity lbs = open(LBSSimulateActivity.class, tap(toolkit, tools, 2));
        View done = lbs.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout);
        // Done, without debug turned on, leaves the screen open.
        done.performClick();
        assertFalse(lbs.isFinishing());
        // Turning debug on and picking the first preset sets a location; done then saves it and
        // finishes.
        lbs.findViewById(R.id.debugToggle).performClick();
        ((ViewGroup) lbs.findViewById(R.id.presetsContainer)).getChildAt(0).performClick();
        done.performClick();
        assertTrue(lbs.isFinishing());
        // The first preset's latitude is now the best location the app reports.
        assertEquals(22.32388, LocationUtil.getBestLocation().getLatitude(), 1e-9);

        // Row 1 opens the profile screen.
        ProfileInfoActivity profile = open(ProfileInfoActivity.class, tap(toolkit, tools, 1));
        ListAdapter info = ((ListView) profile.findViewById(R.id.profileInfoListView)).getAdapter();
        // Row 6 of the profile list is the latitude, showing the mocked value.
        assertEquals("Latitude:", ((ProfileInfoItem) info.getItem(6)).getLabel());
        assertEquals("22.32388", ((ProfileInfoItem) info.getItem(6)).getValue());

        // External storage is marked mounted so the app's folder there is reachable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(toolkit.getCacheDir(), "pictures/pic.png");
        File local = new File(Environment.getExternalStorageDirectory(), "ipick/pictures/pic.png");
        // One file goes in the app cache and one in the app's folder on external storage, so each
        // clear can be seen to touch only its own file.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        assertTrue(local.getParentFile().mkdirs() && local.createNewFile());
        // Row 3 clears app data behind a confirm: the cache file goes and the external file stays.
        tap(toolkit, tools, 3);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertTrue(local.exists());
        // Row 4 clears the external copy behind its own confirm.
        tap(toolkit, tools, 4);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(local.exists());

        // environments: the hand-typed entry and each protocol file of the app
        ProtocolHostsListActivity hosts = open(ProtocolHostsListActivity.class, tap(toolkit, tools, 0));
        ListView envs = hosts.findViewById(R.id.environmentListView);
        View save = hosts.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout);
        // Entry 0 is the hand-typed one, and entry 1 is the protocol file.
        assertEquals(2, envs.getAdapter().getCount());
        envs.performItemClick(null, 0, 0);
        // Saving the hand-typed entry sets the host to the server's base URL but keeps the screen
        // open.
        save.performClick();
        assertFalse(hosts.isFinishing());
        assertEquals(server.baseUrl(), ProtocolConfigLoader.getProtocolHost());
        envs.performItemClick(null, 1, 1);
        // Saving a protocol file switches both the host and the protocol name, and finishes the
        // hosts, toolkit and settings screens together.
        save.performClick();
        assertEquals("http://127.0.0.1:8080", ProtocolConfigLoader.getProtocolHost());
        assertEquals("Protocol_pro.xml", ProtocolConfigLoader.getProtocolName());
        assertTrue(hosts.isFinishing() && toolkit.isFinishing() && settings.isFinishing());
    }
}
