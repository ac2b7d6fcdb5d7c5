package com.tencent.ibg.ipick.freqarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.account.manager.LoginListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaCallback;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAreaFilter;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.freqarea.FreqareaFriendFeedsListActivity;
import com.tencent.ibg.ipick.ui.activity.freqarea.FreqareaListActivity;
import com.tencent.ibg.ipick.ui.activity.freqarea.FreqareaSettingActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceAreaFilterActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.FreqareaFilterActivity;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsFreqareaView;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ModuleUtils;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Frequent areas: the list screen's feeds and restaurants tabs, friends' feeds in an area, choosing the areas. */
@RunWith(RobolectricTestRunner.class)
public class FreqareaListTest {

    /**
     * Depth first: a ListView's adapter items are searched for a feed with the id, then every
     * child view is searched the same way. A list without an adapter is skipped by the loop
     * condition, and a non-group view ends the recursion.
     */
    private static boolean listsFeed(View v, String id) {
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                Object o = l.getAdapter().getItem(i);
                if (o instanceof BaseFeedsInfo && id.equals(((BaseFeedsInfo) o).getmId())) {
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (listsFeed(((ViewGroup) v).getChildAt(i), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Concatenates, depth first, the text of each TextView plus '|'. isShown requires the view and
     * all its ancestors to be visible, so text inside hidden tabs or popups is left out. For
     * example, one chip "Central" gives "Central|", and no chips give "".
     */
    private static String texts(View v) {
        if (v instanceof TextView && v.isShown()) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Whether the frequent-area filter offers the area, in any of its groups. */
    private static boolean filterOffers(String areaId) {
        // A probe holding only the id is looked up by ModuleUtils.findModule in the current
        // frequent-area combo's filter list; a non-null match means the filter offers the area.
        SearchAreaFilter area = new SearchAreaFilter();
        area.setmId(areaId);
        return ModuleUtils.findModule(area,
                LogicManagerProvider.getSearchLogicManager().getFreqareaAdvanceCombo().getmSearchAreaFilterList()) != null;
    }

    private static void loginAs(String code) throws Exception {
        // Logging out first makes the login with the new code switch users. The proxy listener
        // returns null for every call.
        LogicManagerProvider.getAccountLogicManager().logout();
        LogicManagerProvider.getAccountLogicManager().loginWithWechat(code, (LoginListener) Proxy.newProxyInstance(
                LoginListener.class.getClassLoader(), new Class<?>[] {LoginListener.class}, (p, m, a) -> null));
        // Waits both for the login and for StandIn to report answered, so loading started by the
        // login has finished.
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn() && StandIn.answered());
    }

    private static void setAreas(String ids) throws Exception {
        // A callback that ignores every call; completion is detected through StandIn.answered
        // instead.
        FreqareaCallback set = (FreqareaCallback) Proxy.newProxyInstance(FreqareaCallback.class.getClassLoader(),
                new Class<?>[] {FreqareaCallback.class}, (p, m, a) -> null);
        LogicManagerProvider.getFreqAreaLogicManager().setFreqarea(ids, set);
        StandIn.until(StandIn::answered);
    }

    /** Performs the action as the app does and starts the screen it asks for. */
    private static <T extends Activity> T open(String action, Object param, Class<T> screen) {
        // The same steps as Feeds.open: perform the action from a throwaway host and build the
        // screen it started from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionPerformerFactory.performAction(action, param, host));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Before
    public void login() throws Exception {
        // Runs before each test, so every test starts with a fresh server and "area-user" logged
        // in.
        StandIn.server();
        LocaleUtils.saveLocaleChange("1", "en");
        LogicManagerProvider.getAccountLogicManager().loginWithWechat("area-user", null);
        StandIn.until(() -> LogicManagerProvider.getAccountLogicManager().isLoggedIn());
    }

    @Test
    public void feedsTabShowsFriendsFeedsInTheAreas() throws Exception {
        // Tab 0 and a single area id; waits until feed f1 shows in any list in the window.
        FreqareaListActivity area = open("frequentedarea", "{\"tab\":0,\"areaids\":\"hk_central\"}", FreqareaListActivity.class);
        StandIn.until(() -> listsFeed(area.getWindow().getDecorView(), "f1"));
    }

    @Test
    public void searchBoxsAreaRowOpensTheListOnTheUsersAreas() throws Exception {
        // Gives the user two areas, which the search tips then name together.
        setAreas("hk_central,hk_cwb");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The search_tips action starts the search screen for a result, so the intent is read from
        // the for-result queue.
        ActionPerformerFactory.performAction("search_tips", ChooseRestaurantTypeManager.ChooseRestaurantType.GO_TO_DETAIL, home);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                Shadows.shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        View tips = search.findViewById(R.id.group_list);
        // startsWith requires the area row to be the first text in the tips.
        StandIn.until(() -> texts(tips).startsWith("Central · Causeway Bay|"));
        StandIn.find(tips, SearchTipsFreqareaView.class).performClick();
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(FreqareaListActivity.class.getName(), next.getComponent().getClassName());
        FreqareaListActivity area = Robolectric.buildActivity(FreqareaListActivity.class, next).setup().get();
        // The list opened from the tip row titles itself with the same two area names.
        StandIn.until(() -> "Central · Causeway Bay".contentEquals(((TextView) area.findViewById(R.id.event_title)).getText()));
    }

    @Test
    public void restaurantsTabListsTheAreasRestaurants() throws Exception {
        // Here the tab is named "restaurant", while the feeds test passes 0; the restaurants
        // fragment is tagged "TAG_REST".
        FreqareaListActivity area = open("frequentedarea", "{\"tab\":\"restaurant\",\"areaids\":\"hk_central\"}",
                FreqareaListActivity.class);
        View tab = area.getSupportFragmentManager().findFragmentByTag("TAG_REST").getView();
        StandIn.until(() -> texts(tab).contains("Jade Garden") && texts(tab).contains("Cafe Corner"));
        // Sushi Hiro is not in hk_central's list.
        assertFalse(texts(tab).contains("Sushi Hiro"));
        StandIn.tapRow(StandIn.find(tab, ListView.class), "Cafe Corner");
        // Tapping the Cafe Corner row starts the restaurant screen with id r7.
        assertEquals("r7", Shadows.shadowOf(area).getNextStartedActivity().getStringExtra("KEY_RESTAURANT_ID"));
    }

    @Test
    public void sortBarShowsAtTheListsTopAndSortsByRating() throws Exception {
        FreqareaListActivity area = open("frequentedarea", "{\"tab\":\"restaurant\",\"areaids\":\"hk_central\"}",
                FreqareaListActivity.class);
        View tab = area.getSupportFragmentManager().findFragmentByTag("TAG_REST").getView();
        // the default order puts the better rated first
        StandIn.until(() -> texts(tab).indexOf("Jade Garden") >= 0
                && texts(tab).indexOf("Jade Garden") < texts(tab).indexOf("Cafe Corner"));
        View bar = tab.findViewById(R.id.sortLayout);
        // Zero translation means the sort bar sits at the list's top when it opens.
        assertEquals(0f, bar.getTranslationY(), 0f);
        bar.findViewById(R.id.sort_rating).performClick();
        // After the rating sort, Cafe Corner must come before Jade Garden, the reverse of the
        // default order.
        StandIn.until(() -> texts(tab).indexOf("Cafe Corner") >= 0
                && texts(tab).indexOf("Cafe Corner") < texts(tab).indexOf("Jade Garden"));
    }

    @Test
    public void areaFilterNamesTheAreasOfTheListAndItsPickerPicksThem() throws Exception {
        FreqareaListActivity area = open("frequentedarea", "{\"tab\":\"restaurant\",\"areaids\":\"hk_central\"}",
                FreqareaListActivity.class);
        View tab = area.getSupportFragmentManager().findFragmentByTag("TAG_REST").getView();
        // Waits for the list, for the filter config to offer hk_central and for no pending answer
        // before opening the filter.
        StandIn.until(() -> texts(tab).contains("Jade Garden") && filterOffers("hk_central") && StandIn.answered());
        area.findViewById(R.id.event_add_icon).performClick(); // on the restaurants tab: the area filter
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(area).getNextStartedActivityForResult();
        FreqareaFilterActivity filter = Robolectric.buildActivity(FreqareaFilterActivity.class, opened.intent).setup().get();
        // the id the list hands on, named by the user's areas in the frequent-area filter config
        assertEquals("Area|Central||", texts(filter.findViewById(R.id.search_adv_condition_area_view)));

        // its area picker picks again an area taken off the tags
        filter.findViewById(R.id.search_adv_condition_area_view).performClick();
        AdvanceAreaFilterActivity picker = Robolectric.buildActivity(AdvanceAreaFilterActivity.class,
                Shadows.shadowOf(filter).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup tags = picker.findViewById(R.id.selected_flow_layout);
        tags.getChildAt(0).performClick(); // takes Central off
        // Removing the only tag leaves no chip text.
        assertEquals("", texts(tags));
        ExpandableListView list = picker.findViewById(R.id.list_view);
        list.expandGroup(0);
        // Flat position 0 is group 0's header, so position 1 is its first child; picking it puts
        // Central back as a tag.
        list.performItemClick(null, 1, 0); // Central & Western > Central
        assertEquals("Central|", texts(tags));
    }

    @Test
    public void anotherUsersFilterOffersHisOwnAreas() throws Exception {
        // the other user changed his areas after this user's last change
        loginAs("other-user");
        setAreas("hk_cwb");
        // The config request reloads the filter, so it offers the other user's newly set hk_cwb.
        LogicManagerProvider.getConfigLogicManager().requestConfig();
        StandIn.until(() -> filterOffers("hk_cwb"));
        loginAs("area-user");
        LogicManagerProvider.getConfigLogicManager().requestConfig();
        // After switching back and reloading, the filter offers this user's hk_central and no
        // longer the other user's hk_cwb.
        StandIn.until(() -> filterOffers("hk_central") && !filterOffers("hk_cwb"));
    }

    @Test
    public void friendsFeedsInTheArea() throws Exception {
        // Here the parameter is a JSONObject, with an empty formid, rather than a JSON string.
        FreqareaFriendFeedsListActivity friends = open("frequentedareafriendfeeds",
                new JSONObject().put("areaids", "hk_central").put("formid", ""), FreqareaFriendFeedsListActivity.class);
        StandIn.until(() -> listsFeed(friends.getWindow().getDecorView(), "f1"));
        // f1 is in the area's friends' feeds; f2 is not.
        assertFalse(listsFeed(friends.getWindow().getDecorView(), "f2"));
    }

    @Test
    public void chosenAreasAreSavedAndComeBack() throws Exception {
        FreqareaListActivity area = open("frequentedarea", "{\"tab\":\"restaurant\",\"areaids\":\"hk_central\"}",
                FreqareaListActivity.class);
        View tab = area.getSupportFragmentManager().findFragmentByTag("TAG_REST").getView();
        StandIn.until(() -> texts(tab).contains("Jade Garden")
                && LogicManagerProvider.getSearchLogicManager().getFreqareaAdvanceCombo().getmSearchAreaFilterList() != null);
        // Sichuan House is not listed before SoHo is added.
        assertFalse(texts(tab).contains("Sichuan House"));
        area.findViewById(R.id.event_title).performClick(); // the title's popup, its last row adds areas
        ListView rows = Shadows.shadowOf(area.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        // Taps the popup's last row, which opens the area setting screen for a result.
        rows.performItemClick(null, rows.getAdapter().getCount() - 1, 0);
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(area).getNextStartedActivityForResult();
        FreqareaSettingActivity setting = Robolectric.buildActivity(FreqareaSettingActivity.class, opened.intent).setup().get();
        android.widget.ExpandableListView list = setting.findViewById(R.id.list_view);
        StandIn.until(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        list.expandGroup(0);
        // With group 0 expanded, flat position 3 is its third child, since position 0 is the
        // header.
        list.performItemClick(null, 3, 0); // Central & Western > SoHo
        setting.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        // The right button saves the choice; the screen finishes once the save is done, and its
        // result is then handed back to the list.
        StandIn.until(setting::isFinishing);
        Shadows.shadowOf(area).receiveResult(opened.intent, Shadows.shadowOf(setting).getResultCode(),
                Shadows.shadowOf(setting).getResultIntent());
        // The list reloads with SoHo's Sichuan House next to Central's Jade Garden.
        StandIn.until(() -> texts(tab).contains("Sichuan House") && texts(tab).contains("Jade Garden"));
        // the app's config check reloads the area filter, which then names both areas
        LogicManagerProvider.getConfigLogicManager().requestConfig();
        StandIn.until(() -> filterOffers("hk_soho") && filterOffers("hk_central"));
        area.findViewById(R.id.event_add_icon).performClick();
        FreqareaFilterActivity filter = Robolectric.buildActivity(FreqareaFilterActivity.class,
                Shadows.shadowOf(area).getNextStartedActivityForResult().intent).setup().get();
        // The filter now names both areas, joined by a full-width comma as in the expected string.
        assertEquals("Area|Central，SoHo||", texts(filter.findViewById(R.id.search_adv_condition_area_view)));

        FreqareaSettingActivity again = open("frequentedareasetting", null, FreqareaSettingActivity.class);
        android.widget.ExpandableListView list2 = again.findViewById(R.id.list_view);
        StandIn.until(() -> list2.getExpandableListAdapter().getGroupCount() > 0);
        // Reopening the setting screen shows the saved ids selected, in the order
        // "hk_central,hk_soho".
        assertEquals("hk_central,hk_soho", ModuleUtils.joinModuleIds(
                ((com.tencent.ibg.ipick.ui.activity.search.advance.ModuleExpandableAdapter<?>) list2.getExpandableListAdapter())
                        .getSelectedList()));
    }
}
