/*
 * Represents one blog author, built from a JSON author object and persisted through ORMLite with
 * the author id as primary key. ArticleSummary and FollowBloggerSummary both create it from their
 * nested author JSON. As a DataViewItem it also returns the type codes that choose how the data
 * views show a blogger.
 */
package com.tencent.ibg.ipick.logic.blog.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.impl.BloggerInfoDaoManagerImpl;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class BloggerInfo extends BaseAppModule implements DataViewItem {

    /**
     * Read from the JSON key id but stored in the authorid column; modulePK returns it.
     */
    @DatabaseField(columnName = "authorid")
    protected String mAuthorId;

    @DatabaseField(columnName = "nick")
    protected String mNick;

    @DatabaseField(columnName = "iconurl")
    protected String mIconUrl;

    /**
     * Stored as the integer the JSON sends; this class maps none of its values.
     */
    @DatabaseField(columnName = "gender")
    protected int mGender;

    @DatabaseField(columnName = "desc")
    protected String mDescrition;

    /**
     * A primitive boolean, so it is false on instances built without JSON, whereas
     * BlogArticleUserRelation keeps its flags as Boolean.
     */
    @DatabaseField(columnName = "followed")
    protected boolean mHasFollowed;

    @DatabaseField(columnName = "link")
    protected String mLink;

    public BloggerInfo(){

    }

    public BloggerInfo(JSONObject json) {
        setmAuthorId(JsonUtil.getString(json, "id"));
        setmNick(JsonUtil.getString(json, "nick"));
        setmIconUrl(JsonUtil.getString(json, "iconurl"));
        setmGender(JsonUtil.getInt(json, "gender"));
        setmDescrition(JsonUtil.getString(json, "desc"));
        setmHasFollowed(JsonUtil.getBoolean2(json, "followed"));

        setmLink(JsonUtil.getString(json, "link"));

    }

    @Override
    public Class<?> daoManagerClass() {
        return BloggerInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return this.getmAuthorId();
    }

    public String getmAuthorId() {
        return mAuthorId;
    }

    public void setmAuthorId(String mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public String getmNick() {
        return mNick;
    }

    public void setmNick(String mNick) {
        this.mNick = mNick;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public int getmGender() {
        return mGender;
    }

    public void setmGender(int mGender) {
        this.mGender = mGender;
    }

    public String getmDescrition() {
        return mDescrition;
    }

    public void setmDescrition(String mDescrition) {
        this.mDescrition = mDescrition;
    }

    public boolean getmHasFollowed() {
        return mHasFollowed;
    }

    public void setmHasFollowed(boolean mHasFollowed) {
        this.mHasFollowed = mHasFollowed;
    }

    public String getmLink() {
        return mLink;
    }

    public void setmLink(String mLink) {
        this.mLink = mLink;
    }


    /**
     * Type code from DataViewFactory that selects the blogger view for this item.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.BLOGGER_INFO.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
