/*
 * Presents two cached lists for the current account as one flat list: module entries first, then
 * feed entries. The constructor and reloadFromCache read both lists from the feeds logic manager.
 * reload asks for a first page, and reset asks for the page after the last cached feed. Results
 * come back through onLoadFinished or onLoadFailed, which refresh the cache fields, report the row
 * count to the FeedsCountListener and notify the view. registerFeedsListener requests the top
 * list, which arrives through onTopListLoaded and replaces only the module list.
 */
package com.tencent.ibg.ipick.ui.activity.entry;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsLoadCallback;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsTaskCallback;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsCountListener;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsInfoChangeListener;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsReloadable;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsEntryAdapter extends BaseDataViewListAdapter implements FeedsTaskCallback, FeedsLoadCallback, FeedsInfoChangeListener, FeedsReloadable {

    /**
     * User id the two lists were last read for; onTopListLoaded reuses it instead of asking the
     * account manager again.
     */
    private String accountId;

    private ModuleList moduleList;

    private ModuleList feedsList;

    private FeedsCountListener countListener;

    public FeedsEntryAdapter(Context context, FeedsCountListener countListener) {
        super(context);

        this.countListener = countListener;

        reloadFromCache();
    }

    /**
     * Reads from cache only and sends no request; either list may come back null, and every reader
     * treats null as empty.
     */
    @Override
    public void reloadFromCache() {
        accountId = LogicManagerProvider.getAccountLogicManager().getUserId();
        moduleList = LogicManagerProvider.getFeedsLogicManager().getModuleList(accountId);
        feedsList = LogicManagerProvider.getFeedsLogicManager().getFeedsList(accountId);
    }

    /**
     * Module rows occupy indices 0 to moduleList.size()-1 and feed rows follow. With 3 modules and
     * 5 feeds, index 4 maps to feedsList.get(1). When both lists are empty or null, null is
     * returned.
     */
    @Override
    protected DataViewItem fetchDataItem(int index) {

        if (moduleList != null && index < moduleList.size()) {
            return (DataViewItem) moduleList.get(index);
        } else if (feedsList != null && feedsList.size() > 0) {
            if (moduleList == null)
                return (DataViewItem) feedsList.get(index);
            else
                return (DataViewItem) feedsList.get(index - moduleList.size());
        }

        return null;
    }

    @Override
    public void reload() {
        // No anchor id or timestamp is given, unlike reset, which anchors on the last cached feed.
        TimeListParam param = new TimeListParam(0, 10);
        LogicManagerProvider.getFeedsLogicManager().requestFeeds(this, param);
    }

    @Override
    public void reset() {
        if (feedsList == null || feedsList.size() == 0) {
            return;
        }

        BaseFeedsInfo lastItem = (BaseFeedsInfo) feedsList.get(feedsList.size() - 1);
        TimeListParam param = new TimeListParam(-1, 10, lastItem.getmId(), lastItem.getmTimeStamp());
        String uid = LogicManagerProvider.getAccountLogicManager().getUserId();
        LogicManagerProvider.getFeedsLogicManager().requestFeeds(this, param);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. For example, 3 modules plus 5 feeds gives 8, and a null
        // feed list gives just 3.
        int moduleCount = 0;

        if (moduleList != null)
            moduleCount = moduleList.size();

        if (feedsList != null)
            return moduleCount + feedsList.size();
        else
            return moduleCount;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onFeedsInfoChanged(BaseFeedsInfo newFeedsInfo) {
        if (newFeedsInfo == null) {
            return;
        }

        // find it
        int position = 0;
        // The scan starts after the module rows, because only feed rows can match.
        int offset = (moduleList == null ? 0 : moduleList.size());
        for (int i = offset; i < getCount(); i++) {
            if (getItem(i) == null) {
                break;
            }

            if (getItem(i) instanceof BaseFeedsInfo) {
                BaseFeedsInfo feedsInfo = (BaseFeedsInfo) getItem(i);
                if (feedsInfo.getmId().equals(newFeedsInfo.getmId())) {
                    position = i;
                    break;
                }
            }
        }

        // position stays 0 when nothing matches, and it equals offset for the first feed, so both
        // cases request nothing. For a match at row p, the feed just above it, feedsList index
        // p-offset-1, anchors a request. With 3 modules and a match at row 5, feedsList.get(1) is
        // used.
        if (position > offset) {
            if (feedsList == null || feedsList.size() == 0) {
                return;
            }

            BaseFeedsInfo lastItem = (BaseFeedsInfo) feedsList.get(position - offset - 1);
            TimeListParam param = new TimeListParam(-1, 10, lastItem.getmId(), lastItem.getmTimeStamp());
            LogicManagerProvider.getFeedsLogicManager().requestFeeds(this, param);

        }
    }

    @Override
    public void onLoadFinished(boolean hasMore, int count) {
        // The feeds are marked read before both lists are re-read for the current user and the count
        // is reported.
        LogicManagerProvider.getFeedsLogicManager().markFeedsRead();

        listener.onRefreshStateChanged(hasMore);

        accountId = LogicManagerProvider.getAccountLogicManager().getUserId();
        moduleList = LogicManagerProvider.getFeedsLogicManager().getModuleList(accountId);
        feedsList = LogicManagerProvider.getFeedsLogicManager().getFeedsList(accountId);

        if (countListener != null)
            countListener.onCountChanged(getCount());

        // notifyDataSetChanged runs after the lists are replaced, so the view redraws with the new
        // rows.
        notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        listener.onLoadMore();

        // The failure tip is shown only when the context can show dialogs; otherwise the failure
        // stays silent apart from the count report.
        if (context instanceof DialogController) {
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.refresh_list_fail_tip));
        }

        if (countListener != null)
            countListener.onCountChanged(getCount());
    }

    /**
     * When the top list arrives, only its entries are counted, using the account id stored at the
     * last load.
     */
    @Override
    public void onTopListLoaded() {
        // The feed list is not re-read here, so feed rows keep the last cached page.
        moduleList = LogicManagerProvider.getFeedsLogicManager().getModuleList(accountId);
        if (countListener != null)
            countListener.onCountChanged(moduleList == null ? 0 : moduleList.size());
        notifyDataSetChanged();
    }

    @Override
    public void onTopListFailed() {
    }

    public void registerFeedsListener() {
        LogicManagerProvider.getFeedsLogicManager().requestTabTopList(this);
    }

}
