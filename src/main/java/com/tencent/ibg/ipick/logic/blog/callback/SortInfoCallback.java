package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.ipick.logic.blog.database.module.SortInfo;

import java.util.List;

/**
 * Added with addSortInfoCallback and removed with removeSortInfoCallback; it receives the whole sort list
 * at once.
 */
public interface SortInfoCallback {
    void onSortListLoaded(List<SortInfo> sortInfoList);
}
