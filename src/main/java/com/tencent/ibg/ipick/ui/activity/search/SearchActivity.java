/*
 * Lets the user build a restaurant search from typed text plus suggestion tags; each chosen tag's
 * title is inserted into the SearchEditText and kept in selectedTags in the same order.
 * Suggestions come from a SearchTipsAdapter shown in an expandable list. This activity is that
 * adapter's callback, the edit text's tag listener and the receiver of restaurant-detail results.
 * searchByKeyword turns the keyword and tags into a SearchCondition and performs the
 * searchrestaurant action. searchWithTags instead reloads the suggestions with the current
 * condition. In pick mode (ChooseRestaurantTypeManager.isGoForPick), selecting a suggestion loads
 * that restaurant's detail and finishes with its id as the result. Guidance popups appear while
 * VersionCheck reports a key mismatch, and the key is saved right after so they do not repeat.
 */
package com.tencent.ibg.ipick.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.search.logicmanager.ChooseRestaurantTypeManager;
import com.tencent.ibg.ipick.logic.search.logicmanager.RestaurantDetailListener;
import com.tencent.ibg.ipick.logic.search.logicmanager.SearchTipsListener;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsTag;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.activity.base.BaseAppActivity;
import com.tencent.ibg.ipick.ui.view.guidance.GuidanceTipsPopup;
import com.tencent.ibg.ipick.ui.view.richedittext.SearchEditText;
import com.tencent.ibg.ipick.ui.view.richedittext.TagChangeListener;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.VersionCheck;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseAppActivity implements DetailListener, RestaurantDetailListener, SearchTipsListener, SearchTipsCallback, TagChangeListener {
    protected ExpandableListView groupList;
    protected ImageView clearButton;
    protected TextView cancelButton;
    protected String keyword;
    protected SearchTipsAdapter tipsAdapter;
    protected TextView emptyText;
    protected View emptyStateView;
    protected View searchContainerView;
    protected SearchEditText searchEditText;
    /**
     * Kept parallel to the tags inside searchEditText: addTag appends to both, and onTagRemoved
     * removes by the position the edit text reports, so the two orders must stay aligned.
     */
    protected List<SearchTipsTag> selectedTags = new ArrayList();
    protected RelativeLayout advancedSearchLayout;
    protected View.OnKeyListener keyListener = new SearchKeyListener(this);
    /**
     * Holds at most one popup at a time; dismissGuidance nulls it so the next show creates a fresh
     * one.
     */
    private GuidanceTipsPopup guidanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(32);
        this.setContentView(2130903080);
        this.handleIntent();
        this.initViews();
        this.initExpandableList();
    }

    public void handleIntent() {
        this.getIntent();
    }

    protected void initViews() {
        this.searchEditText = (SearchEditText) this.findViewById(R.id.search_edittext);
        this.searchContainerView = this.findViewById(R.id.linearLayout3);
        this.emptyStateView = this.findViewById(R.id.empty);
        this.searchEditText.setOnKeyListener(this.keyListener);
        this.searchEditText.setTagChangeListener(this);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        this.clearButton = (ImageView) this.findViewById(R.id.clear_button);
        this.clearButton.setOnClickListener(new ClearClickListener(this));
        this.cancelButton = (TextView) this.findViewById(R.id.cancel_btn);
        this.advancedSearchLayout = (RelativeLayout) this.findViewById(R.id.advanced_search_layout);
        this.advancedSearchLayout.setOnClickListener(new AdvanceSearchClickListener(this));
        this.cancelButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    final void dismissGuidance() {
        if (this.guidanceView != null) {
            this.guidanceView.dismiss();
            this.guidanceView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after a version change, only the first key is recorded and nothing
        // is scheduled. On later resumes, while the second key still mismatches and advanced
        // search is visible, SearchDelayedRunnable is posted after 500 ms.
        if (VersionCheck.isKeyVersionMismatch("SearchAdvanceFirst")) {
            VersionCheck.saveKeyVersion("SearchAdvanceFirst");
        } else if (VersionCheck.isKeyVersionMismatch("SearchAdvanceSecond") && this.advancedSearchLayout.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new SearchDelayedRunnable(this), 500);
        }
        // ShowKeyboardRunnable is posted on every resume with the same 500 ms delay.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 500);
    }

    final void showGuidance() {
        if (this.guidanceView == null) {
            this.guidanceView = GuidanceTipsPopup.create(this);
        }
        // The key is saved right after showing, so this guidance does not appear again until
        // VersionCheck reports a mismatch for it.
        this.guidanceView.showTextAt(LocaleUtils.getString(2131099914), DeviceInfo.getScreenWidth(getApplicationContext()) + getResources().getDimensionPixelSize(2131165302), 1).showAtLocation(this.advancedSearchLayout, 49, 0, getViewBottomOnScreen(this.advancedSearchLayout));
        VersionCheck.saveKeyVersion("SearchAdvanceSecond");
    }

    /**
     * Gives the view's bottom edge in screen pixels minus a dimension offset; for a view at y=300
     * with height 120 and an offset of 20, it returns 300+120-20=400, which showGuidance uses as
     * the popup's y position.
     */
    private int getViewBottomOnScreen(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return (v.getHeight() + location[1]) - LocaleUtils.getPixelSizeOrInteger(2131165258);
    }

    protected void initExpandableList() {
        this.groupList = (ExpandableListView) this.findViewById(R.id.group_list);
        this.tipsAdapter = new SearchTipsAdapter(this, this);
        this.groupList.setAdapter(this.tipsAdapter);
        this.emptyText = (TextView) this.findViewById(R.id.empty_text);
        this.groupList.setOnGroupClickListener(new GroupClickListener(this));
    }

    protected void updateViewState() {
        // With no keyword and no tags, advanced search is offered and the clear button is hidden.
        // Otherwise these swap, the text size changes and any open guidance popup is dismissed.
        if (StringUtil.isEmpty(this.keyword) && this.selectedTags.size() == 0) {
            this.clearButton.setVisibility(View.GONE);
            this.advancedSearchLayout.setVisibility(View.VISIBLE);
            this.searchEditText.setTextSize(0, getResources().getDimension(2131165418));
            return;
        }
        this.clearButton.setVisibility(View.VISIBLE);
        this.advancedSearchLayout.setVisibility(View.GONE);
        this.searchEditText.setTextSize(0, getResources().getDimension(2131165414));
        dismissGuidance();
    }

    protected void searchByKeyword() {
        this.keyword = this.searchEditText.getKeyword();
        // A search needs a keyword or at least one tag; with neither, the method does nothing.
        if (!StringUtil.isEmpty(this.keyword) || this.selectedTags.size() != 0) {
            Logger.d("SearchActivity", "searchEvent, key=" + this.keyword);
            SearchCondition condition = new SearchCondition();
            condition.setmKeyword(this.keyword);
            for (SearchTipsTag tag : this.selectedTags) {
                condition.addCondition(tag.getmTipsCondition());
            }
            condition.setmFrom(SearchCondition.FROM_USER_INPUT);
            condition.setmUserTyping(1);
            // The manual-search event is labelled Party in pick mode and main otherwise, with the
            // condition's string form as its detail.
            if (ChooseRestaurantTypeManager.getInstance().isGoForPick()) {
                AnalyticsEvents.trackManualSearch("Party", condition.toString());
            } else {
                AnalyticsEvents.trackManualSearch("main", condition.toString());
            }
            AnalyticsTracker.getInstance().trackPage(this);
            ActionPerformerFactory.performAction("searchrestaurant", condition, this);
        }
    }

    /**
     * Unlike searchByKeyword, this runs even with no keyword or tags and starts no search. It only
     * reloads suggestions filtered by the current condition and passes the tag titles to the
     * adapter.
     */
    protected void searchWithTags() {
        this.keyword = this.searchEditText.getKeyword();
        Logger.d("SearchActivity", "searchEvent, key=" + this.keyword);
        SearchCondition condition = new SearchCondition();
        // The keyword is set only when non-empty, so an empty box leaves it unset on the
        // condition.
        if (!StringUtil.isEmpty(this.keyword)) {
            condition.setmKeyword(this.keyword);
        }
        ArrayList<String> titles = new ArrayList();
        for (SearchTipsTag tag : this.selectedTags) {
            condition.addCondition(tag.getmTipsCondition());
            titles.add(tag.getmTitle());
        }
        this.tipsAdapter.setSearchCondition(condition);
        this.tipsAdapter.loadSearchTips(titles);
    }

    @Override
    public void onClearClicked() {
        // The progress dialog stays up until the logic manager answers through onClear or
        // onClearTipsFailed.
        showProgressDialog(LocaleUtils.getString(2131099762));
        LogicManagerProvider.getSearchLogicManager().clearSearchTips(this);
    }

    @Override
    public void onItemCountChanged(int totalCount) {

    }

    @Override
    public void onTagSelected(SearchTipsTag tag) {
        addTag(tag);
    }

    @Override
    public void onConditionSelected(SearchCondition condition) {
        // Only pick mode reacts; in normal mode, selecting a condition or keyword does nothing
        // here. The outcome comes back through one of the detail callbacks below.
        if (ChooseRestaurantTypeManager.getInstance().isGoForPick()) {
            showProgressDialog(LocaleUtils.getString(2131100285));
            LogicManagerProvider.getSearchLogicManager().loadRestaurantDetail(condition, this);
        }
    }

    @Override
    public void onKeywordSelected(String keyword) {
        if (ChooseRestaurantTypeManager.getInstance().isGoForPick()) {
            showProgressDialog(LocaleUtils.getString(2131100285));
            LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail(keyword, this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.dismissGuidance();
    }


    protected void addTag(SearchTipsTag tag) {
        // Null tags and tags already in the list (by equals) are ignored, so each tag is held at
        // most once.
        if (tag != null && !this.selectedTags.contains(tag)) {
            this.selectedTags.add(tag);
            this.searchEditText.insertTag(tag.getmTitle());

            if (VersionCheck.isKeyVersionMismatch("SearchTipsAction")) {
                if (this.guidanceView == null) {
                    this.guidanceView = GuidanceTipsPopup.create(this);
                }

                // The popup's x offset is half the screen width minus a dimension; for example, a
                // 1080 px screen and a 40 px dimension give 540-40=500.
                this.guidanceView.showText(LocaleUtils.getString(2131099916), DeviceInfo.getScreenWidth(this) / 2 - this.getResources().getDimensionPixelSize(2131165302)).showBelow(this.searchContainerView);
                VersionCheck.saveKeyVersion("SearchTipsAction");
            }
        }

    }

    @Override
    public void onTagRemoved(int position) {
        // Positions at or beyond the list size are ignored.
        if (position < this.selectedTags.size()) {
            this.selectedTags.remove(position);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result code is ignored completely.
        if (resultCode == -1) {
            // Request 23 reloads suggestions with the current tags. Any other OK result in pick
            // mode is passed back unchanged to this screen's caller, and the screen closes.
            if (requestCode == 23) {
                this.searchWithTags();
            } else if (ChooseRestaurantTypeManager.getInstance().isGoForPick()) {
                this.setResult(-1, data);
                this.finish();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDetailLoaded(RestaurantDetail detail) {
        this.dismissDialog();
        // A null detail only dismisses the dialog and leaves the screen open. Otherwise the caller
        // gets the restaurant id under KEY_RESTAURANT_ID with RESULT_OK.
        if (detail != null) {
            Intent data = new Intent();
            data.putExtra("KEY_RESTAURANT_ID", detail.getmRestaurantId());
            this.setResult(-1, data);
            this.finish();
        }

    }

    @Override
    public void onError(String message) {
        this.showFailDialog(LocaleUtils.getString(2131100276));
    }

    @Override
    public void onClear() {
        this.dismissDialog();
        // Once tips are cleared, suggestions reload for the current keyword and tags.
        this.searchWithTags();
    }

    @Override
    public void onClearTipsFailed(String errorMsg) {
        this.showFailDialog(LocaleUtils.getString(2131100275));
    }

    @Override
    public void expandGroup(int groupPosition) {
        this.groupList.expandGroup(groupPosition);
    }

    @Override
    public void onDetailReceived(RestaurantDetail detail) {
        this.dismissDialog();
        // Same handling as onDetailLoaded, for results delivered through the other detail listener
        // interface.
        if (detail != null) {
            Intent data = new Intent();
            data.putExtra("KEY_RESTAURANT_ID", detail.getmRestaurantId());
            this.setResult(-1, data);
            this.finish();
        }

    }

    @Override
    public void onDetailError(String message) {
        this.showFailDialog(LocaleUtils.getString(2131100276));
    }
}
