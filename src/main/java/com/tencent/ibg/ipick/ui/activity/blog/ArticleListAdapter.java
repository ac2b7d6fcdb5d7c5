/*
 * Backs a paged list of articles for one user and list type. It reads rows from the blog logic
 * manager's cache and asks that manager to fetch pages. reload and reset request pages of ten rows
 * with this adapter as the callback. onLoadDone then re-reads the cache, reports the new size to
 * the optional count listener and redraws, while onLoadFailed reports the size that was already
 * held. The constructor fills the list from the cache straight away, so rows can show before any
 * fetch completes.
 */
package com.tencent.ibg.ipick.ui.activity.blog;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.blog.callback.FollowListCallback;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseDataViewListAdapter implements FollowListCallback {
    protected Context hostContext;
    /**
     * Starts empty and populateArticles rebuilds it in place, so the null checks below only matter
     * if a subclass replaces it.
     */
    protected List<ArticleSummary> articles = new ArrayList<ArticleSummary>();
    protected String userId;
    protected String listType;
    protected CouponCountListener countListener;
    /**
     * Last page number reported by onLoadDone, and reset asks for the page after it; it stays 0
     * until a load finishes.
     */
    protected int pageIndex;
    public ArticleListAdapter(Context context, String userId, String listType) {
        super(context);
        this.hostContext = context;
        this.userId = userId;
        this.listType = listType;
        loadArticles();
    }

    /**
     * A new user or type only affects the next request or cache read, and the current rows stay
     * until then.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    protected void loadArticles() {
        ModuleList moduleList = LogicManagerProvider.getBlogLogicManager().getArticlesByType(userId, listType);
        populateArticles(moduleList);
    }

    /**
     * A null list leaves the current rows untouched, while a non-null one replaces them all, even
     * when it is empty.
     */
    protected void populateArticles(ModuleList moduleList) {
        if (moduleList != null) {
            articles.clear();
            for (int i = 0; i < moduleList.size(); i++) {
                ArticleSummary article = (ArticleSummary) moduleList.get(i);
                // Only list type "0" shows the time on each row, so type "1", for example, sets
                // the flag false for every article.
                boolean isShowTime = "0".equals(listType) ? true : false;
                article.setmIsShowTime(isShowTime);
                articles.add(article);
            }
        }
    }

    @Override
    public int getCount() {
        return articles != null? articles.size() : 0;
    }

    @Override
    protected DataViewItem fetchDataItem(int position) {
        return articles != null? articles.get(position) : null;

    }

    @Override
    public void reload() {
        // Always restarts from page one with ten rows per page, and the reply arrives in
        // onLoadDone or onLoadFailed.
        PageListParam pageListParam = new PageListParam(1, 10);
        LogicManagerProvider.getBlogLogicManager().loadArticlesByType(userId, pageListParam, listType, this);
    }

    @Override
    public void reset() {
        // With no rows there is no page to continue from, so nothing is requested; with rows and
        // pageIndex 2 it asks for page 3.
        if (articles.size() != 0) {
            PageListParam pageListParam = new PageListParam(pageIndex + 1, 10);
            LogicManagerProvider.getBlogLogicManager().loadArticlesByType(userId, pageListParam, listType, this);
        }
    }

    public void setPageListener(CouponCountListener listener) {
        this.countListener = listener;
    }

    @Override
    public void onLoadDone(Boolean hasMore, int pageIndex) {
        this.pageIndex = pageIndex;
        listener.onRefreshStateChanged(hasMore);
        // Refreshes from the cache before reporting, so countListener receives the size after this
        // load.
        loadArticles();
        if (countListener != null && articles != null) {
            countListener.onCountLoaded(articles.size(), true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        listener.onLoadMore();
        ToastUtil.showSuccess(hostContext, LocaleUtils.getString(R.string.just_loading));
        // Reports false with the rows still held from the cache, so the count stays what it was
        // before the failed request.
        if (countListener != null && articles != null) {
            countListener.onCountLoaded(articles.size(), false);
        }
    }

    /**
     * Redraws from the cache alone, with no request made and no count reported.
     */
    public void reloadFromCache() {
        loadArticles();
        notifyDataSetChanged();
    }


}
