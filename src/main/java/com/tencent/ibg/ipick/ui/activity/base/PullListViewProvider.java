/*
 * Implemented by screens that can hand out their pull-to-refresh list view.
 */
package com.tencent.ibg.ipick.ui.activity.base;

import com.tencent.ibg.uilibrary.pulllistview.PullToRefreshListView;

public interface PullListViewProvider {
    public PullToRefreshListView getListView();
}
