package com.tencent.ibg.ipick.logic.blog.callback;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.base.logicmanager.PageListParam;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.blog.database.module.BlogFilter;
import com.tencent.ibg.ipick.logic.blog.database.module.BloggerInfo;
import com.tencent.ibg.ipick.logic.blog.database.module.SortInfo;

import java.util.List;

/**
 * Lookups return their value directly; the load, watch and set methods return nothing and report
 * through the listener passed in.
 */
public interface BlogLogicManager2 {
    BloggerInfo getBloggerInfo(String bloggerId);

    String getBloggerName(String bloggerId);

    List<BlogFilter> getClassName();

    void loadArticleList(String bloggerId, PageListParam pageListParam, ArticleListLoadCallback listener);

    /**
     * Sort, summary and flag callbacks each have a matching remove method below, so pair every add
     * of those with its remove.
     */
    void addFilterCallback(FilterCallback callback);

    void onSuccess(FilterListListener listener);

    void addSummaryCallback(RefreshListener listener);

    void addFlagCallback(FlagCallback callback);

    void addActionCallback(ActionCallback callback);

    void addSortCallback(SortInfoCallback callback);

    void loadBloggerArticles(String bloggerId, PageListParam pageListParam, RefreshCallback listener);

    void loadFollowArticles(String bloggerId, PageListParam pageListParam, ArticleListRefreshCallback listener);

    void loadArticlesByFilter(String bloggerId, PageListParam pageListParam, String filterId, FollowListCallback listener);

    void watchArticleUpdates(String articleId, ArticleUpdateCallback listener);

    void watchBloggerUpdates(String bloggerId, BloggerUpdateCallback listener);

    /**
     * Follow and favorite take a boxed Boolean, which can hold null; setBloggerSubscribed takes a
     * primitive boolean, which cannot.
     */
    void setBloggerFollowed(String bloggerId, Boolean action, BookmarkListener listener);

    void setArticleFavorite(String articleId, Boolean action, ArticleSummaryCallback listener);

    void setBloggerSubscribed(String bloggerId, boolean followed, BloggerInfoCallback listener);

    ModuleList getBloggerModules(String bloggerId);

    ModuleList getFollowModules(String filterId);

    int countArticles(String bloggerId);

    ModuleList getModuleList(String type, String key);

    List<SortInfo> getSortInfoList();

    void removeSortCallback(SortInfoCallback callback);

    void removeSummaryCallback(RefreshListener callback);

    void removeFlagCallback(FlagCallback callback);

    ArticleSummary getArticleSummary(String articleId);
    ModuleList getRecommendModules(String key);
}
