/*
 * Main advanced-search screen. It restores the last saved advance condition, reconciles it with
 * the current filter combo and launches the result list. The condition is saved through
 * SettingsStore each time a search starts, so the next visit reloads it. Request code 21, used
 * when ChooseRestaurantTypeManager is in go-for-pick mode, makes this screen pass the result
 * straight back and finish. Code 22 keeps the screen open and reloads the condition that the
 * result list sends back.
 */
package com.tencent.ibg.ipick.ui.activity.search.advance;

import android.content.Intent;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.ui.activity.search.SearchResultListActivity;
import com.tencent.ibg.ipick.util.ModuleUtils;
import com.tencent.ibg.ipick.util.SettingsStore;

public class AdvanceSearchActivity extends SearchConditionBaseActivity {

    /**
     * With no saved condition under the key, a fresh SearchAdvanceCondition is used, so later
     * steps can rely on a non-null condition.
     */
    @Override
    public void initContentViews() {
        advanceCombo = LogicManagerProvider.getSearchLogicManager().getAdvanceCombo();

        advanceCondition = (SearchAdvanceCondition) SettingsStore.loadObject(this.getApplicationContext(),"KEY_SEARCH_ADVANCE_CONDITION");
        if (advanceCondition == null){
            advanceCondition = new SearchAdvanceCondition();
        }

        applyFilterSelections();
    }

    /**
     * 用当前的筛选数据校正已保存的距离、价格、区域等筛选选项。
     */
    public void applyFilterSelections(){
        // Range and price are single selections resolved with findModule. Area, coupon, cuisine,
        // food and highlight are lists resolved with findMatchingModules, each against the combo's
        // list of the same kind.
        advanceCondition.setmSelectRangeFilter(ModuleUtils.findModule(advanceCondition.getmSelectRangeFilter(),advanceCombo.getmSearchRangeFilterList()));
        advanceCondition.setmSelectPriceFilter(ModuleUtils.findModule(advanceCondition.getmSelectPriceFilter(),advanceCombo.getmSearchPriceFilterList()));

        advanceCondition.setmSelectAreaFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectAreaFilter(),advanceCombo.getmSearchAreaFilterList()));
        advanceCondition.setmSelectCouponFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectCouponFilter(),advanceCombo.getmSearchCouponFilterList()));
        advanceCondition.setmSelectCuisineFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectCuisineFilter(),advanceCombo.getmSearchCuisineFilterList()));
        advanceCondition.setmSelectFoodFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSelectFoodFilter(),advanceCombo.getmSearchFoodFilterList()));
        advanceCondition.setmSearchHighlightFilter(ModuleUtils.findMatchingModules(advanceCondition.getmSearchHighlightFilter(),advanceCombo.getmSearchHighlightFilterList()));
    }

    /**
     * The condition is saved before the result list starts, so the stored copy matches the search
     * that was run.
     */
    @Override
    public void onSearchMenuClicked() {
        AnalyticsTracker.getInstance().trackEvent(this, "search");
        Intent intent = new Intent(this, SearchResultListActivity.class);

        SearchCondition searchCondition = buildSearchCondition();
        searchCondition.setmFrom(SearchCondition.FROM_ADVANCE_SEARCH);
        intent.putExtra("KEY_SEARCH_CONDITION", searchCondition);
        intent.putExtra("KEY_IS_ADVANCE_MODE", true);
        SettingsStore.saveObject(this.getApplicationContext(),"KEY_SEARCH_ADVANCE_CONDITION",this.advanceCondition);
        if (ChooseRestaurantTypeManager.getInstance().isGoForPick()) {
            startActivityForResult(intent, 21);
        } else {
            startActivityForResult(intent, 22);
        }

    }

    /**
     * @return 搜索条件
     */
    @Override
    public SearchCondition buildSearchCondition() {
        // Defers entirely to the base class.
        return super.buildSearchCondition();
    }

    /**
     * Non-OK results are ignored. On 21 the result list's data is forwarded unchanged to whoever
     * started this screen. On 22 a returned condition replaces the current one, and a null intent
     * keeps the old one. Selections are then reconciled again before the views refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == 21) {
                setResult(RESULT_OK,data);
                finish();
            } else if (requestCode == 22){
                if (data != null){
                    advanceCondition = (SearchAdvanceCondition) data.getSerializableExtra("KEY_SEARCH_CONDITION");
                }
                applyFilterSelections();
                // The result list may return a condition with the opening time added or removed.
                openingTimeView.setChecked(advanceCondition.getmSelectOpeningTime() != 0);
                refreshViews();
            }
        }
    }

    /**
     * The opening-time option shows only when the combo carries a highlight filter list, even an
     * empty one.
     */
    @Override
    public boolean isOpeningTimeVisible() {
        return (advanceCombo.getmSearchHighlightFilterList() != null);
    }

}
