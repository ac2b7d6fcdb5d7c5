/*
 * Contract for the blog logic layer: methods named load start a request and report through the
 * callback they are given, while get and count methods return a value directly. Listeners added
 * through the add methods stay registered until the matching remove method is called.
 */
package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;
import com.tencent.ibg.ipick.logic.blog.database.module.SortInfo;

import java.util.List;

/**
 * The get methods key their results by the same ids that the load methods take, so restaurant,
 * blogger, user, category and sort ids must match across a pair.
 */
public interface IBlogLogicManager {
    BloggerInfo getBloggerInfo(String bloggerId);

    String getListName(String categoryId);

    List<BlogFilter> getFilters();

    /**
     * Loads a blogger's articles page by page; getArticleList and countArticles take the same
     * blogger id.
     */
    void loadArticles(String bloggerId, PageListParam pageListParam, ArticleListLoadCallback listener);

    /**
     * Sort, summary, filter list and flag callbacks each have a matching remove method, so pair
     * every add of those with its remove.
     */
    void loadFilters(FilterCallback callback);

    void addFilterListListener(FilterListListener listener);

    void removeFilterListListener(FilterListListener listener);

    void addListener(RefreshListener listener);

    /**
     * addListener and removeListener are overloaded on RefreshListener and FlagCallback, so
     * passing a bare null to them is ambiguous in Java without a cast.
     */
    void addListener(FlagCallback callback);

    void loadSortInfos(ActionCallback callback);

    void addSortInfoCallback(SortInfoCallback callback);

    /**
     * Keyed by restaurant id, which getBlogs takes too.
     */
    void loadBlogs(String restaurantId, PageListParam pageListParam, RefreshCallback listener);

    /**
     * Keyed by user id, which getUserArticles takes too.
     */
    void loadUserArticles(String userId, PageListParam pageListParam, ArticleListRefreshCallback listener);

    /**
     * getArticlesByType takes the same category id and sort id, so a page loaded here is read back
     * under that pair.
     */
    void loadArticlesByType(String categoryId, PageListParam pageListParam, String sortId, FollowListCallback listener);

    void loadArticleSummary(String articleId, ArticleUpdateCallback listener);

    void loadBloggerInfo(String bloggerId, BloggerUpdateCallback listener);

    /**
     * Bookmark and favorite take a boxed Boolean, which can hold null; followBlogger takes a
     * primitive boolean, which cannot.
     */
    void setArticleBookmark(String articleId, Boolean addBookmark, BookmarkListener listener);

    void setFavorite(String articleId, Boolean addFavorite, ArticleSummaryCallback listener);

    /**
     * A true followed value asks to follow the blogger; the listener hears the resulting state
     * through onFollowChanged.
     */
    void followBlogger(String bloggerId, boolean followed, BloggerInfoCallback listener);

    ModuleList getBlogs(String restaurantId);

    ModuleList getArticleList(String bloggerId);

    int countArticles(String bloggerId);

    ModuleList getArticlesByType(String categoryId, String sortId);

    List<SortInfo> getSortInfos();

    void removeSortInfoCallback(SortInfoCallback callback);

    void removeListener(RefreshListener callback);

    void removeListener(FlagCallback callback);

    ArticleSummary getArticleSummary(String articleId);
    ModuleList getUserArticles(String userId);
}
