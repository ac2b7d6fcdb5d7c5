/*
 * Sends the blog-related server requests: filters, sort options, restaurant blog lists, blogger
 * article lists, category/sort article lists, followed-blogger lists, likes, bookmarks and
 * follows. Every send passes a typed callback to the base class, and replies come back through
 * handleSuccess or handleError, which pick a handler by the concrete response or request type. The
 * handlers persist results to one of three stores: the config helper (filters and sort options),
 * the list manager under CacheKeys keys (paged lists), or the DAO managers (article summaries and
 * blogger info). The get methods read those same stores back. Observers registered under string
 * names such as "OB_BLOG_LIST_REFRESH" are notified after the relevant handlers run. The config
 * names "blogcategory" and "blogsort" drive automatic reloads through onStatusChanged.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

import android.content.Intent;

import com.tencent.ibg.businesslogic.base.database.module.BaseBusinessDBModule;
import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.database.module.BaseModule;
import com.tencent.ibg.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.DaoManagerProvider;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.base.logicmanager.CacheKeys;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;
import com.tencent.ibg.ipick.logic.blog.database.module.FollowBloggerSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.SortInfo;
import com.tencent.ibg.ipick.logic.blog.protocol.AddBookmarkRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.AddBookmarkResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.ArticleSortInfoRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.ArticleSortInfoResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.ArticleSummaryRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.ArticleSummaryResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.BlogFilterRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.BlogFilterResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.BloggerArticleListRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.BloggerArticleListResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.BloggerInfoRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.BloggerInfoResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.FollowBloggerListRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.FollowBloggerListResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.FollowBloggerRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.FollowBloggerResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.LikeBlogArticleRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.LikeBlogArticleResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.RestBlogListRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.RestBlogListResponse;
import com.tencent.ibg.ipick.logic.blog.protocol.SortedArticleListRequest;
import com.tencent.ibg.ipick.logic.blog.protocol.SortedArticleListResponse;
import com.tencent.ibg.ipick.logic.config.service.ModuleConfigListener;
import com.tencent.ibg.ipick.logic.listener.ArticleListener;
import com.tencent.ibg.ipick.logic.listener.ListenerRegistry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BlogLogicManager extends BaseLogicManager implements ArticleListener, IBlogLogicManager, ModuleConfigListener {

    /**
     * Set from the config parameter when a "blogcategory" status change needs an update.
     */
    protected String categoryId;
    /**
     * Set from the config parameter when a "blogsort" status change needs an update.
     */
    protected String sortId;
    /**
     * Overwritten by every getBloggerInfo call, including the one made inside handleFollowBlogger,
     * and reset to null when the DAO lookup throws.
     */
    private BloggerInfo cachedBloggerInfo;

    /**
     * Registers for the two config names this class answers in getTimestamp and onStatusChanged,
     * and joins the shared article listener registry, so construction alone wires the instance
     * into those notifications.
     */
    public BlogLogicManager() {
        LogicManagerProvider.getConfigLogicManager().addListener("blogcategory", this);
        LogicManagerProvider.getConfigLogicManager().addListener("blogsort", this);
        ListenerRegistry.getInstance().addArticleListener(this);
    }

    /**
     * Returns the filter list from the last BlogFilterResponse saved by handleBlogFilter. Returns
     * null when no response has been saved yet or when the saved one has no list.
     */
    @Override
    public List<BlogFilter> getFilters() {
        BlogFilterResponse response = LogicManagerProvider.getConfigHelperLogicManager().getResponse
                (BlogFilterResponse.class);

        List<BlogFilter> res = null;
        if (response != null && response.getmFilterList() != null) {
            res = response.getmFilterList();
        }
        return res;

    }

    /**
     * Scans the filters in order and returns the name of the first one whose list id equals
     * blogCategoryId, or null when there are no filters or none match.
     */
    @Override
    public String getListName(String blogCategoryId) {
        List<BlogFilter> blogFilters = getFilters();
        if (blogFilters != null) {
            for (int i = 0; i < blogFilters.size(); i++) {
                BlogFilter blogFilter = blogFilters.get(i);

                // A filter with a null list id ends the scan with "" even if a later filter would
                // match; with ids ["1", null, "3"], asking for "3" returns "".
                if (null == blogFilter.getmListId()){
                    return "";
                }

                if (blogFilter.getmListId().equals(blogCategoryId)) {

                    return blogFilter.getmName();
                }
            }
        }

        return null;
    }

    @Override
    public ModuleList getBlogs(String restaurantId) {
        // Reads the same cache key that loadBlogs writes, so both must derive it from
        // the same restaurantId.
        return LogicManagerProvider.getBaseLogicManager().getModuleList(
                CacheKeys.restBlogListKey(restaurantId));
    }

    /**
     * Reads the stored summary by primary key from the local database only. It sends no request,
     * and a DAO exception is printed and turns into a null result.
     */
    @Override
    public ArticleSummary getArticleSummary(String articleId) {
        ArticleSummary articleSummary = null;
        try {
            articleSummary= (ArticleSummary) DaoManagerProvider.getArticleSummaryDaoManager
                    ().findByPK(articleId);
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }
        return articleSummary;
    }

    /**
     * 注册文章列表刷新监听
     *
     * @param callback
     */
    @Override
    public void addListener(RefreshListener callback) {
        // Observers under this name get onRefresh(false) after a like succeeds, and after a
        // bookmark succeeds or fails.
        this.addListener("OB_BLOG_LIST_REFRESH", callback);
    }

    @Override
    public void removeListener(RefreshListener callback) {
        this.removeListener("OB_BLOG_LIST_REFRESH", callback);
    }

    /**
     * 拉取文章摘要
     *
     * @param articleId
     * @param callback
     */
    @Override
    public void loadArticleSummary(String articleId, ArticleUpdateCallback callback) {
        ArticleSummaryRequest articleSummaryRequest = new ArticleSummaryRequest(articleId);
        // The result arrives in handleArticleSummary, or in handleError through onArticleFailed.
        sendRequestWithDelegate(articleSummaryRequest, callback);
    }

    @Override
    public void onArticleStateChanged(boolean hasChanged) {

    }

    /**
     * 拉取博客筛选器
     *
     * @param callback
     */
    @Override
    public void loadFilters(FilterCallback callback) {
        // The cache key and save info are null because filters are persisted through the config
        // helper in handleBlogFilter, not the list manager.
        BlogFilterRequest request = new BlogFilterRequest();
        // The callback may be null, as when onStatusChanged triggers the reload; handleBlogFilter
        // and handleError both check for that.
        sendRequestWithIntent(request, callback, null, null);
    }

    @Override
    public void loadBlogs(String restaurantId, PageListParam pageListParam, RefreshCallback
            callback) {
        RestBlogListRequest request = new RestBlogListRequest(pageListParam, restaurantId);
        // The page parameter travels with the request under "INTENT_OBJECT" because
        // handleRestBlogList reads the page index from it to know which page of the cached list to
        // replace.
        Intent saveInfo = new Intent();
        saveInfo.putExtra("INTENT_OBJECT", pageListParam);
        sendRequestWithIntent(request, callback, CacheKeys.restBlogListKey(restaurantId), saveInfo);
    }

    /**
     * 设置博客总列表中，对文章的赞操作
     *
     * @param summaryId
     * @param doFavorite
     * @param callback
     */
    @Override
    public void setFavorite(String summaryId, Boolean doFavorite, ArticleSummaryCallback callback) {
        // On success handleLikeBlogArticle adjusts the locally stored summary. On failure
        // handleError calls onFavoriteChanged with the value that was requested, not the stored
        // one.
        LikeBlogArticleRequest likeBlogArticleRequest = new LikeBlogArticleRequest(summaryId,
                doFavorite);
        sendRequestWithDelegate(likeBlogArticleRequest, callback);
    }

    /**
     * 添加或取消文章收藏
     *
     * @param articleId
     * @param addBookmark
     * @param callback
     */
    @Override
    public void setArticleBookmark(String articleId, Boolean addBookmark, BookmarkListener callback) {
        // Success is handled by handleAddBookmark. Failure calls onBookmarkFailed with the
        // requested flag and also sends onRefresh(false) to the refresh observers.
        sendRequestWithDelegate(new AddBookmarkRequest(articleId, addBookmark), callback);
    }

    @Override
    public JSONObject getParameter(String configName) {
        return null;
    }

    /**
     * Acts only when needUpdate is true and the name is one of the two registered in the
     * constructor. It stores the parameter, then reloads with a null callback, so only the
     * "OB_BLOG_FILTER" or "OB_SORT_INFO" observers hear the result.
     */
    @Override
    public void onStatusChanged(String configName, boolean needUpdate, String parameter) {
        if (needUpdate) {
            if ("blogcategory".equals(configName)) {
                categoryId = parameter;
                loadFilters(null);
            } else if ("blogsort".equals(configName)) {
                sortId = parameter;
                loadSortInfos(null);
            }
        }
    }

    /**
     * Gives the config service the timestamp of the saved response for that name. The result is 0
     * when nothing is saved, when the saved timestamp is negative (e.g. -1 gives 0), or when the
     * name is neither "blogcategory" nor "blogsort".
     */
    @Override
    public long getTimestamp(String configName) {
        if ("blogcategory".equals(configName)) {
            BlogFilterResponse filterResponse = LogicManagerProvider.getConfigHelperLogicManager().getResponse(BlogFilterResponse.class);

            if (filterResponse != null && filterResponse.getmTimeStamp() >= 0) {
                return filterResponse.getmTimeStamp();
            }
        }

        if ("blogsort".equals(configName)) {
            ArticleSortInfoResponse sortResponse = LogicManagerProvider.getConfigHelperLogicManager().getResponse(ArticleSortInfoResponse.class);

            if (sortResponse != null && sortResponse.getmTimestamp() >= 0) {
                return sortResponse.getmTimestamp();
            }
        }

        return 0;
    }

    /**
     * 获取指定类别列表
     *
     * @param categoryId
     * @param sortId
     * @return
     */
    @Override
    public ModuleList getArticlesByType(String categoryId, String sortId) {
        // Same key as loadArticlesByType. The category and sort ids must be passed in the same
        // order to hit the same entry.
        return LogicManagerProvider.getBaseLogicManager().getModuleList(
                CacheKeys.sortedArticleListKey(categoryId, sortId));
    }

    @Override
    public void loadArticles(String bloggerId, PageListParam pageListParam,
                                final ArticleListLoadCallback callback) {

        // The key built here is the one getArticleList and countArticles read, and
        // handleBloggerArticleList stores the server's total under it.
        BloggerArticleListRequest request = new BloggerArticleListRequest(pageListParam, bloggerId);
        Intent saveInfo = new Intent();
        saveInfo.putExtra("INTENT_OBJECT", pageListParam);
        sendRequestWithIntent(request, callback, CacheKeys.bloggerArticleListKey(bloggerId),
                saveInfo);
    }

    @Override
    public ModuleList getArticleList(String bloggerId) {
        return LogicManagerProvider.getBaseLogicManager().getModuleList(
                CacheKeys.bloggerArticleListKey(bloggerId));
    }

    /**
     * Reads from listManager directly rather than through getBaseLogicManager as getArticleList
     * does, but uses the same key.
     */
    @Override
    public int countArticles(String bloggerId) {
        // Counts entries under the key that loadArticles fills, using the total stored by
        // handleBloggerArticleList.
        return listManager.getTotalNum(CacheKeys.bloggerArticleListKey(bloggerId));
    }

    /**
     * 注册排序列表监听
     *
     * @param callback
     */
    @Override
    public void addSortInfoCallback(SortInfoCallback callback) {
        // Observers under this name get the new sort list from handleArticleSortInfo, and only
        // when that list is non-null.
        this.addListener("OB_SORT_INFO", callback);
    }

    @Override
    public void removeSortInfoCallback(SortInfoCallback callback) {
        this.removeListener("OB_SORT_INFO", callback);
    }


    /**
     * 拉取文章排序信息
     *
     * @param callback
     */
    @Override
    public void loadSortInfos(ActionCallback callback) {
        ArticleSortInfoRequest request = new ArticleSortInfoRequest();
        // Success goes to handleArticleSortInfo, which saves the response before any callback
        // runs.
        sendRequestWithDelegate(request, callback);
    }

    /**
     * 拉取博主信息
     *
     * @param bloggerId
     * @param callback
     */
    @Override
    public void loadBloggerInfo(String bloggerId, BloggerUpdateCallback callback) {
        sendRequestWithDelegate(new BloggerInfoRequest(bloggerId), callback);
    }

    /**
     * 注册博客筛选器列表监听
     *
     * @param blogFilterListListener
     */
    @Override
    public void addFilterListListener(FilterListListener blogFilterListListener) {
        // This only registers a listener. Listeners fire only when a filter
        // response carries a non-null list.
        this.addListener("OB_BLOG_FILTER", blogFilterListListener);
    }

    @Override
    public void removeFilterListListener(FilterListListener blogFilterListListener) {
        this.removeListener("OB_BLOG_FILTER", blogFilterListListener);
    }

    /**
     * 监听关注博主列表变化
     *
     * @param callback
     */
    @Override
    public void addListener(FlagCallback callback) {
        // Observers under this name get onResult(true) after every successful follow or unfollow,
        // whichever direction it was.
        this.addListener("OB_FOLLOW_BLOGGER_LIST", callback);
    }

    @Override
    public void removeListener(FlagCallback callback) {
        this.removeListener("OB_FOLLOW_BLOGGER_LIST", callback);
    }

    /**
     * 请求指定类别和排序的文章
     *
     * @param categoryId
     * @param sortId
     * @param callback
     */
    @Override
    public void loadArticlesByType(String categoryId, PageListParam pageListParam, String sortId, FollowListCallback callback) {
        // Argument order differs from getArticlesByType: here the page parameter sits between
        // categoryId and sortId, while the cache key is still built as (categoryId, sortId).
        Intent saveInfo = new Intent();
        saveInfo.putExtra("INTENT_OBJECT", pageListParam);
        SortedArticleListRequest request = new SortedArticleListRequest(pageListParam, categoryId, sortId);
        sendRequestWithIntent(request, callback, CacheKeys.sortedArticleListKey(categoryId, sortId),
                saveInfo);
    }

    /**
     * 关注或取消关注博主
     *
     * @param bloggerId
     * @param subscribe
     * @param callback
     */
    @Override
    public void followBlogger(String bloggerId, boolean subscribe, BloggerInfoCallback callback) {
        // The follow flag is sent as 1 or 0; handleFollowBlogger treats any non-zero value as
        // followed, and handleError treats only 1 as followed, which agree for these two values.
        FollowBloggerRequest request = new FollowBloggerRequest(bloggerId, (subscribe) ? 1 : 0);
        sendRequestWithDelegate(request, callback);
    }

    /**
     * 获取排序列表
     *
     * @return
     */
    @Override
    public List<SortInfo> getSortInfos() {
        // Returns null when no sort response has been saved; otherwise returns that response's
        // list, which may itself be null.
        List<SortInfo> sortInfo = null;

        ArticleSortInfoResponse response =
                LogicManagerProvider.getConfigHelperLogicManager().getResponse(ArticleSortInfoResponse.class);
        if (response != null) {
            sortInfo = response.getmSortInfoList();
        }
        return sortInfo;
    }

    /**
     * 获得指定id的博主信息
     *
     * @param bloggerId
     * @return
     */
    @Override
    public BloggerInfo getBloggerInfo(String bloggerId) {
        // Local database lookup only. The result is also kept in cachedBloggerInfo, replacing
        // whatever was there.
        try {
            cachedBloggerInfo = (BloggerInfo) DaoManagerProvider.getBloggerInfoDaoManager().findByPK(bloggerId);
        } catch (DaoManagerException e) {
            cachedBloggerInfo = null;
            e.printStackTrace();
        }
        return cachedBloggerInfo;
    }

    @Override
    public void loadUserArticles(String userId, PageListParam pageListParam, final ArticleListRefreshCallback callback) {
        // 从网络获取数据
        FollowBloggerListRequest followBloggerListRequest = new FollowBloggerListRequest(userId, pageListParam);
        Intent saveInfo = new Intent();
        saveInfo.putExtra("INTENT_OBJECT", pageListParam);
        sendRequestWithIntent(followBloggerListRequest, callback, CacheKeys.followBloggerListKey(userId),
                saveInfo);
    }

    @Override
    public ModuleList getUserArticles(String userId) {
        return listManager.getModuleList(CacheKeys.followBloggerListKey(userId));
    }

    /**
     * 按响应类型分发请求成功的处理
     *
     * @param response
     * @param operationDelegate
     * @param cacheKey
     * @param saveInfo
     */
    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate operationDelegate, String cacheKey, Intent saveInfo) {
        // Each branch casts the delegate to the callback type that the matching load method was
        // given, so a request must be sent with the callback type its handler expects. A null
        // delegate casts without error. Response types not listed here are dropped.
        if (response instanceof BlogFilterResponse) {
            handleBlogFilter((BlogFilterResponse) response, (FilterCallback) operationDelegate, cacheKey, saveInfo);
        } else if (response instanceof RestBlogListResponse) {
            handleRestBlogList((RestBlogListResponse) response, (RefreshCallback) operationDelegate,
                    cacheKey, saveInfo);
        } else if (response instanceof LikeBlogArticleResponse) {
            handleLikeBlogArticle((LikeBlogArticleResponse) response, (ArticleSummaryCallback) operationDelegate);
        } else if (response instanceof ArticleSummaryResponse) {
            handleArticleSummary((ArticleSummaryResponse) response, (ArticleUpdateCallback) operationDelegate);
        } else if (response instanceof SortedArticleListResponse) {
            handleSortedArticleList((FollowListCallback) operationDelegate, (SortedArticleListResponse) response, cacheKey, saveInfo);
        } else if (response instanceof ArticleSortInfoResponse) {
            handleArticleSortInfo((ActionCallback) operationDelegate, (ArticleSortInfoResponse) response);
        } else if (response instanceof AddBookmarkResponse) {
            handleAddBookmark((BookmarkListener) operationDelegate, (AddBookmarkResponse) response);
        } else if (response instanceof BloggerInfoResponse) {
            handleBloggerInfo((BloggerUpdateCallback) operationDelegate, (BloggerInfoResponse) response);
        } else if (response instanceof BloggerArticleListResponse) {
            handleBloggerArticleList((ArticleListLoadCallback) operationDelegate, (BloggerArticleListResponse) response, cacheKey, saveInfo);
        } else if (response instanceof FollowBloggerResponse) {
            handleFollowBlogger((BloggerInfoCallback) operationDelegate, (FollowBloggerResponse) response);
        } else if (response instanceof FollowBloggerListResponse) {
            handleFollowBloggerList((FollowBloggerListResponse) response, (ArticleListRefreshCallback) operationDelegate, cacheKey, saveInfo);
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String cacheKey,
                               Intent sidInfo) {
        // Dispatches on the request that produced the failed response, since the response itself
        // may carry no usable typed data. Each branch calls its callback only if one was given.
        // The base class handling always runs last, after the typed callback.
        if (response.getmRequest() instanceof BlogFilterRequest) {
            if (delegate != null) {
                ((FilterCallback) delegate).onFilterFailed();
            }

        } else if (response.getmRequest() instanceof RestBlogListRequest) {
            if (delegate != null) {
                ((RefreshCallback) delegate).onRefreshFailed();
            }

        } else if (response.getmRequest() instanceof LikeBlogArticleRequest) {
            // Reports the requested favorite flag so the caller can treat the request as failed
            // against the state it asked for.
            if (delegate != null) {
                ((ArticleSummaryCallback) delegate).onFavoriteChanged(((LikeBlogArticleRequest) response.getmRequest()).getmAddFavorite());
            }

        } else if (response.getmRequest() instanceof ArticleSummaryRequest) {
            if (delegate != null) {
                ((ArticleUpdateCallback) delegate).onArticleFailed();
            }

        } else if (response.getmRequest() instanceof SortedArticleListRequest) {
            if (delegate != null) {
                ((FollowListCallback) delegate).onLoadFailed();
            }

        } else if (response.getmRequest() instanceof ArticleSortInfoRequest) {
            if (delegate != null) {
                ((ActionCallback) delegate).onSortInfoFailed();
            }

        } else if (response.getmRequest() instanceof AddBookmarkRequest) {
            if (delegate != null) {
                ((BookmarkListener) delegate).onBookmarkFailed(((AddBookmarkRequest) response.getmRequest()).getmIsAddBookmark());
            }
            // A failed bookmark still asks list observers to refresh, without forcing it.
            List<Object> refreshListeners = this.getListeners("OB_BLOG_LIST_REFRESH");
            for (RefreshListener refreshListener : (List<RefreshListener>) (List) refreshListeners) {
                refreshListener.onRefresh(false);
            }

        } else if (response.getmRequest() instanceof BloggerInfoRequest) {
            if (delegate != null) {
                ((BloggerUpdateCallback) delegate).onBloggerFailed();
            }

        } else if (response.getmRequest() instanceof BloggerArticleListRequest) {
            if (delegate != null) {
                ((ArticleListLoadCallback) delegate).onListFailed();
            }

        } else if (response.getmRequest() instanceof FollowBloggerRequest) {
            // Recovers the requested direction from the original request, so the callback is told
            // which change failed.
            boolean isFollow = ((FollowBloggerRequest) response.getmRequest()).ismIsFollow() == 1;
            if (delegate != null) {
                ((BloggerInfoCallback) delegate).onFollowChanged(isFollow);
            }

        } else if (response.getmRequest() instanceof FollowBloggerListRequest) {
            if (delegate != null) {
                ((ArticleListRefreshCallback) delegate).onRefreshFailed();
            }
        }

        super.handleError(response, delegate, cacheKey, sidInfo);
    }

    /**
     * Saves the response before notifying anyone, so getSortInfos and getTimestamp already return
     * the new data inside the callbacks. The callback's onSortInfoLoaded fires even when the list
     * is null; observers fire only when it is non-null.
     */
    protected void handleArticleSortInfo(ActionCallback callback, ArticleSortInfoResponse response) {
        // 保存排序信息响应
        LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);

        // 通知listeners 排序列表已更新
        List<SortInfo> sortInfoList = response.getmSortInfoList();
        if (callback != null) {
            callback.onSortInfoLoaded();
        }
        List<Object> listeners = getListeners("OB_SORT_INFO");
        if (listeners != null && sortInfoList != null) {
            for (SortInfoCallback listener : (List<SortInfoCallback>) (List) listeners) {
                listener.onSortListLoaded(sortInfoList);
            }
        }
    }

    /**
     * Keeps only the entries that are BaseBusinessDBModule instances and stores them as one page
     * with no total. The page index comes from the request's saved parameter, while the callback
     * receives the page index echoed in the response.
     */
    protected void handleRestBlogList(RestBlogListResponse response, RefreshCallback callback,
                                      String cacheKey, Intent saveInfo) {
        // Assumes saveInfo carries the PageListParam put there by loadBlogs.
        PageListParam pageListParam = (PageListParam) saveInfo.getSerializableExtra("INTENT_OBJECT");
        List<ArticleSummary> articles = response.getmArticleSummarieList();
        List<BaseBusinessDBModule> dbModules = new ArrayList<BaseBusinessDBModule>();
        for (BaseModule module : articles) {
            if (module instanceof BaseBusinessDBModule) {
                dbModules.add((BaseBusinessDBModule) module);
            }
        }

        // 保存当前页数据
        listManager.loadWithoutTotal(dbModules, cacheKey, pageListParam.getmPageIndex());
        if (callback != null) {
            callback.onRefreshDone(response.ismBottomMore(), response.getmPageIndex());
        }
    }

    /**
     * Applies a successful like or unlike to the stored summary. It sets the liked flag if the
     * relation object exists and changes the favorite count by one, never below zero. For example,
     * a count of 5 with a like becomes 6, and a count of 0 with an unlike stays 0.
     */
    protected void handleLikeBlogArticle(LikeBlogArticleResponse response, ArticleSummaryCallback
            callback) {
        LikeBlogArticleRequest request = ((LikeBlogArticleRequest) response.getmRequest());
        // This is the one-argument database read defined below, not the public method that sends
        // an ArticleSummaryRequest.
        ArticleSummary summary =loadArticleSummary(request.getmArticleId());

        if (summary != null) {
            if (summary.getmBlogArticleUserRelation() != null) {
                summary.getmBlogArticleUserRelation().setmHasLiked(request.getmAddFavorite());
            }
            if (request.getmAddFavorite()) {
                summary.setmFavoriteNum(summary.getmFavoriteNum() + 1);
            } else if (summary.getmFavoriteNum() > 0) {
                summary.setmFavoriteNum(summary.getmFavoriteNum() - 1);
            }
            saveArticleSummary(summary);
        }

        // Observers refresh after the save so they read the updated count.
        List<Object> listeners = getListeners("OB_BLOG_LIST_REFRESH");
        if (listeners != null) {
            for (RefreshListener listener : (List<RefreshListener>) (List) listeners) {
                listener.onRefresh(false);
            }
        }
        // The summary is null when the article was not stored locally; the callback still runs
        // with the requested flag.
        if (callback != null) {
            callback.onArticleSummaryUpdated(summary, ((LikeBlogArticleRequest) response
                    .getmRequest()).getmAddFavorite());
        }
    }

    /**
     * Database-only lookup by primary key. A DAO exception is logged and printed, and null is
     * returned.
     */
    protected ArticleSummary loadArticleSummary(String articleId) {
        ArticleSummary summary = null;
        try {
            summary = (ArticleSummary) DaoManagerProvider.getArticleSummaryDaoManager().findByPK
                    (articleId);
        } catch (DaoManagerException e) {
            Logger.error("BlogLogicManager", "getArticleSummary error");
            e.printStackTrace();
        }
        return summary;
    }

    /**
     * Ignores a null summary. DAO exceptions are logged and printed but not passed to the caller,
     * so callers cannot tell whether the save happened.
     */
    protected void saveArticleSummary(ArticleSummary summary){
        try {
            if (summary != null) {
                DaoManagerProvider.getArticleSummaryDaoManager().createOrUpdateModule(summary);
            }
        } catch (DaoManagerException e) {
            Logger.error("BlogLogicManager", "saveArticleSummary error");
            e.printStackTrace();
        }
    }

    /**
     * A reply with no summary does nothing: nothing is saved and the callback is not called. When
     * a summary is present, the callback runs even if the save threw.
     */
    protected void handleArticleSummary(ArticleSummaryResponse response, ArticleUpdateCallback
            callback) {
        ArticleSummary summary = response.getmArticleSummary();
        if (summary != null) {
            try {
                DaoManagerProvider.getArticleSummaryDaoManager().createOrUpdateModule(summary);
            } catch (DaoManagerException e) {
                Logger.error("BlogLogicManager", "saveArticleSummary error");
                e.printStackTrace();
            }

            if (callback != null) {
                callback.onArticleChanged(summary);
            }
        }
    }

    /**
     * Same page-storage steps as handleRestBlogList, under the (categoryId, sortId) key that
     * getArticlesByType reads.
     */
    protected void handleSortedArticleList(FollowListCallback callback, SortedArticleListResponse response,
                                           String cacheKey, Intent saveInfo) {
        PageListParam pageListParam = (PageListParam) saveInfo.getSerializableExtra("INTENT_OBJECT");
        List<ArticleSummary> articles = response.getmSortedArticleList();
        List<BaseBusinessDBModule> dbModules = new ArrayList<BaseBusinessDBModule>();
        for (BaseModule module : articles) {
            if (module instanceof BaseBusinessDBModule) {
                dbModules.add((BaseBusinessDBModule) module);
            }
        }
        listManager.loadWithoutTotal(dbModules, cacheKey, pageListParam.getmPageIndex());
        if (callback != null) {
            callback.onLoadDone(response.ismBottomMore(), response.getmPageIndex());
        }
    }

    /**
     * 获取博客筛选器
     *
     * @param response
     * @param callback
     */
    protected void handleBlogFilter(BlogFilterResponse response, FilterCallback callback,
                                    String cacheKey, Intent saveInfo) {
        // Saving through the config helper is what getFilters, getListName and getTimestamp later
        // read. The callback's onFilterLoaded fires even when the list is null; "OB_BLOG_FILTER"
        // observers fire only when it is non-null.
        if (response != null) {
            // 保存筛选器响应
            LogicManagerProvider.getConfigHelperLogicManager().saveResponse(response);
            List<BlogFilter> blogFilters = response.getmFilterList();
            if (callback != null) {
                callback.onFilterLoaded();
            }

            List<Object> listeners = getListeners("OB_BLOG_FILTER");
            if (listeners != null && blogFilters != null) {
                for (FilterListListener listener : (List<FilterListListener>) (List) listeners) {
                    listener.onFilterListLoaded(blogFilters);
                }
            }
        }
    }

    /**
     * 收藏操作成功处理
     *
     * @param callback
     * @param response
     */
    protected void handleAddBookmark(BookmarkListener callback, AddBookmarkResponse response) {
        // Only the bookmark flag on the stored summary changes; no count is adjusted, unlike
        // handleLikeBlogArticle.
        AddBookmarkRequest request = (AddBookmarkRequest) response.getmRequest();
        ArticleSummary summary = loadArticleSummary(request.getmArticleId());

        if (summary != null) {
            if (summary.getmBlogArticleUserRelation() != null) {
                summary.getmBlogArticleUserRelation().setmHasBookmark(request.getmIsAddBookmark());
            }
            saveArticleSummary(summary);
        }

        List<Object> listeners = getListeners("OB_BLOG_LIST_REFRESH");
        for (RefreshListener listener : (List<RefreshListener>) (List) listeners) {
            listener.onRefresh(false);
        }

        // Tells every registered ArticleListener that article state has changed. Its own
        // onArticleStateChanged does nothing with this.
        ListenerRegistry.getInstance().notifyArticleStateChanged(this, true);

        if (callback != null) {
            // Receives null when the article was not in the local database.
            callback.onSummaryLoaded(summary);
        }
    }

    /**
     * 保存博主信息并回调
     *
     * @param callback
     * @param response
     */
    protected void handleBloggerInfo(BloggerUpdateCallback callback, BloggerInfoResponse response) {
        // saveBloggerInfo skips a null info, but the callback is still given whatever the response
        // carried, null included.
        BloggerInfo bloggerInfo = response.getmBloggerInfo();
        saveBloggerInfo(bloggerInfo);
        if (callback != null) {
            callback.onBloggerChanged(bloggerInfo);
        }
    }

    /**
     * 刷新列表
     *
     * @param response
     * @param callback
     */
    protected void handleBloggerArticleList(ArticleListLoadCallback callback, BloggerArticleListResponse response, String cacheKey, Intent saveInfo) {
        // A null article list from the server stores an empty page. Unlike the other list
        // handlers, this one stores the server's total through loadWithTotal, which is what
        // countArticles reads.
        PageListParam pageListParam = (PageListParam) saveInfo.getSerializableExtra("INTENT_OBJECT");
        List<? extends BaseAppModule> modules = response.getmArticleList();
        List<BaseBusinessDBModule> dbModules = new ArrayList<BaseBusinessDBModule>();
        if (modules != null) {
            for (BaseAppModule module : modules) {
                if (module instanceof BaseAppModule) {
                    dbModules.add(module);
                }
            }
        }

        listManager.loadWithTotal(dbModules, cacheKey, pageListParam.getmPageIndex(), response.getmTotalNum());
        if (callback != null) {
            // Passes the requested page index, whereas handleRestBlogList and
            // handleSortedArticleList pass the index echoed in the response.
            callback.onListLoaded(response.ismBottomMore(), pageListParam.getmPageIndex(), response.getmTotalNum());
        }
    }

    /**
     * 关注信息回调成功处理
     *
     * @param response
     * @param callback
     */
    protected void handleFollowBlogger(BloggerInfoCallback callback, FollowBloggerResponse response) {
        // Reloads the blogger from the local database (which also updates cachedBloggerInfo), sets
        // the followed flag from the original request, and saves it back. If the blogger is not
        // stored locally, nothing is saved, and the callback gets null.
        boolean isFollow = ((FollowBloggerRequest) response.getmRequest()).ismIsFollow() != 0;
        BloggerInfo bloggerInfo = getBloggerInfo(((FollowBloggerRequest) response
                .getmRequest()).getmBloggerId());

        if (bloggerInfo != null) {
            bloggerInfo.setmHasFollowed(isFollow);
            saveBloggerInfo(bloggerInfo);
        }

        List<Object> listeners = getListeners("OB_FOLLOW_BLOGGER_LIST");
        for (FlagCallback listener : (List<FlagCallback>) (List) listeners) {
            listener.onResult(true);
        }

        if (callback != null) {
            callback.onBloggerInfo(bloggerInfo);
        }
    }

    /**
     * Ignores null info. DAO exceptions are printed and not passed to the caller.
     */
    protected void saveBloggerInfo(BloggerInfo info){
        if (info != null) {
            try {
                DaoManagerProvider.getBloggerInfoDaoManager().createOrUpdateModule(info);
            } catch (DaoManagerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理关注返回的列表
     *  @param response
     * @param callback
     * @param cacheKey
     * @param saveInfo
     */
    protected void handleFollowBloggerList(FollowBloggerListResponse response, ArticleListRefreshCallback callback, String cacheKey, Intent saveInfo) {
        // Keeps only BaseAppModule entries, and an empty list stores an empty page for the
        // requested index. The total is passed to the callback but not kept in the list manager,
        // because this uses loadWithoutTotal.
        List<FollowBloggerSummary> bloggers = response.getmBloggerSummaryList();
        List<BaseBusinessDBModule> dbModules = new ArrayList<BaseBusinessDBModule>();
        PageListParam pageListParam = (PageListParam) saveInfo.getSerializableExtra("INTENT_OBJECT");
        if (!bloggers.isEmpty()) {
            for (BaseModule module : bloggers) {
                if (module instanceof BaseAppModule) {
                    dbModules.add((BaseAppModule) module);
                }
            }
        }
        // 保存当前页数据
        listManager.loadWithoutTotal(dbModules, cacheKey, pageListParam.getmPageIndex());
        if (callback != null) {
            callback.onRefreshed(response.ismBottomMore(),
                    response.getmPageIndex(),
                    response.getmTotalNum());
        }
    }
}
