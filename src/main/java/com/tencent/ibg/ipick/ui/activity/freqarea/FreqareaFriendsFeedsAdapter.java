/*
 * Shows one flat list of frequent-area feeds held by the feeds logic manager, filtered by area ids
 * and a filter tag. The constructor fills the list from that manager's cache. reload asks for a
 * fresh first batch, and reset asks for the batch after the last shown item; both pass this
 * adapter as the load listener. When a load finishes, onFreqareaLoaded passes the area group to
 * the context if it implements FreqareaInfoCallback, reports the more flag to the refresh
 * listener, re-reads the cached feeds and redraws.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaLoadListener;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsReloadable;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FreqareaFriendsFeedsAdapter extends BaseDataViewListAdapter implements FreqareaLoadListener, FeedsReloadable
{
    /**
     * Replaced wholesale from the manager after each load or cache read and never edited here; it
     * may be null, which getCount treats as empty.
     */
    private ModuleList feeds;
    private String areaIds = "";
    /**
     * Sent as the type argument of every feeds request; it stays "friends" until setFilterTag
     * changes it.
     */
    private String filterTag = "friends";

    private Context context;

	public FreqareaFriendsFeedsAdapter(Context context) {
		super(context);
        this.context = context;
        reloadFromCache();
	}

    @Override
    protected DataViewItem fetchDataItem(int position)
    {
        // Positions at or past the list size yield null instead of throwing.
        return position < feeds.size() ? (BaseFeedsInfo) feeds.get(position) : null;
    }

    public void setAreaIds(String areaIds)
    {
        this.areaIds = areaIds;
    }

    public void setFilterTag(String filterTag)
    {
        this.filterTag = filterTag;
    }

    @Override
    public void reload()
    {
        // Fresh request with a TimeListParam of (0, 10) and no anchor item, so the result does not
        // depend on what is already shown.
        TimeListParam param = new TimeListParam(0, 10);
        LogicManagerProvider.getFeedsLogicManager().requestFeeds(areaIds, filterTag, this, param);
    }

    @Override
    public void reset()
    {
        BaseFeedsInfo lastFeeds = null;
        // The last item is the anchor for the next batch; with a null or empty list nothing is
        // requested.
        if (feeds != null && feeds.size() > 0)
            lastFeeds = (BaseFeedsInfo) feeds.get(feeds.size() - 1);

        if (lastFeeds != null)
        {
            // Passes the anchor's id and timestamp so the manager can continue after that item.
            TimeListParam param = new TimeListParam(-1, 10, lastFeeds.getmId(), lastFeeds.getmTimeStamp());
            LogicManagerProvider.getFeedsLogicManager().requestFeeds(areaIds, filterTag, this, param);
        }
    }

	@Override
	public int getCount()
	{
		if (feeds == null || feeds.size() == 0)
			return 0;
		else
			return feeds.size();
	}

	@Override
	public void onFreqareaLoaded(AreaGroup areaInfo, boolean hasMore, int total, int friendCount)
	{
        // The hosting context receives the loaded area group only if it implements
        // FreqareaInfoCallback; otherwise the group is dropped here.
        if (context instanceof FreqareaInfoCallback)
            ((FreqareaInfoCallback) context).onFreqareaInfo(areaInfo);

		if (listener != null)
			listener.onRefreshStateChanged(hasMore);

        // The manager's cached list is read again here, so the results of a load are what the
        // manager stored, not a value passed to this callback.
        feeds = LogicManagerProvider.getFeedsLogicManager().getFreqareaFeeds();

        notifyDataSetChanged();
	}

	@Override
	public void onError(String error)
	{
		// On failure the refresh listener is told to load more, and a server error dialog appears
		// if the context can show one.
		if (listener != null)
			listener.onLoadMore();

        if (context instanceof DialogController)
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.server_error));
	}

    @Override
    public void reloadFromCache()
    {
        feeds = LogicManagerProvider.getFeedsLogicManager().getFreqareaFeeds();
        notifyDataSetChanged();
    }
}
