/*
 * Backs the feed detail list: row 0 is the feed, then its embedded comments, then extra comments
 * paged in later. Feed and extra comments are read from the feeds logic manager's cache; reload
 * re-fetches the feed and reset pages using the last shown comment as cursor. Load callbacks
 * update the pull-refresh listener and redraw, feed loads also report the feed to the
 * deleted-state listener, and errors show a dialog when the context is a DialogController.
 */
package com.tencent.ibg.ipick.ui.activity.feeds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.TimeListParam;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsComment;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsCommentCallback;
import com.tencent.ibg.ipick.logic.feeds.callback.FeedsInfoLoadCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewFactory2;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.List;

/**
 * 信息流的评论列表Adapter
 */
public class FeedsCommentAdapter extends BaseDataViewListAdapter implements
FeedsCommentCallback, FeedsInfoLoadCallback,
FeedsReloadable {
  
  // logic data
  private BaseFeedsInfo feedsInfo;
  
  // adapter data
  protected ModuleList extraComments;
  protected boolean hasLoaded = false;
  
  private String feedsId;
  private String userId;
  private Context context;
  
  /**
   * Receives the feed after every feed load, successful or failed, even when the feed is null.
   */
  private FeedsDeletedStateListener deletedStateListener;
  
  public FeedsCommentAdapter(Context context, String feedsId, String targetId,
      FeedsDeletedStateListener listener) {
    super(context);
    this.context = context;
    this.feedsId = feedsId;
    this.deletedStateListener = listener;
    this.userId = targetId;
    
    // May be null when nothing is cached; getCount then reports no rows.
    this.feedsInfo = LogicManagerProvider.getFeedsLogicManager().getFeedsInfo(feedsId, userId);
  }
  
  @Override
  public void reload() {
    LogicManagerProvider.getFeedsLogicManager().loadFeedsInfo(this.feedsId, this);
  }
  
  @Override
  public void reset() {
    if (this.feedsInfo != null && this.feedsInfo.getmFeedsCommentList() != null
        && !this.feedsInfo.getmFeedsCommentList().isEmpty()) {
      FeedsComment comment = null;
      // The cursor is the last comment shown: the last extra comment if any were paged in, else
      // the last embedded one.
      if (extraComments != null && extraComments.size() != 0) {
        comment = (FeedsComment) extraComments.get(extraComments.size() - 1);
      } else {
        comment = (FeedsComment) feedsInfo.getmFeedsCommentList().get(feedsInfo.getmFeedsCommentList().size() - 1);
      }
      // The request is keyed to the cursor's timestamp and id; results arrive in onCommentsLoaded
      // or onCommentError.
      TimeListParam param = new TimeListParam(-1, 20, feedsId, comment.getmTimeStamp());
      LogicManagerProvider.getFeedsLogicManager().loadComments(this.feedsId, comment.getmId(), this, param);
    }
  }

  @Override
  public void reloadFromCache() {
    feedsInfo = LogicManagerProvider.getFeedsLogicManager().getFeedsInfo(this.feedsId, userId);
    // Without a cached feed the old extra comments are kept, but getCount shows no rows anyway.
    if (feedsInfo != null) {
      extraComments = LogicManagerProvider.getFeedsLogicManager().getExtraComments(this.feedsId);
    }
  }
  
  @Override
  public int getCount() {
    if (this.feedsInfo == null || this.feedsInfo.isDeleted()) {
      return 0;
    } else {
      int count = 0;
      if (this.feedsInfo.getmFeedsCommentList() != null) {
        // The +1 is the feed's own header row: 3 embedded comments and 2 extra ones give 6 rows;
        // without an embedded list not even the header counts.
        count += this.feedsInfo.getmFeedsCommentList().size() + 1;
      }
      if (extraComments != null) {
        count += extraComments.size();
      }
      return count;
    }
    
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
    DataViewItem result = null;
    // With 3 embedded comments, row 0 is the feed, rows 1 to 3 are embedded items 0 to 2, and row
    // 4 maps to extra item 0 (4 - 3 - 1). Rows past 0 need a non-null feed and comment list.
    if (position == 0) {
      result = this.feedsInfo;
    } else if (position <= this.feedsInfo.getmFeedsCommentList().size()) {
      result = (DataViewItem) this.feedsInfo.getmFeedsCommentList().get(position - 1);
    } else if (extraComments != null) {
      int index = position - this.feedsInfo.getmFeedsCommentList().size() - 1;
      result = (DataViewItem) extraComments.get(index);
    }
    return result;
  }

  @Override
  public void onFeedsInfoLoaded(BaseFeedsInfo info, boolean hasNext, int total) {
    // The info argument is not used; the cached feed is re-read so the list shows what the logic
    // manager stored.
    this.feedsInfo = LogicManagerProvider.getFeedsLogicManager().getFeedsInfo(this.feedsId, userId);
    if (feedsInfo == null || feedsInfo.isDeleted()) {
      listener.onRefreshStateChanged(false);
    } else {
      listener.onRefreshStateChanged(hasNext);
    }
    deletedStateListener.onDeletedStateChanged(feedsInfo);
    // A fresh feed drops paged-in comments, so paging restarts after the embedded list.
    extraComments = null;
    this.notifyDataSetChanged();
  }

  @Override
  public void onFeedsInfoFailed() {
    listener.onLoadMore();
    if (context instanceof DialogController) {
      ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.feeds_detail_error));
    }
    deletedStateListener.onDeletedStateChanged(feedsInfo);
  }

  @Override
  public void onCommentsLoaded(String feedsId, List<FeedsComment> list,
      boolean hasMore) {
    listener.onRefreshStateChanged(hasMore);
    // The list argument is not used; all extra comments are re-read from the cache.
    extraComments = LogicManagerProvider.getFeedsLogicManager().getExtraComments(this.feedsId);
    
    this.notifyDataSetChanged();
  }

  @Override
  public void onCommentError(String feedsId) {
    listener.onLoadMore();
    if (context instanceof DialogController) {
      ((DialogController) context).showFailDialog(LocaleUtils.getString(R.string.feeds_detail_error));
    }
  }

}
