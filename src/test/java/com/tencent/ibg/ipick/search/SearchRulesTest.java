/*
 * Pins down the rules the search screens rely on, with each test driving a real activity under
 * Robolectric after StandIn.server(). The sort boxes are read back through getKeyword() after each
 * click. The cuisine picker gets the server's advance combo, and its onChildClick is called by
 * group and child index. The advanced search screen is handed picker answers through
 * receiveResult. The history test first runs a search through SearchResultListTest.open so the
 * search screen has an entry to clear. combo() is the shared way to reach the server's filter
 * lists.
 */
package com.tencent.ibg.ipick.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchTips;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsClearButton;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsFreqarea;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCombo;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.activity.search.SearchActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceCuisineFilterActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The rules the search jobs rest on: sort direction, picker selection, exclusive filters, clearing history. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void server() throws Exception {
        StandIn.server();
    }

    /**
     * Clears the cached city configs so the advance combo is fetched again, then waits until its
     * range list is non-null and returns the loaded combo. Tests call it before reading any filter
     * list.
     */
    private static SearchAdvanceCombo combo() throws Exception {
        ConfigCenter.getInstance().clearCityConfigs();
        StandIn.until(() -> LogicManagerProvider.getSearchLogicManager().getAdvanceCombo().getmSearchRangeFilterList() != null);
        return LogicManagerProvider.getSearchLogicManager().getAdvanceCombo();
    }

    @Test
    public void sortFlipsOnlyOnASecondClickOfTheSameBox() throws Exception {
        SearchResultListActivity activity = SearchResultListTest.open(new SearchCondition());
        // Trace: the first price click gives ascending and a second gives descending. Rank gives
        // descending rating. Price again resumes at descending, so the price box keeps its last
        // direction and does not reset. Default clears the sort.
        String[] expected = {"spending asc", "spending desc", "f_rating desc", "spending desc", ""};
        int[] boxes = {R.id.checkbox_sort_price, R.id.checkbox_sort_price, R.id.checkbox_sort_rank,
                R.id.checkbox_sort_price, R.id.checkbox_sort_default};
        for (int i = 0; i < boxes.length; i++) {
            activity.findViewById(boxes[i]).performClick();
            String sort = activity.getKeyword(); // default sends no sort at all
            // A null sort is compared as the empty string, so the default step fits in the same
            // expected array.
            assertEquals(expected[i], sort == null ? "" : sort);
        }
    }

    @Test
    public void cuisinePickerKeepsFourAndAllReplacesItsSiblings() throws Exception {
        SearchAdvanceCombo combo = combo();
        // The picker gets the whole cuisine tree and an empty selection, so the count starts from
        // 0 of 4.
        Intent intent = new Intent().putExtra("KEY_SEARCH_FILTER", combo.getmSearchCuisineFilterList())
                .putExtra("KEY_SELECT_SEARCH_FILTER", new ArrayList<>());
        AdvanceCuisineFilterActivity picker = Robolectric.buildActivity(AdvanceCuisineFilterActivity.class, intent).setup().get();
        int[][] picks = {{1, 1}, {1, 2}, {0, 1}, {0, 2}, {3, 1}}; // Sushi, Ramen, Cantonese, Sichuan, Italian
        // Each pick is the group index and child index that onChildClick takes; the view arguments
        // are passed as null.
        for (int[] p : picks) {
            picker.onChildClick(null, null, p[0], p[1], 0);
        }
        // The counter shows the number selected over the limit of 4. The fifth pick, Italian, is
        // refused at 4/4 and replaces nothing.
        TextView count = picker.findViewById(R.id.selected_count);
        assertEquals("4/4", count.getText().toString()); // Italian refused
        picker.onChildClick(null, null, 1, 0, 0); // All Japanese takes Sushi's and Ramen's place
        assertEquals("3/4", count.getText().toString());
        picker.onChildClick(null, null, 0, 1, 0); // a second tap takes Cantonese off
        // The navigation bar's right button confirms, setting the result intent with the chosen
        // filters.
        picker.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        List<?> chosen = (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("KEY_SELECT_SEARCH_FILTER");
        // List order is kept: Sichuan stays from before, and All Japanese follows it once
        // Cantonese is removed.
        assertEquals("[Sichuan, All Japanese]", names(chosen));
    }

    /**
     * Casts each element to BaseTreeModule and joins the names in list order, giving one string
     * such as [A, B] for a single assertion.
     */
    private static String names(List<?> modules) {
        List<String> names = new ArrayList<>();
        for (Object m : modules) {
            names.add(((com.tencent.ibg.ipick.logic.search.module.advance.BaseTreeModule) m).getmName());
        }
        return names.toString();
    }

    @Test
    public void rangeAndAreaExcludeEachOther() throws Exception {
        SearchAdvanceCombo combo = combo();
        AdvanceSearchActivity advance = Robolectric.buildActivity(AdvanceSearchActivity.class).setup().get();
        // The area row starts the area picker for a result; the test answers it itself with the
        // server's first area.
        advance.findViewById(R.id.search_adv_condition_area_view).performClick();
        ShadowActivity.IntentForResult area = shadowOf(advance).getNextStartedActivityForResult();
        ArrayList<Object> areas = new ArrayList<>();
        areas.add(combo.getmSearchAreaFilterList().get(0));
        shadowOf(advance).receiveResult(area.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_SELECT_SEARCH_FILTER", areas));
        // Choosing one area leaves the range unset.
        assertEquals(1, advance.advanceCondition.getmSelectAreaFilter().size());
        assertNull(advance.advanceCondition.getmSelectRangeFilter());

        advance.findViewById(R.id.search_adv_condition_range_view).performClick();
        ShadowActivity.IntentForResult range = shadowOf(advance).getNextStartedActivityForResult();
        // Request code 5 is the one the range picker is started with, and the answer below goes
        // back under it.
        assertEquals(5, range.requestCode);
        // Unlike the area answer, which is a list, the range answer is a single filter: the second
        // entry of the server's range list.
        shadowOf(advance).receiveResult(range.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_SELECT_SEARCH_FILTER", combo.getmSearchRangeFilterList().get(1)));
        // Choosing a range leaves the area list empty rather than null, and the chosen range is
        // the one named 1 km.
        assertTrue(advance.advanceCondition.getmSelectAreaFilter().isEmpty());
        assertEquals("1 km", advance.advanceCondition.getmSelectRangeFilter().getmName());
    }

    @Test
    public void clearingHistoryEmptiesTheTips() throws Exception {
        SearchCondition searched = new SearchCondition();
        searched.setmKeyword("Sichuan");
        // A keyword search through the result list is what records the history entry that the
        // search screen lists later.
        SearchResultListActivity results = SearchResultListTest.open(searched);
        // Waiting for rows makes sure the search went through before the search screen opens.
        StandIn.until(() -> results.adapter.getCount() > 0);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ExpandableListView list = search.findViewById(R.id.group_list);
        ExpandableListAdapter tips = list.getExpandableListAdapter();
        // The tips load asynchronously. The wait holds until there are groups beyond the first and
        // the last group is the clear button, which means the history is shown.
        StandIn.until(() -> tips.getGroupCount() > 1
                && tips.getGroup(tips.getGroupCount() - 1) instanceof SearchTipsClearButton);
        // Group 0 is the frequent-area block, so the history entry sits at group 1.
        assertEquals("Sichuan", ((SearchTips) tips.getGroup(1)).getmTitle());
        // Builds the clear button's group view and clicks it, as a tap on that row would.
        tips.getGroupView(tips.getGroupCount() - 1, false, null, list).performClick();
        StandIn.until(() -> tips.getGroupCount() == 1 && tips.getGroup(0) instanceof SearchTipsFreqarea); // the areas stay
        // Clearing the history leaves the search screen open.
        assertFalse(search.isFinishing());
    }
}
