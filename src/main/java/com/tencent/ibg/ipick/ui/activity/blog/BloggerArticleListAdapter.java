/*
 * Lists the signed-in account's own articles, read from the blog logic manager's cache by the user
 * id taken when the adapter is built. reload fetches page one and reset fetches the page after the
 * last one reported, ten rows per page, with this adapter as the callback. onRefreshed swaps in
 * the cached list and passes the server's total to the count listener. onRefreshFailed keeps the
 * rows and reports their count as failed, and if the host can show dialogs it shows a failure
 * message.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.blog.callback.ArticleListRefreshCallback;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class BloggerArticleListAdapter extends BaseDataViewListAdapter implements ArticleListRefreshCallback {

    protected Context hostContext;
    protected ModuleList articles;
    protected CouponCountListener countListener;
    protected String userId;
    /**
     * Starts at 1, so a reset before any response asks for page 2.
     */
    protected int pageIndex = 1;
    public BloggerArticleListAdapter(Context context) {
        super(context);
        hostContext = context;
        // Set only here, so a later change of account does not reach this adapter.
        userId = LogicManagerProvider.getAccountLogicManager().getUserId();
        articles = LogicManagerProvider.getBlogLogicManager().getUserArticles(userId);
    }

    public void setListener(CouponCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        return articles!= null? (DataViewItem)articles.get(position) : null;
    }

    @Override
    public void reload() {
        PageListParam pageListParam = new PageListParam(1, 10);
        LogicManagerProvider.getBlogLogicManager().loadUserArticles(userId, pageListParam, this);
    }


    @Override
    public void reset() {
        // There is no emptiness check, so the next page is requested even when articles is null or
        // empty.
        PageListParam pageListParam = new PageListParam(pageIndex + 1, 10);
        LogicManagerProvider.getBlogLogicManager().loadUserArticles(userId, pageListParam, this);
    }

    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public void onRefreshed(boolean hasMore, int pageIndex, int totalNum) {
        this.pageIndex = pageIndex;
        // The list shows everything cached for the user, while countListener gets the total count
        // from the response.
        articles = LogicManagerProvider.getBlogLogicManager().getUserArticles(userId);
        notifyDataSetChanged();
        listener.onRefreshStateChanged(hasMore);
        if (countListener != null) countListener.onCountLoaded(totalNum, true);
    }

    @Override
    public void onRefreshFailed() {
        listener.onRefresh();
        if (countListener != null)
            countListener.onCountLoaded(articles == null? 0 : articles.size(), false);
        // The dialog appears only when the context given to the constructor implements
        // DialogController; other hosts get just the callbacks.
        if (hostContext instanceof DialogController)
            ((DialogController)hostContext).showFailDialog(LocaleUtils.getString(R.string.blogger_no_more_data_view_more));
    }
}
