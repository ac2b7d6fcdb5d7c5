/*
 * Adapter for a restaurant's review tab, drawn below a header cell, that reads the cached review
 * list from the restaurant logic manager and shows each review through the data-view factory. It
 * is its own callback: reload and reset start loads, onLoadComplete re-reads the cache and
 * redraws, and onLoadFailed switches the placeholder to a network-error state. With no reviews it
 * shows one placeholder cell, but only when the cached summary reports no comments.
 */
package com.tencent.ibg.ipick.ui.activity.restaurant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener;
import com.tencent.ibg.ipick.logic.restaurant.callback.ui.LoadCompleteListener;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.NoResultItem;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsInfoChangeListener;
import com.tencent.ibg.ipick.ui.activity.feeds.FeedsReloadable;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.ui.view.noresult.NoResultClickDelegate;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.HeaderCellAdapter;
import com.tencent.ibg.ipick.util.Dimens;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;
import com.tencent.ibg.uilibrary.dataview.DataViewTypeIdentifierCenter;

public class RestaurantCommentsAdapter extends HeaderCellAdapter implements LoadCompleteListener, DetailListener, FeedsInfoChangeListener, FeedsReloadable
{
    protected ModuleList comments = null;
    protected String restId = null;
    /**
     * onLoadFailed switches this to "REQUEST_FAIL" and onLoadComplete sets it back.
     */
    protected NoResultItem noResultItem = new NoResultItem("REST_COMMENT");
    protected NoResultClickDelegate noResultDelegate;

    public RestaurantCommentsAdapter(Context context, String restId, NoResultClickDelegate noResultDelegate) {
        super(context);
        this.restId = restId;
        this.comments = LogicManagerProvider.getRestaurantLogicManager().getReviewList(this.restId);
        this.noResultDelegate = noResultDelegate;
        noResultItem.setmNoResultClickBtnDelegate(noResultDelegate);
    }

    /**
     * Position 0 is the header, so position 1 maps to comments[0]; with an empty or missing list
     * every other position returns the placeholder.
     */
    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return null;
        }
        if (comments != null && comments.size() > 0) {
            return (BaseFeedsInfo) comments.get(position-1);
        } else {
            return noResultItem;
        }
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public int getItemViewType(int position) {
        // The header and null items share type 0; other rows get an identifier from their data and
        // show types, and getViewTypeCount adds one to the center's count.
        int ret = 0;
        if (position == 0) {//title
            ret = 0;
        } else {
            DataViewItem item = (DataViewItem) getItem(position);
            if (item == null) {
                ret = 0;
            } else {
                int type = item.getDataType();
                int showType = item.getShowType();
                ret = DataViewTypeIdentifierCenter.getInstance().getIdentifier(type, showType);
                Logger.debug("RestaurantCommentsAdapter", String.valueOf(ret));
            }
        }
        return ret;
    }

    @Override
    public int getViewTypeCount() {
        return DataViewTypeIdentifierCenter.getInstance().getTypeCount() + 1;
    }

    /**
     * Counts rows without the header. With no reviews it returns 1 for the placeholder only if the
     * summary is cached with a comment count of zero or less; a missing summary, or one claiming
     * comments not yet loaded, gives 0.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (comments != null && comments.size() != 0) {
            count = comments.size();
        } else {
            RestaurantSummary restaurantSummary = LogicManagerProvider.getRestaurantLogicManager().getRestaurantSummary(restId);
            if (null != restaurantSummary && restaurantSummary.getmCommentNum() <= 0) {
                count = 1;// 显示提示无评论
            }
        }
        return count;
    }

    @Override
    public int getHeaderHeight() {
        return Dimens.padding;
    }

    /**
     * Receives positions without the header and adds one before getItem, so item position 0 reads
     * comments[0]. A missing item yields a null view; recycled views are rebound to the new item.
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        DataViewItem item = (DataViewItem) getItem(position + 1);
        View view = null;
        if (item == null) {
            view = null;
        } else {
            if (convertView == null) {
                int type = item.getDataType();
                int showType = item.getShowType();
                view = DataViewFactory2.getInstance().getView(type, showType).createView(context);
                ((DataViewBinder) view).bind(item);
            } else {
                view = convertView;
            }
            ((DataViewBinder)view).bind(item);
        }
        return view;
    }

    @Override
    public void reload() {
        // Requests the first 10 reviews at offset 0 and also the restaurant detail, whose callback
        // redraws so getItemCount can re-read the cached comment count.
        TimeListParam params = new TimeListParam(0, 10);
        LogicManagerProvider.getRestaurantLogicManager().loadReviews(restId, params, this);
        LogicManagerProvider.getRestaurantLogicManager().requestRestaurantDetail(restId, this);
    }

    @Override
    public void reset() {
        // Loads the next 10 reviews using the last cached review's id and timestamp with -1 as the
        // paging anchor; does nothing while the list is empty.
        if (comments != null && comments.size() != 0) {
            BaseFeedsInfo info = (BaseFeedsInfo)comments.get(comments.size() - 1);
            TimeListParam params = new TimeListParam(-1, 10, info.getmId(), info.getmTimeStamp());
            LogicManagerProvider.getRestaurantLogicManager().loadReviews(restId, params, this);
        }
    }

    @Override
    public void onFeedsInfoChanged(BaseFeedsInfo info) {
        if (info == null) return;
        // Searches by id from position 1 to skip the header; a row without an id, such as the
        // placeholder, stops the search at 0, and no match also leaves 0.
        int index = 0;
        //get the index
        for (int i=1; i<getCount(); i++) {//position==0 is not the data index
            BaseFeedsInfo item = (BaseFeedsInfo)getItem(i);
            if (item == null || StringUtil.isEmpty(item.getmId())) {
                index = 0;
                break;
            }
            if (item.getmId().equals(info.getmId())) {
                index = i;
                break;
            }
        }
        // A match at the first review or none reloads everything; otherwise loading is anchored on
        // the changed review itself, since a match at position 3 reads comments[2].
        if (index <= 1) {
            reload();
        } else {
            if (comments != null && comments.size() != 0) {
                BaseFeedsInfo feeds = (BaseFeedsInfo) comments.get(index - 1);
                TimeListParam params = new TimeListParam(-1, 10, feeds.getmId(), feeds.getmTimeStamp());
                LogicManagerProvider.getRestaurantLogicManager().loadReviews(restId, params, this);
            }
        }
    }

    @Override
    public void onLoadComplete(boolean hasMore) {
        // Tells the list whether more pages exist and swaps in the fresh cached list before
        // redrawing.
        listener.onRefreshStateChanged(hasMore);
        reloadComments();
        noResultItem.setmType("REST_COMMENT");// 已加载无评论，显示无评论页
        notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        listener.onRefresh();
        noResultItem.setmType("REQUEST_FAIL");// 加载失败，显示网络错误，点击重试
        if (context instanceof DialogController) {
            ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.no_network));
        }
        notifyDataSetChanged();
    }

    /**
     * Re-reads the cache only; no request is made.
     */
    public void reloadComments() {
        this.comments = LogicManagerProvider.getRestaurantLogicManager().getReviewList(restId);
    }

    @Override
    public void reloadFromCache() {
        reloadComments();
    }

    /* (non-Javadoc)
     * @see com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener#onDetailReceived(com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantDetail)
     */
    @Override
    public void onDetailReceived(RestaurantDetail detail) {
        notifyDataSetChanged();
    }

    /* (non-Javadoc)
     * @see com.tencent.ibg.ipick.logic.restaurant.callback.ui.DetailListener#onDetailError(java.lang.String)
     */
    @Override
    public void onDetailError(String error) {
        notifyDataSetChanged();
    }

}
