/*
 * Feeds list adapter for one account. Pinned "top" feeds come first, then the latest feeds. When
 * there are no feeds, one extra row holds a no-result placeholder. Both lists are read from the
 * feeds logic manager's cache; reload and reset only send network requests. onRestaurantLoaded
 * later re-reads the cache and refreshes the view. Score-type feeds get their own common feeds
 * view, and every other row uses the base adapter's views.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsRestaurantCallback;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo$InfoType;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsNoResult;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataView;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class FeedsAdapter extends BaseDataViewListAdapter implements FeedsRestaurantCallback, FeedsInfoChangeListener, FeedsReloadable
{
    /**
     * Cached pinned feeds shown above the normal list. It may be null, in which case no rows are
     * reserved for it.
     */
    private ModuleList mTopList;
    private ModuleList mFeedsList;
    /**
     * Placeholder row returned when the feed list is empty. It starts untitled, and
     * updateEmptyResult gives it a title after a load.
     */
    private FeedsNoResult mNoResult = new FeedsNoResult();
    private String mAccountId;
    private FeedsCountListener countListener;

	public FeedsAdapter(Context context, String accountID, FeedsCountListener countListener)
	{
		super(context);
		mAccountId = accountID;
		this.countListener = countListener;
		reloadFromCache();
	}

    @Override
    public void reloadFromCache() {
        // Both lists are replaced, not merged, so any older list references held elsewhere are not
        // updated.
        mTopList = LogicManagerProvider.getFeedsLogicManager().getTopFeedsList(mAccountId);
        mFeedsList = LogicManagerProvider.getFeedsLogicManager().getLatestModuleList(mAccountId);
    }

	@Override
	protected DataViewItem fetchDataItem(int position)
	{
        // Positions below the top-list size map straight into the top list. Later positions are
        // shifted down by that size; with 2 top items, position 5 reads feed index 3.
        if(mTopList != null && position < mTopList.size()){
            return (DataViewItem)mTopList.get(position);
        }else if(mFeedsList != null && mFeedsList.size() > 0){
            return mTopList == null ? (DataViewItem)mFeedsList.get(position) : (DataViewItem) mFeedsList.get(position - mTopList.size());
        }

		// Reached when the feed list is null or empty, which matches the extra row that getCount
		// adds in that case.
		return mNoResult;
	}

	@Override
	public void reload()
	{
		// Requests 10 feeds with no anchor; results arrive through onRestaurantLoaded or
		// onRestaurantFailed.
		TimeListParam param = new TimeListParam(0, 10);
		LogicManagerProvider.getFeedsLogicManager().requestFeedsList(mAccountId, this, param);
	}

	@Override
	public void reset()
	{
        // Nothing is requested when no feeds are loaded, because the anchor comes from the last
        // feed.
        if(mFeedsList != null && mFeedsList.size() != 0){
            BaseFeedsInfo feedsInfo = (BaseFeedsInfo)mFeedsList.get(mFeedsList.size() - 1);
            // Anchors the request on the tail feed's id and timestamp, so the server can continue
            // after the last item shown.
            TimeListParam param = new TimeListParam(-1, 10, feedsInfo.getmId(), feedsInfo.getmTimeStamp());
            LogicManagerProvider.getFeedsLogicManager().requestFeedsList(mAccountId, this, param);
        }
	}

	@Override
	public int getCount()
	{
        int count = 0;
        if(mTopList != null) count = mTopList.size();
        if(mFeedsList != null) count += mFeedsList.size();

		// One extra row is added for the placeholder when there are no feeds; 2 top items and an
		// empty feed list give 3 rows.
		return mFeedsList == null || mFeedsList.size() == 0 ? count + 1  : count;
	}

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
	public void onRestaurantLoaded(boolean hasMore, int total)
	{
		// The refresh state is reported before the cache is re-read, and notifyDataSetChanged runs
		// last so the list redraws with the new data.
		listener.onRefreshStateChanged(hasMore);
        mTopList = LogicManagerProvider.getFeedsLogicManager().getTopFeedsList(mAccountId);
        mFeedsList = LogicManagerProvider.getFeedsLogicManager().getLatestModuleList(mAccountId);

		updateEmptyResult();

		notifyDataSetChanged();
	}

	/**
	 * Only replaces the placeholder when the feed list is empty; otherwise the existing
	 * placeholder is kept untouched.
	 */
	private void updateEmptyResult()
	{
		// 无feed的结果，直接赋值
		if(mFeedsList == null || mFeedsList.size() <= 0)
		{
			String title = LocaleUtils.getString(R.string.feeds_nodata_2);
			mNoResult = new FeedsNoResult(title);
		}
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Score feeds are created and bound here directly. A recycled view is assumed to be a
        // DataViewBinder that can take the new item.
        if(isScoreFeed(fetchDataItem(position))){
            if(convertView == null){
                // The view type comes from the FEEDS_INFO_COMMON data type combined with the
                // item's own show type.
                DataView dataView = DataViewFactory2.getInstance().getView(DataViewFactory$DataItemDataType.FEEDS_INFO_COMMON.value(), fetchDataItem(position).getShowType());
                view = dataView.createView(context);
                ((DataViewBinder)view).bind(fetchDataItem(position));
            }else{
                ((DataViewBinder)convertView).bind(fetchDataItem(position));
                view = convertView;
            }
        }else{
            view = super.getView(position, convertView, parent);
        }

        return view;
    }

    private boolean isScoreFeed(DataViewItem item){
        // A feed counts as a score feed only when it has a non-empty type string that
        // InfoType.toType maps to score.
        if(item instanceof BaseFeedsInfo && item != null && !StringUtil.isEmpty(((BaseFeedsInfo) item).getmType())
                && BaseFeedsInfo$InfoType.toType(((BaseFeedsInfo) item).getmType()) == BaseFeedsInfo$InfoType.score)
            return true;

        return false;
    }

	@Override
	public void onRestaurantFailed()
	{
		// On failure the cached lists are not re-read, so the rows already shown stay in place.
		listener.onLoadMore();
		if(context instanceof DialogController)
		{
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.loaddata_failed));
		}

		updateEmptyResult();

		notifyDataSetChanged();
	}

	@Override
	public void onFeedsInfoChanged(BaseFeedsInfo feedsInfo)
	{
		if (feedsInfo != null) {
			// 查找在第几项
			int showIndex = 0;
			int topCount = 0;
            if(mTopList != null) topCount = mTopList.size();
			// The search starts after the top items, so a pinned copy of the same feed is never
			// matched.
			if(mFeedsList != null && mFeedsList.size() > 0)
			{
				for (int position = topCount; position < getCount(); position++)
				{
					if (getItem(position) == null)
					{
						break;
					}
					else if (getItem(position) instanceof BaseFeedsInfo &&
							((BaseFeedsInfo) getItem(position)).getmId().equals(feedsInfo.getmId()))
					{
						showIndex = position;
						break;
					}
				}
			}

			// showIndex stays 0 when nothing matched. A match at position topCount is the first
			// feed and has no earlier feed to anchor on, so it is skipped too.
			if(showIndex > topCount)
            {
                if(mFeedsList == null || mFeedsList.size() == 0) return;
				// Uses the feed one row above the match as the anchor. With topCount 2 and a match
				// at 5, it reads feed index 2, which fetchDataItem serves at position 4.
				BaseFeedsInfo listFeedsInfo = (BaseFeedsInfo)mFeedsList.get(showIndex - topCount - 1);
				TimeListParam param = new TimeListParam(-1, 10,
						listFeedsInfo.getmId(), listFeedsInfo.getmTimeStamp());
				LogicManagerProvider.getFeedsLogicManager().requestFeedsList(mAccountId, this, param);
			}
		}
	}
}
