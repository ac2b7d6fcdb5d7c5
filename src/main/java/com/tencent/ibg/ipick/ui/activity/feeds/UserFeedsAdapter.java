/*
 * List adapter for one user's feeds. An optional user-info header sits at position 0, followed by
 * the user's cached feeds. Cache reads in reloadFromCache also mark which feeds start a new day
 * and report the feed count to the count listener. reload and reset request more data, and
 * onModuleLoaded re-reads the cache and refreshes the list. Score and other feeds are all drawn
 * with the USER_FEEDS_DEFAULT show type when the factory supports it.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsModuleCallback;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.TimeFormatter;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class UserFeedsAdapter extends BaseDataViewListAdapter implements FeedsModuleCallback, FeedsInfoChangeListener, FeedsReloadable
{
	private ModuleList feedsList;
	private UserInfo userInfo;
	private String userId;
	/**
	 * May be null. reloadFromCache checks it, but onModuleFailed calls it directly.
	 */
	private CouponCountListener countListener;

	public UserFeedsAdapter(Context context, String accountID, CouponCountListener countListener)
	{
		super(context);
		userId = accountID;
		this.countListener = countListener;

		reloadFromCache();
	}

	@Override
	public void reloadFromCache()
	{
		userInfo = LogicManagerProvider.getUserLogicManager().getUserInfo(userId);
		feedsList = LogicManagerProvider.getFeedsLogicManager().getUserFeedsList(userId);

		// 弄清feed之间的日期
		markDateHeaders();

		if (countListener != null)
		{
			// A null list is reported as a count of 0, with true marking a successful read.
			countListener.onCountLoaded(feedsList == null ? 0 : feedsList.size(), true);
		}
	}

	protected void markDateHeaders()
	{
		// lastDay starts at 0, so the first feed gets a date header unless its day value is 0.
		long lastDay = 0;
		for (int index = 0; feedsList != null && index < feedsList.size(); index++)
		{
			BaseFeedsInfo feedsInfo = (BaseFeedsInfo) feedsList.get(index);
			int currDay = TimeFormatter.getDayOfMonth(feedsInfo.getmTimeStamp());
			// Only neighbouring feeds are compared. Days 5, 5, 4 mark the three feeds true, false,
			// true.
			if (currDay != lastDay)
			{
				// 需要显示日期了
				feedsInfo.setmNeedShowUserDate(true);
				lastDay = currDay;
			}
			else
			{
				feedsInfo.setmNeedShowUserDate(false);
			}
		}
	}

	@Override
	protected DataViewItem fetchDataItem(int position)
	{
		// When there is no user info, positions map directly onto the feed list with no shift.
		if (position == 0 && userInfo != null)
		{
			return userInfo;
		}
		else
		{
			return (DataViewItem) feedsList.get(userInfo != null ? position - 1 : position);
		}
	}

	@Override
	public void reload()
	{
		// Requests 10 of the user's feeds with no anchor; the result returns through
		// onModuleLoaded or onModuleFailed.
		TimeListParam param = new TimeListParam(0, 10);
		LogicManagerProvider.getFeedsLogicManager().requestUserFeedsList(userId, this, param);
	}

	@Override
	public void reset()
	{
        if(feedsList == null || feedsList.size() == 0) return;
		// 获取最后一条的id
		BaseFeedsInfo feedsInfo = (BaseFeedsInfo) feedsList.get(feedsList.size() - 1);
		// Anchors the next request on the last loaded feed's id and timestamp.
		TimeListParam param = new TimeListParam(-1, 10, feedsInfo.getmId(), feedsInfo.getmTimeStamp());
		LogicManagerProvider.getFeedsLogicManager().requestUserFeedsList(userId, this, param);
	}

	@Override
	public int getCount()
	{
        int count = 0;
        // count is 0 here, so this adds 1 for the header or 0 without it.
        count += userInfo != null ? 1 : count;
		return feedsList != null ? count + feedsList.size() : count;
	}

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DataViewItem dataViewItem = getDataItem(position);
        // A missing data item yields no view.
        if (dataViewItem == null)
            return null;

        View v = view;
        if (view == null) {
            //  根据DataType, ShowType创建DataView
            DataView dataView = DataViewFactory2.getInstance().getView(dataViewItem.getDataType(), DataViewFactory$DataItemShowType.USER_FEEDS_DEFAULT.value());
            if(dataView == null) dataView = DataViewFactory2.getInstance().getView(dataViewItem.getDataType(), dataViewItem.getShowType());
            v = dataView.createView(context);
            ((DataViewBinder) v).bind(dataViewItem);
        } else {
            ((DataViewBinder) view).bind(dataViewItem);
        }

        return v;
    }

	@Override
	public void onModuleLoaded(boolean hasMore, int total)
	{
		listener.onRefreshStateChanged(hasMore);
		// reloadFromCache also reports the new count to the listener.
		reloadFromCache();
		// Only a UserFeedsActivity host has its header info refreshed.
		if(context instanceof UserFeedsActivity)
        {
            ((UserFeedsActivity) context).refreshUserInfo();
        }
		notifyDataSetChanged();
	}

	@Override
	public void onModuleFailed()
	{
		listener.onLoadMore();
		if(context instanceof DialogController)
		{
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.loaddata_failed));
		}

		// Reports the unchanged count with false, to set it apart from the successful report in
		// reloadFromCache.
		countListener.onCountLoaded(feedsList == null ? 0 : feedsList.size(), false);
	}

	@Override
	public void onFeedsInfoChanged(BaseFeedsInfo feedsInfo)
	{
		if (feedsInfo != null)
		{
			// 查找在第几项
			int showIndex = 0;
			// The scan starts at position 1, past the user-info header, and stops at the first
			// null item.
			for (int position = 1; position < getCount(); position++)
			{
				if (getItem(position) == null)
				{
					break;
				}
				else if (((BaseFeedsInfo) getItem(position)).getmId().equals(feedsInfo.getmId()))
				{
					showIndex = position;
					break;
				}
			}

			// Leaves out "not found" (0) and a match at position 1.
			if(showIndex > 1)
            {
                if(feedsList == null || feedsList.size() == 0) return;
				// Anchors on list index showIndex - 1. With a header, a match at position 4 uses
				// index 3, the same feed fetchDataItem returns at position 4.
				BaseFeedsInfo listFeedsInfo = (BaseFeedsInfo) feedsList.get(showIndex - 1);
				TimeListParam param = new TimeListParam(-1, 10, listFeedsInfo.getmId(),
						listFeedsInfo.getmTimeStamp());
				LogicManagerProvider.getFeedsLogicManager().requestUserFeedsList(userId, this, param);
			}
		}
	}

}
