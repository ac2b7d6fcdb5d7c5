package com.tencent.ibg.ipick.ui.activity.search;

import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.logic.search.module.SearchTipsTag;

/**
 * Callback for the SearchTipsAdapter
 */
public interface SearchTipsCallback {

    /**
     * Indicates that the item count changed.
     *
     * @param newChildCount The new number of items in the drop down.
     */
    public void onItemCountChanged(int newChildCount);

    /**
     * Indicates that a search condition was tapped.
     *
     * @param condition The search condition that was tapped.
     */
    public void onConditionSelected(SearchCondition condition);

    /**
     * Indicates that a tag was tapped.
     *
     * @param tag Tag that was tapped.
     */
    public void onTagSelected(SearchTipsTag tag);

    /**
     * Asks the owning list to expand the group at this position. It is called while tips reload,
     * for every section and for each tip flagged as expanded.
     */
    public void expandGroup(int groupPosition);

    /**
     * Indicates that a restaurant suggestion was tapped.
     *
     * @param keyword The ID of the restaurant that was tapped.
     */
    public void onKeywordSelected(String keyword);

    /**
     * Indicates that the clear button was tapped.
     */
    public void onClearClicked();
}
