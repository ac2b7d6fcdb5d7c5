/*
 * Backs the list of users who praised a feed, one row per entry in a praise list read from the
 * feeds logic manager's cache. reload requests the first page and reset requests the page after
 * the last entry shown. Either way the result arrives in onPraiseUsersLoaded, which re-reads the
 * cached list and redraws, or in onPraiseListError, which shows an error dialog when the context
 * is a DialogController.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsPraiseUserInfo;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsPraiseListCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

/**
 * 详情页赞过这个信息流的用户列表的Adapter
 */
public class FeedsPraiseAdapter extends BaseDataViewListAdapter implements FeedsPraiseListCallback {

  // data
  protected ModuleList praiseList;
  protected String feedsId;

  public FeedsPraiseAdapter(Context context, String feedsId) {
    super(context);
    this.feedsId = feedsId;
    // Fills the list from the cache at construction; it may be null, which getCount treats as zero
    // rows.
    reloadPraises();
  }

  public void reloadPraises() {
    praiseList = LogicManagerProvider.getFeedsLogicManager().getPraiseList(this.feedsId);
  }

  @Override
  public int getCount() {
    return praiseList != null ? praiseList.size() : 0;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    DataViewItem item = fetchDataItem(position);
    if (item != null) {
      if (convertView == null) {
        convertView = DataViewFactory2.getInstance().getView(item.getDataType(), item.getShowType()).createView(context);
        ((DataViewBinder) convertView).bind(item);
      } else {
        ((DataViewBinder) convertView).bind(item);
      }
    }
    return convertView;
  }

  @Override
  protected DataViewItem fetchDataItem(int position) {
    // Assumes position is in range; getCount keeps positions below the praise list's size.
    return praiseList != null ? (DataViewItem) praiseList.get(position) : null;
  }

  @Override
  public void reload() {
    TimeListParam param = new TimeListParam(0, 10);
    // First-page requests pass "0" as the praise id, while reset passes the id of the last entry.
    LogicManagerProvider.getFeedsLogicManager().loadPraises(feedsId, "0", this, param);
  }

  @Override
  public void reset() {
    if (praiseList != null && praiseList.size() != 0) {
      FeedsPraiseUserInfo praise = (FeedsPraiseUserInfo) praiseList.get(praiseList.size() - 1);

      // Paging is keyed to the last shown entry's timestamp and id; with an empty or missing list
      // reset does nothing.
      TimeListParam param = new TimeListParam(-1, 10, feedsId, praise.getmTimeStamp());
      LogicManagerProvider.getFeedsLogicManager().loadPraises(feedsId, praise.getmId(), this, param);
    }
  }

  @Override
  public void onPraiseUsersLoaded(String feedsId, List<FeedsPraiseUserInfo> list,
      boolean hasMore) {
    listener.onRefreshStateChanged(hasMore);
    // The list argument is ignored; the whole praise list is re-read from the cache before
    // redrawing.
    reloadPraises();
    notifyDataSetChanged();
  }

  @Override
  public void onPraiseListError() {
    listener.onLoadMore();
    if (context instanceof DialogController) {
      ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.feeds_detail_error));
    }
  }

}
