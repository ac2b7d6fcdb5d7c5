package com.tencent.ibg.ipick.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.ibg.commonlogic.config.ConfigSourceFactory;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;
import com.tencent.ibg.ipick.logic.region.database.module.RegionCity;
import com.tencent.ibg.ipick.logic.region.callback.RegionSwitchCallback;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.activity.MainActivity;
import com.tencent.ibg.ipick.ui.activity.blog.ArticleDetailActivity;
import com.tencent.ibg.ipick.ui.activity.entry.RecommendSubPageActivity;
import com.tencent.ibg.ipick.ui.activity.guidance.GuidanceActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceSearchActivity;
import com.tencent.ibg.ipick.ui.activity.setting.RegionChooseOnAppStartActivity;
import com.tencent.ibg.ipick.ui.activity.splash.SplashActivity;
import com.tencent.ibg.ipick.ui.activity.web.CommonErrorHandlerActivity;
import com.tencent.ibg.ipick.ui.activity.web.PolicyActivity;
import com.tencent.ibg.ipick.ui.activity.web.WebActivity;
import com.tencent.ibg.ipick.ui.view.homepage.RecommendBlogPagerView;
import com.tencent.ibg.ipick.ui.view.homepage.RecommendButtonItemView;
import com.tencent.ibg.ipick.ui.view.login.LoginDialog;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.SettingsStore;
import com.tencent.ibg.ipick.util.VersionCheck;

import java.lang.ref.Reference;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The first screens: splash, onboarding, city and language, the main tabs and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void server() throws Exception {
        StandIn.server();
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper without advancing its clock, so delayed
        // tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches to Hong Kong / English through the region manager, as the region choice does. */
    static void chooseRegion() throws Exception {
        // A one-element array, because the anonymous callback cannot assign to a local variable
        // but can write into an array element.
        final boolean[] done = new boolean[1];
        RegionSwitchCallback callback = new RegionSwitchCallback() {
            @Override
            public void onRegionSwitched() {
                // The only place the flag is set; onRegionSwitchFailed leaves it false, so a
                // failed switch never ends the wait with success.
                done[0] = true;
            }

            @Override
            public void onRegionSwitchFailed(String cityId, String languageId) {
            }
        };
        // Uses the same city and language ids that the other tests later read back as "hongkong"
        // and "en".
        LogicManagerProvider.getRegionLogicManager().switchRegion("hongkong", "en", callback);
        StandIn.until(() -> done[0]);
        // the app's operations hold their listeners weakly
        Reference.reachabilityFence(callback);
    }

    /**
     * Takes the next intent the activity started and builds that screen, so a test can walk from
     * one screen to the next.
     */
    private static Activity next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // The message names the screen that started nothing, which makes a failure easy to place.
        assertNotNull(from.getClass().getSimpleName() + " started nothing", started);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a class name that cannot be loaded into a test failure, so callers need no
            // throws clause for it.
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashWaitsTwoSecondsThenPicksGuidanceRegionChoiceOrMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1900 ms nothing has started yet; 200 ms more brings the total to 2100 ms, past the
        // two-second wait, and the first start goes to onboarding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GuidanceActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With the version saved, the splash skips onboarding and goes to region choice. After the
        // locale is saved as well, it goes straight to the main screen. The three runs depend on
        // this order.
        VersionCheck.saveVersion();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(RegionChooseOnAppStartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        LocaleUtils.saveLocaleChange("hongkong", "en");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guidanceNeedsTheAgreementThenEntersTheApp() {
        GuidanceActivity guidance = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ViewPager pager = guidance.findViewById(R.id.ggactivity_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Jumps to the second of the two pages without animation; idle() then runs the posted
        // layout work so that page's views can be clicked.
        pager.setCurrentItem(1, false);
        idle();
        // the terms link opens the web page
        TextView terms = guidance.findViewById(R.id.layout_terms_text);
        android.text.Spanned text = (android.text.Spanned) terms.getText();
        // The terms text is a Spanned, so its first ClickableSpan is called directly, just as a
        // tap on the link would call it.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(terms);
        assertEquals(WebActivity.class.getName(), shadowOf(guidance).getNextStartedActivity().getComponent().getClassName());

        // The first checkbox click leaves the visitor button doing nothing and the version still
        // unsaved; only after the second click does it move on. So the agreement state flips with
        // each click.
        guidance.findViewById(R.id.layout_guidance_second_checkbox).performClick();
        guidance.findViewById(R.id.layout_guidance_second_btn_visitor).performClick();
        assertNull(shadowOf(guidance).getNextStartedActivity());
        assertTrue(VersionCheck.isVersionMismatch());

        guidance.findViewById(R.id.layout_guidance_second_checkbox).performClick();
        guidance.findViewById(R.id.layout_guidance_second_btn_visitor).performClick();
        assertEquals(RegionChooseOnAppStartActivity.class.getName(), shadowOf(guidance).getNextStartedActivity().getComponent().getClassName());
        // Entering the app saves the current version, which is what lets the splash skip
        // onboarding later.
        assertFalse(VersionCheck.isVersionMismatch());
        assertTrue(guidance.isFinishing());
    }

    @Test
    public void regionChoiceListsServerCitiesAndSavesTheChoice() throws Exception {
        // Fetches the city list from the server before the screen is built, so the list has its
        // groups when it is created.
        LogicManagerProvider.getRegionLogicManager().fetchLocationInfo(null);
        StandIn.until(() -> LogicManagerProvider.getRegionLogicManager().getRegionChooseInfo() != null);
        RegionChooseOnAppStartActivity region = Robolectric.buildActivity(RegionChooseOnAppStartActivity.class).setup().get();
        ExpandableListView list = region.findViewById(R.id.region_choose_listview);
        assertEquals("Hong Kong", ((com.tencent.ibg.ipick.logic.region.database.module.RegionCountry)
                list.getExpandableListAdapter().getGroup(0)).getmName());
        // Hong Kong, second language: English
        region.onChildClick(list, null, 0, 1, 0);
        // Saving the choice and leaving the screen happen asynchronously, so the test waits for
        // the started intent before it reads the saved values.
        StandIn.until(() -> shadowOf(region).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(region).getNextStartedActivity().getComponent().getClassName());
        assertEquals("hongkong", LocaleUtils.getSavedCityId());
        assertEquals("en", LocaleUtils.getCurrentLocaleTag());
    }

    @Test
    public void mainTabsComeFromTheUiConfigAndFeedsAsksForLogin() throws Exception {
        chooseRegion();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the app draws its own bars: the window has no title
        assertTrue(main.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Robolectric's TabHost keeps the tab specs itself rather than in the TabWidget
        for (String tab : new String[]{"mainpage", "nearbypage", "articlepage", "feedspage", "mepage"}) {
            // Each of the five tabs must have a spec; getSpecByTag returns null for a missing one,
            // and the assertion message names that tab.
            assertNotNull(tab, shadowOf(tabs).getSpecByTag(tab));
        }
        tabs.setCurrentTabByTag("feedspage");
        idle();
        // Without a login, picking the feeds tab falls back to the first tab and shows the login
        // dialog instead.
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
    }

    @Test
    public void mainRunsThePushActionAndTheIpickLink() throws Exception {
        chooseRegion();
        // A push payload is the same action JSON that an ipick link carries, passed in as an
        // extra.
        Intent push = new Intent().putExtra("KEY_PUSH_DATA",
                "{\"actiontype\":\"recommendlist\",\"actionparam\":{\"listid\":\"sub_hot\",\"title\":\"Hot\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Intent sub = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendSubPageActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("sub_hot", sub.getStringExtra("KEY_RECOMMEND_SUB_PAGE_LISTID"));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ipick://{\"params\":{\"actiontype\":\"openwebview\","
                + "\"actionparam\":{\"url\":\"http://127.0.0.1/terms\"}}}"));
        main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/terms", web.getStringExtra("KEY_WEB_URL"));

        // a link with nothing after the scheme just opens the main screen
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ipick:x"))).setup().get();
        // "ipick:x" has no // part and no params JSON, so no action runs and the main screen stays
        // open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNewlyLocatedCityOffersTheRegionChoice() throws Exception {
        chooseRegion();
        // The located city differs from the saved one (hongkong), which is what makes the main
        // screen offer a region change.
        SettingsStore.setLocationCity("bangkok");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reset after the main screen is built, so the configuration work that leads to the prompt
        // happens while that screen is running.
        ConfigCenter.getInstance().reset();
        // The dialog is found by its localized title, so the test does not depend on the English
        // wording.
        String prompt = main.getString(R.string.region_changed);
        StandIn.until(() -> regionDialog(prompt) != null);
        // Empties the started-activity queue, so next(main) after the positive button gets the
        // region choice and not an earlier start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started on its own
        }
        regionDialog(prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        RegionChooseOnAppStartActivity region = (RegionChooseOnAppStartActivity) next(main);
        // Hong Kong, first language: traditional Chinese
        region.onChildClick(region.findViewById(R.id.region_choose_listview), null, 0, 0, 0);
        StandIn.until(() -> shadowOf(region).peekNextStartedActivity() != null);
        // Picking child 0 saves the locale as zh_HK, unlike the English child used elsewhere.
        assertEquals("zh_HK", LocaleUtils.getCurrentLocaleTag());
    }

    /**
     * Returns null while no matching dialog is showing, so it can serve directly as a wait
     * condition. Dialogs that are shown but already dismissed are skipped.
     */
    private static AlertDialog regionDialog(String title) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && title.equals(shadowOf((AlertDialog) d).getTitle().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsTheCitysGroupsSwitchesCityAndItsTipsOpenSearch() throws Exception {
        chooseRegion();
        ConfigCenter.getInstance().reset();
        // Waits for the city list, because the city popup below is filled from it.
        StandIn.until(() -> LogicManagerProvider.getRegionLogicManager().getRegionCityList() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last home group's title names the city, so it shows that the Hong Kong list from the
        // server has been applied.
        StandIn.until(() -> lastHomeGroup(main).equals("Top rated in Hong Kong"));
        assertEquals("Hong Kong", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());

        main.findViewById(R.id.layout_home_city).performClick();
        // The city list lives in a popup window, not in the activity, so it is found through the
        // application's latest popup.
        ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.cityListView);
        int bangkok = 0;
        // A linear search for Bangkok's position; the position is then used both as the item index
        // and as its id in the click.
        while (!"bangkok".equals(((RegionCity) cities.getAdapter().getItem(bangkok)).getmId())) {
            bangkok++;
        }
        cities.performItemClick(null, bangkok, bangkok);
        // the tabs are built again for the new city; its home list comes from the server
        StandIn.until(() -> "Bangkok".equals(((TextView) main.findViewById(R.id.tv_city)).getText().toString())
                && lastHomeGroup(main).equals("Top rated in Bangkok"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started on its own (the promo alert)
        }
        // The two tips open different screens: the first opens search, the second opens advanced
        // search.
        main.findViewById(R.id.tv_tips1).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_tips2).performClick();
        assertEquals(AdvanceSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home tab of Hong Kong, its groups from the server, with nothing the main screen started on its own. */
    private static MainActivity home() throws Exception {
        chooseRegion();
        ConfigCenter.getInstance().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Also waits for StandIn.answered(), so later checks do not run while a request is still
        // in flight.
        StandIn.until(() -> lastHomeGroup(main).equals("Top rated in Hong Kong") && StandIn.answered());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the promo alert
        }
        return main;
    }

    @Test
    public void homeCategoryButtonOpensItsTitledFilteredResults() throws Exception {
        MainActivity main = home();
        // findFirst().get() throws NoSuchElementException if no button has the title Ramen, which
        // fails the test.
        StandIn.views(main.findViewById(R.id.list_home), RecommendButtonItemView.class).stream()
                .filter(b -> "Ramen".equals(((TextView) b.findViewById(R.id.ri_title)).getText().toString()))
                .findFirst().get().performClick();
        SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waiting for the count to be above 0 and for the answers to finish means the count of 1
        // below is the final result.
        StandIn.until(() -> results.adapter.getCount() > 0 && StandIn.answered());
        assertEquals("Ramen", ((TextView) results.findViewById(R.id.navi_middle)).getText().toString());
        assertEquals(1, results.adapter.getCount());
        assertEquals("Ramen Ichiban", ((RestaurantSummary) results.adapter.getItem(0)).getmName());
    }

    @Test
    public void homeCarouselArticleOpensItsPage() throws Exception {
        MainActivity main = home();
        ExpandableListView list = main.findViewById(R.id.list_home);
        // Selecting group 1 brings the carousel group into the list, so its RecommendBlogPagerView
        // gets created.
        list.setSelectedGroup(1);
        StandIn.until(() -> StandIn.find(list, RecommendBlogPagerView.class) != null);
        StandIn.find(StandIn.find(list, RecommendBlogPagerView.class), ViewPager.class).performClick();
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String loaded = shadowOf(StandIn.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // Only the prefix is checked, because the app adds its own query parameters after the
        // question mark.
        assertTrue(loaded, loaded.startsWith(StandIn.server().baseUrl() + "/blog/b1/a1?"));
    }

    private static String lastHomeGroup(Activity main) {
        ExpandableListAdapter groups = ((ExpandableListView) main.findViewById(R.id.list_home)).getExpandableListAdapter();
        // Returns "" when the adapter is missing or empty, so it can be polled before the list
        // fills without throwing. Otherwise it returns the header title of the last group.
        return groups == null || groups.getGroupCount() == 0 ? ""
                : ((RecommendHomepageGroup) groups.getGroup(groups.getGroupCount() - 1)).getmHeader().getmTitle();
    }

    @Test
    public void recommendSubPageLoadsTheListFromTheServer() throws Exception {
        chooseRegion();
        Intent intent = new Intent().putExtra("KEY_RECOMMEND_SUB_PAGE_LISTID", "sub_hot").putExtra("KEY_NAVI_TITLE", "Hot");
        RecommendSubPageActivity sub = Robolectric.buildActivity(RecommendSubPageActivity.class, intent).setup().get();
        ExpandableListView list = sub.findViewById(R.id.subPageList);
        // The test passes once the list shows at least one group loaded for sub_hot.
        StandIn.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
    }

    @Test
    public void updateFromTheServerIsOfferedOnTheMainScreen() throws Exception {
        chooseRegion();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Asks for the update check on the main screen; the dialog's message is the update text
        // the server sent.
        LogicManagerProvider.getSettingLogicManager().requestUpdate(main);
        StandIn.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Frequent areas, faster search.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void policyAgreeIsSavedAndDisagreeOnlyWarns() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // Disagree only shows a warning dialog and leaves the screen open.
        policy.findViewById(R.id.button_disagree).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(policy.isFinishing());
        policy.findViewById(R.id.button_agree).performClick();
        // Agreement is stored under KEY_USER_PERMISSION_AGREED; the null default makes the
        // assertion fail if nothing was saved.
        assertEquals("AGREED", ConfigSourceFactory.getInstance().getString("KEY_USER_PERMISSION_AGREED", null));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void expiredSessionLogsOutAndOffersLogin() throws Exception {
        // The app starts out holding a user id and session, so it counts as logged in until the
        // server rejects the session.
        SettingsStore.setAccountUserId("u1");
        SettingsStore.setAccountSession("s1");
        // a screen that needs the login asks the server, which knows no such session
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity hosts the action; true means the action ran and started its screen.
        assertTrue(com.tencent.ibg.ipick.ui.action.ActionPerformerFactory.performAction("usermessage", null, host));
        Robolectric.buildActivity(com.tencent.ibg.ipick.ui.activity.message.UserMessageListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        StandIn.until(StandIn::answered);
        Intent intent;
        // Scans the application's started intents and skips the others until the error handler
        // screen turns up. intent is null if the queue runs out first, which the assertion below
        // catches.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !CommonErrorHandlerActivity.class.getName().equals(intent.getComponent().getClassName())) {
        }
        assertNotNull(intent);
        CommonErrorHandlerActivity error = Robolectric.buildActivity(CommonErrorHandlerActivity.class, intent).setup().get();
        assertFalse(LogicManagerProvider.getAccountLogicManager().isLoggedIn());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // The error screen stays open behind the login dialog rather than finishing.
        assertFalse(error.isFinishing());
    }
}
