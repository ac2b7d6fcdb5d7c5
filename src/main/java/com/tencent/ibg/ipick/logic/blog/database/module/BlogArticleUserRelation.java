/*
 * Holds the current user's like and bookmark state for one article, each with its timestamp, as an
 * ORMLite-persisted module. The JSON constructor reads only those four values. The article id,
 * which modulePK returns as the primary key, has to be set afterwards through setmArticleId, as
 * ArticleSummary does.
 */
package com.tencent.ibg.ipick.logic.blog.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.impl.BlogArticleUserRelationDaoManagerImpl;

import org.json.JSONObject;

public class BlogArticleUserRelation extends BaseAppModule {

    @DatabaseField(columnName = "id")
    protected String mArticleId;

    /**
     * Boolean wrappers, so these two flags are null rather than false on instances built with the
     * no-argument constructor until they are set.
     */
    @DatabaseField(columnName = "isfavorite")
    protected Boolean mHasLiked;

    @DatabaseField(columnName = "like_timestamp")
    protected long mLikeTimestamp;

    @DatabaseField(columnName = "iscollect")
    protected Boolean mHasBookmark;

    @DatabaseField(columnName = "collect_timestamp")
    protected long mBookmarkTimestamp;

    public BlogArticleUserRelation() {
    }

    /**
     * Leaves mArticleId null, so modulePK returns null until setmArticleId is called.
     */
    public BlogArticleUserRelation(JSONObject json) {

        setmHasLiked(JsonUtil.getBoolean2(json, "isfavorite"));
        setmLikeTimestamp(JsonUtil.getLong(json, "liketimestamp"));

        setmHasBookmark(JsonUtil.getBoolean2(json, "iscollect"));
        setmBookmarkTimestamp(JsonUtil.getLong(json, "collecttimestamp"));

    }

    @Override
    public Class<?> daoManagerClass() {
        return BlogArticleUserRelationDaoManagerImpl.class;
    }

    /**
     * Keyed by the article id, the same value ArticleSummary returns as its own key.
     */
    @Override
    public String modulePK() {
        return this.getmArticleId();

    }

    public String getmArticleId() {
        return mArticleId;
    }

    public void setmArticleId(String mArticleId) {
        this.mArticleId = mArticleId;
    }

    public Boolean getmHasLiked() {
        return mHasLiked;
    }

    public void setmHasLiked(Boolean mHasLiked) {
        this.mHasLiked = mHasLiked;
    }

    public long getmLikeTimestamp() {
        return mLikeTimestamp;
    }

    public void setmLikeTimestamp(long mLikeTimestamp) {
        this.mLikeTimestamp = mLikeTimestamp;
    }

    public Boolean getmHasBookmark() {
        return mHasBookmark;
    }

    public void setmHasBookmark(Boolean mHasBookmark) {
        this.mHasBookmark = mHasBookmark;
    }

    public long getmBookmarkTimestamp() {
        return mBookmarkTimestamp;
    }

    public void setmBookmarkTimestamp(long mBookmarkTimestamp) {
        this.mBookmarkTimestamp = mBookmarkTimestamp;
    }
}
