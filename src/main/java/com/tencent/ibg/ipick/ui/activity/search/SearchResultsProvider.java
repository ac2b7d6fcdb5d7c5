package com.tencent.ibg.ipick.ui.activity.search;

import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.search.module.SearchCondition;

import java.util.List;

/**
 * Read access to the loaded search results and to the condition they were loaded for.
 */
public interface SearchResultsProvider {
    /**
     * Items are of mixed types; getRestaurantAt picks out the restaurants.
     */
    List<Object> getItems();

    /**
     * Sets a new search condition.
     *
     * @param condition The new search condition.
     */
    public void setSearchCondition(SearchCondition condition);

    /**
     * Returns the current search condition.
     *
     * @return The current search condition.
     */
    public SearchCondition getSearchCondition();

    /**
     * Returns the restaurant at the given index (if the index corresponds to a restaurant.)
     *
     * @param position The index in the items array.
     *
     * @return The restaurant. Null if it is not a restaurant, or if it doesn't exist.
     */
    public RestaurantSummary getRestaurantAt(int position);
}
