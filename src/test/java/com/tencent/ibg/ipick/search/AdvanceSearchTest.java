/*
 * Tests advanced search against the stub server. The search screen opens AdvanceSearchActivity,
 * and its cuisine row opens AdvanceCuisineFilterActivity for a result. The chosen cuisines come
 * back through receiveResult, delivered by hand. loadCombo must finish first, so that the search
 * logic manager holds the city's cuisine filter list that the picker shows. One test checks the
 * results and the condition saved in SettingsStore. The other checks that an option set before
 * picking cuisines survives the picker's result.
 */
package com.tencent.ibg.ipick.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.ui.ConfigCenter;
import com.tencent.ibg.ipick.ui.activity.search.SearchActivity;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceCuisineFilterActivity;
import com.tencent.ibg.ipick.ui.activity.search.advance.AdvanceSearchActivity;
import com.tencent.ibg.ipick.ui.view.search.advance.AdvanceCheckableView;
import com.tencent.ibg.ipick.util.SettingsStore;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 3: advanced search from the search screen, a cuisine chosen in its picker, the search and the kept condition. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceSearchTest {

    @Before
    public void loadCombo() throws Exception {
        // Each test starts against a fresh stub server.
        StandIn.server();
        // the app's start asks for the city's filter combo
        ConfigCenter.getInstance().clearCityConfigs();
        // Waits until the cuisine filter list is present and non-empty, since the picker's groups
        // come from it.
        StandIn.until(() -> LogicManagerProvider.getSearchLogicManager().getAdvanceCombo().getmSearchCuisineFilterList() != null
                && !LogicManagerProvider.getSearchLogicManager().getAdvanceCombo().getmSearchCuisineFilterList().isEmpty());
    }

    @Test
    public void chosenCuisineGoesIntoTheSearchAndIsKept() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.advanced_search_layout).performClick();
        AdvanceSearchActivity advance = Robolectric.buildActivity(AdvanceSearchActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();

        advance.findViewById(R.id.search_adv_condition_cuisine_view).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(advance).getNextStartedActivityForResult();
        // The picker is started for a result with request code 0.
        assertEquals(0, pick.requestCode);
        AdvanceCuisineFilterActivity cuisine = Robolectric.buildActivity(AdvanceCuisineFilterActivity.class, pick.intent).setup().get();
        cuisine.onChildClick(null, null, 1, 1, 0); // Japanese > Sushi
        cuisine.onChildClick(null, null, 2, 0, 0); // Thai, with no sub-cuisines: its "All Thai" entry
        cuisine.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        // Hands the picker's result intent back to the advance screen with RESULT_OK.
        shadowOf(advance).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(cuisine).getResultIntent());

        // The advance screen's right button runs the search and starts the result list.
        advance.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        Intent results = shadowOf(advance).getNextStartedActivity();
        SearchResultListActivity list = Robolectric.buildActivity(SearchResultListActivity.class, results).setup().get();
        // Five results are compared as a set, so their order is not asserted.
        StandIn.until(() -> list.adapter.getCount() == 5);
        HashSet<String> found = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            found.add(SearchResultListTest.name(list, i));
        }
        assertEquals(new HashSet<>(Arrays.asList("Sushi Hiro", "Paragon Sushi Bar", "Thai Basil", "Baan Khanitha",
                "Silom Noodle House")), found);
        // The condition is saved under KEY_SEARCH_ADVANCE_CONDITION, and its first selected
        // cuisine is Sushi, the first one tapped.
        SearchAdvanceCondition kept = (SearchAdvanceCondition) SettingsStore.loadObject(RuntimeEnvironment.getApplication(),
                "KEY_SEARCH_ADVANCE_CONDITION");
        assertEquals("Sushi", kept.getmSelectCuisineFilter().get(0).getmName());
    }

    @Test
    public void openingTimeStaysOnWhenACuisineIsChosenAfterIt() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.advanced_search_layout).performClick();
        AdvanceSearchActivity advance = Robolectric.buildActivity(AdvanceSearchActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        AdvanceCheckableView opening = advance.findViewById(R.id.search_adv_condition_opening_time);
        // Turns the opening-time option on before the cuisine picker runs.
        opening.performClick();

        advance.findViewById(R.id.search_adv_condition_cuisine_view).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(advance).getNextStartedActivityForResult();
        AdvanceCuisineFilterActivity cuisine = Robolectric.buildActivity(AdvanceCuisineFilterActivity.class, pick.intent).setup().get();
        cuisine.onChildClick(null, null, 1, 1, 0);
        cuisine.findViewById(R.id.uilib_navigationbar_rightbtn_clickarea_layout).performClick();
        shadowOf(advance).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(cuisine).getResultIntent());
        // Receiving the picker's result must leave the option checked.
        assertTrue(opening.isChecked());
    }
}
