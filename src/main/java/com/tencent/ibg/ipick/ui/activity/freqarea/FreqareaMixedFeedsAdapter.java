/*
 * Builds a sectioned frequent-area feed list from the friend feeds and the other feeds cached by
 * the feeds logic manager. Each rebuild clears the items list, then adds a friends header, the
 * friend feeds and an optional "more" entry, then an others header and the other feeds. hasMore
 * starts from the cached GetFreqareaFeedsResponse and is updated by each load. reload and reset
 * send mixed-feed requests with this adapter as listener, and the optional CouponCountListener
 * receives the item count after each load or error.
 */
package com.tencent.ibg.ipick.ui.activity.freqarea;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsMoreInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsSectionInfo;
import com.tencent.ibg.ipick.logic.freqarea.module.AreaGroup;
import com.tencent.ibg.ipick.logic.freqarea.logicmanager.FreqareaLoadListener;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaFeedsResponse;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsReloadable;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;

public class FreqareaMixedFeedsAdapter extends BaseDataViewListAdapter implements FreqareaLoadListener, FeedsReloadable
{
    /**
     * Both lists are rebound from the manager on every rebuild; either may be null.
     */
    private ModuleList friendFeeds;
    private ModuleList otherFeeds;

    private String areaIds = "";
    /**
     * Flat rows shown by the list: section headers, feed items and the "more" entry, in display
     * order.
     */
    private ArrayList<DataViewItem> items = new ArrayList<DataViewItem>();
    /**
     * Decides whether the friends section ends with a "more" entry; it is separate from the
     * refresh flag passed to onFreqareaLoaded.
     */
    private boolean hasMore = false;
    
    public CouponCountListener countListener;

    private Context context;

	public FreqareaMixedFeedsAdapter(Context context)
	{
		super(context);
        this.context = context;
        GetFreqareaFeedsResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse(GetFreqareaFeedsResponse.class);
        if (response != null)
            hasMore = (response.isHasFriendMore() == 1);

        reloadFromCache();
	}

	@Override
	protected DataViewItem fetchDataItem(int position)
	{
		return position < items.size() ? items.get(position) : null;
	}
    
    public void setAreaIds(String areaIds)
    {
        this.areaIds = areaIds;
    }

    @Override
    public void reload()
    {
        TimeListParam param = new TimeListParam(0, 10);
        // Fresh requests always ask for the "friends" type with a TimeListParam of (0, 10).
        LogicManagerProvider.getFeedsLogicManager().requestMixedFeeds(areaIds, "friends", this, param);
    }

    @Override
    public void reset()
    {
        BaseFeedsInfo lastFeeds = null;
        String type = "friends";

        // The anchor for the next batch is the last other feed when any exist, since that section
        // is shown last; only when there are none does the last friend feed anchor a "friends"
        // request.
        if (otherFeeds != null && otherFeeds.size() > 0)
        {
            lastFeeds = (BaseFeedsInfo) otherFeeds.get(otherFeeds.size() - 1);
            type = "others";
        }
        else if (friendFeeds != null && friendFeeds.size() > 0)
        {
            lastFeeds = (BaseFeedsInfo) friendFeeds.get(friendFeeds.size() - 1);
            type = "friends";
        }

        // With both lists empty or null no request is sent.
        if (lastFeeds != null)
        {
            TimeListParam param = new TimeListParam(-1, 10, lastFeeds.getmId(), lastFeeds.getmTimeStamp());
            LogicManagerProvider.getFeedsLogicManager().requestMixedFeeds(areaIds, type, this, param);
        }
    }
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public void onFreqareaLoaded(AreaGroup areaInfo, boolean hasMore, int total, int friendCount)
	{
        if (context instanceof FreqareaInfoCallback)
            ((FreqareaInfoCallback) context).onFreqareaInfo(areaInfo);

		// The refresh listener gets the hasMore parameter, while the field below is driven by
		// friendCount instead.
		if (listener != null)
			listener.onRefreshStateChanged(hasMore);

        // A friendCount of -1 keeps the current flag; 1 sets it true and any other value sets it
        // false.
        if (friendCount != -1)
            this.hasMore = (friendCount == 1);

        friendFeeds = LogicManagerProvider.getFeedsLogicManager().getFriendFeeds();
        otherFeeds = LogicManagerProvider.getFeedsLogicManager().getOtherFeeds();

        items.clear();

        // The other feeds are only listed when friendFeeds is non-null, because their block sits
        // inside this check.
        if (friendFeeds != null)
        {
            if (friendFeeds != null && friendFeeds.size() > 0)
            {
                items.add(new FeedsSectionInfo(LocaleUtils.getString(R.string.freq_my_friends)));
                // Worked example: 3 friend feeds, hasMore true and 2 other feeds give a header, 3
                // feeds, the more entry, a header and 2 feeds, which is 8 items.
                for (int i = 0; i < friendFeeds.size(); i++)
                    items.add((BaseFeedsInfo) friendFeeds.get(i));

                if (this.hasMore)
                {
                    FeedsMoreInfo info = new FeedsMoreInfo(LocaleUtils.getString(R.string.freq_my_friends_more));
                    // The more entry carries the current area ids for whoever opens it.
                    info.setmAreaIds(areaIds);
                    items.add(info);
                }
            }

            if (otherFeeds != null && otherFeeds.size() > 0)
            {
                items.add(new FeedsSectionInfo(LocaleUtils.getString(R.string.freq_other)));
                for (int i = 0; i < otherFeeds.size(); i++)
                    items.add((BaseFeedsInfo) otherFeeds.get(i));
            }
        }
        
        if (countListener != null)
        {
        	// The count sent is the number of list rows, headers and the more entry included, not
        	// only feeds.
        	countListener.onCountLoaded(items != null?items.size():total, true);
        }

        notifyDataSetChanged();
	}

	@Override
	public void onError(String error)
	{
		if (listener != null)
			listener.onLoadMore();

        if (context instanceof DialogController)
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.server_error));
        
        if (countListener != null)
        {
        	// Errors also report the current row count, with false as the second argument where a
        	// load reports true.
        	countListener.onCountLoaded(items != null?items.size():0, false);
        }
	}

    @Override
    public void reloadFromCache()
    {
        // Rebuilds the same sectioned layout from the cache without sending a request; the
        // constructor calls this after hasMore has been set from the cached response.
        friendFeeds = LogicManagerProvider.getFeedsLogicManager().getFriendFeeds();
        otherFeeds = LogicManagerProvider.getFeedsLogicManager().getOtherFeeds();

        items.clear();

        if (friendFeeds != null)
        {
            if (friendFeeds != null && friendFeeds.size() > 0)
            {
                items.add(new FeedsSectionInfo(LocaleUtils.getString(R.string.freq_my_friends)));
                for (int i = 0; i < friendFeeds.size(); i++)
                    items.add((BaseFeedsInfo) friendFeeds.get(i));

                if (this.hasMore)
                {
                    FeedsMoreInfo info = new FeedsMoreInfo(LocaleUtils.getString(R.string.freq_my_friends_more));
                    // This more entry is added without area ids, unlike the one built in
                    // onFreqareaLoaded.
                    items.add(info);
                }
            }

            if (otherFeeds != null && otherFeeds.size() > 0)
            {
                items.add(new FeedsSectionInfo(LocaleUtils.getString(R.string.freq_other)));
                for (int i = 0; i < otherFeeds.size(); i++)
                    items.add((BaseFeedsInfo) otherFeeds.get(i));
            }
        }

        notifyDataSetChanged();
    }
    
    public void setListener(CouponCountListener listener)
    {
    	this.countListener = listener;
    }
}
