/*
 * Holds one user's praise on a feed item. The JSON constructor reads the id, the timestamp and an
 * embedded author object, then copies the author's user id into its own column. Only the annotated
 * fields reach the database, so the full UserInfo is kept in memory while the id survives
 * persistence. As a BaseAppModule it names its DAO manager and uses the id as its key; as a
 * DataViewItem it reports the praise-user data type with the default show type.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsPraiseUserInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class FeedsPraiseUserInfo extends BaseAppModule implements DataViewItem {
    @DatabaseField(columnName = "id")
    private String mId;
    @DatabaseField(columnName = "timestamp")
    private long mTimeStamp;
    @DatabaseField(columnName = "userid")
    private String mAuthorId;
    /**
     * Not annotated, so a row loaded from the database has no author object; only mAuthorId links
     * back to the user.
     */
    private UserInfo mAuthor;

    /**
     * No-argument constructor that ORMLite uses to create instances before filling the annotated
     * columns.
     */
    public FeedsPraiseUserInfo(){

    }

    /**
     * A null object leaves every field at its default: null id, timestamp 0, no author.
     */
    public FeedsPraiseUserInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.setmId(JsonUtil.getString(jsonObject, "id"));
            this.setmTimeStamp(JsonUtil.getLong(jsonObject, "timestamp"));
            this.mAuthor = new UserInfo(JsonUtil.getJSONObject(jsonObject, "author"));
            if (mAuthor != null) {
                // Derived from the parsed author so the stored userid column matches the embedded
                // author object.
                this.setmAuthorId(mAuthor.getmUserId());
            }
        }
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public UserInfo getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(UserInfo mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getmAuthorId() {
        return mAuthorId;
    }

    public void setmAuthorId(String mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    @Override
    public Class<?> daoManagerClass() {
        return FeedsPraiseUserInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        // The id doubles as the primary key, so two praises parsed with the same id map to the
        // same record.
        return this.getmId();
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.FEEDS_PRAISE_USER_INFO.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
