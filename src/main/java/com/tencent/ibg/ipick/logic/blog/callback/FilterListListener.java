/*
 * Observer given the filter list whenever a saved filter response carries one.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;

import java.util.List;

public interface FilterListListener {
    void onFilterListLoaded(List<BlogFilter> blogFilters);
}
