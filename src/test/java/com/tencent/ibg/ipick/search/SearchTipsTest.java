/*
 * Exercises the search screen that the "search_tips" action opens. open() fires the action from a
 * blank host, checks that it started SearchActivity for a result and builds that activity.
 * titles() flattens the tip groups into one string of titles, each followed by '|'. The first test
 * types a keyword, waits for the server's tips, presses Enter, follows the started intent into the
 * result list, then reopens the search screen to find the keyword kept. The second taps the bottom
 * tip row, once as the server sent it and once rebound to a row with only a search condition, and
 * checks that both start the result list with the keyword.
 */
package com.tencent.ibg.ipick.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchTips;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsBottom;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.search.SearchActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.view.richedittext.SearchEditText;
import com.tencent.ibg.ipick.ui.view.search.tips.SearchTipsBottomView;
import com.tencent.ibg.ipick.util.LocaleUtils;

import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the search screen with server tips, opened by the "search_tips" action. */
@RunWith(RobolectricTestRunner.class)
public class SearchTipsTest {

    @Before
    public void server() throws Exception {
        StandIn.server();
    }

    /**
     * assertTrue fails if performAction reports that it did not handle the action; GO_TO_DETAIL is
     * the type passed to it.
     */
    private SearchActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionPerformerFactory.performAction("search_tips",
                ChooseRestaurantTypeManager.ChooseRestaurantType.GO_TO_DETAIL, host));
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Each title is followed by '|', so "Name|" matches the end of a whole title and "|name|"
     * matches a title exactly unless it is the first group. Every group must be a SearchTips, or
     * the cast fails.
     */
    private static String titles(ExpandableListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            b.append(((SearchTips) list.getExpandableListAdapter().getGroup(i)).getmTitle()).append('|');
        }
        return b.toString();
    }

    @Test
    public void typedKeywordShowsTipsAndEnterSearches() throws Exception {
        SearchActivity activity = open();
        SearchEditText edit = activity.findViewById(R.id.search_edittext);
        ExpandableListView list = activity.findViewById(R.id.group_list);
        edit.setText("jade");
        // Tips come from the server after the text change, so the test waits for a restaurant tip
        // before checking the search-for row.
        StandIn.until(() -> titles(list).contains("Jade Garden|"));
        assertTrue(titles(list).contains("Search for \"jade\""));
        // Enter goes to the edit box as a key-up event, which starts the result list with the
        // typed keyword in its SearchCondition.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jade", ((SearchCondition) next.getSerializableExtra("KEY_SEARCH_CONDITION")).getmKeyword());

        // the search is kept: the empty box lists it, with no count
        SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class, next).setup().get();
        // Waiting for results makes sure the result screen's search ran, and the history check
        // below depends on that search.
        StandIn.until(() -> results.adapter.getCount() > 0);
        // open() runs a second time with a fresh host, so the new screen starts with an empty box.
        ExpandableListView history = open().findViewById(R.id.group_list);
        StandIn.until(() -> titles(history).contains("|jade|")); // after the frequent areas' row
        // Group 1 is the history row, since group 0 holds the frequent areas.
        android.view.View row = history.getExpandableListAdapter().getGroupView(1, false, null, history);
        // Checks every TextView in the row: a visible one must not mention restaurants, so any
        // result count is hidden or absent. The assertion message is the text found.
        for (android.widget.TextView t : StandIn.views(row, android.widget.TextView.class)) {
            assertTrue(t.getText().toString(), t.getVisibility() != android.view.View.VISIBLE || !t.getText().toString().contains("restaurant"));
        }
    }

    @Test
    public void bottomRowSearchesTheTypedKeyword() throws Exception {
        LocaleUtils.saveLocaleChange("hongkong", "en"); // actions run once a language is chosen
        SearchActivity activity = open();
        ((SearchEditText) activity.findViewById(R.id.search_edittext)).setText("noodle");
        // The bottom row appears once tips for the typed text arrive; until then the find gives
        // null.
        StandIn.until(() -> StandIn.find(activity.findViewById(R.id.group_list), SearchTipsBottomView.class) != null);
        StandIn.find(activity.findViewById(R.id.group_list), SearchTipsBottomView.class).performClick();
        // The click starts the result list directly, not for a result.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("noodle", ((SearchCondition) next.getSerializableExtra("KEY_SEARCH_CONDITION")).getmKeyword());

        // a bottom row without an action of its own searches its condition all the same
        SearchTipsBottomView bottom = StandIn.find(activity.findViewById(R.id.group_list), SearchTipsBottomView.class);
        // Rebinds the same view with a SearchTipsBottom parsed from JSON that has a type, a title
        // and a search object but no action field, so the click must fall back to the search
        // condition.
        bottom.bind(new SearchTipsBottom(new org.json.JSONObject("{\"type\":3,\"title\":\"Search for noodle\",\"search\":{\"keyword\":\"noodle\"}}")));
        bottom.performClick();
        // The earlier getNextStartedActivity already took the first intent off the queue, so this
        // call reads the new one.
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("noodle", ((SearchCondition) next.getSerializableExtra("KEY_SEARCH_CONDITION")).getmKeyword());
    }
}
