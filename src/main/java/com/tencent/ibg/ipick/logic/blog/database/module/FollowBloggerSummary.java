/*
 * Pairs a followed blogger with that blogger's latest article for a follow list, parsed from JSON
 * and persisted through ORMLite. Only the blogger id, which is the primary key, and the latest
 * article id are columns. The nested BloggerInfo and ArticleSummary are built from the author and
 * latest_blog objects but are not annotated as columns. Instances built with the no-argument
 * constructor therefore hold only what the setters put in.
 */
package com.tencent.ibg.ipick.logic.blog.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.impl.FollowBloggerSummaryDaoManagerImpl;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class FollowBloggerSummary extends BaseAppModule implements DataViewItem {

    public FollowBloggerSummary() {

    }

    public FollowBloggerSummary(JSONObject json) {

        // The key comes from the top-level id, not from the author object's id.
        setmBloggerId(JsonUtil.getString(json, "id"));

        JSONObject bloggerJsonArray = JsonUtil.getJSONObject(json, "author");
        if (bloggerJsonArray != null) {
            mBloggerInfo = new BloggerInfo(bloggerJsonArray);
        }

        JSONObject articleJsonObject = JsonUtil.getJSONObject(json, "latest_blog");
        // The article id is read directly from latest_blog, the same key ArticleSummary uses for
        // its own id; it stays null when latest_blog is absent.
        if (articleJsonObject != null) {
            mArticleSummary = new ArticleSummary(articleJsonObject);
            setmArticleId(JsonUtil.getString(articleJsonObject, "id"));
        }

    }

    @DatabaseField(columnName = "id")
    protected String mBloggerId;

    protected BloggerInfo mBloggerInfo;

    @DatabaseField(columnName = "article_id")
    protected String mArticleId;

    protected ArticleSummary mArticleSummary;


    @Override
    public Class<?> daoManagerClass() {
        return FollowBloggerSummaryDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return this.getmBloggerId();
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.FOLLOW_BLOGGER_LIST.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public ArticleSummary getmArticleSummary() {
        return mArticleSummary;
    }

    public void setmArticleSummary(ArticleSummary mArticleSummary) {
        this.mArticleSummary = mArticleSummary;
    }

    public BloggerInfo getmBloggerInfo() {
        return mBloggerInfo;
    }

    public void setmBloggerInfo(BloggerInfo mBloggerInfo) {
        this.mBloggerInfo = mBloggerInfo;
    }

    public String getmBloggerId() {
        return mBloggerId;
    }

    public void setmBloggerId(String mBloggerId) {
        this.mBloggerId = mBloggerId;
    }

    public String getmArticleId() {
        return mArticleId;
    }

    public void setmArticleId(String mArticleId) {
        this.mArticleId = mArticleId;
    }

}
