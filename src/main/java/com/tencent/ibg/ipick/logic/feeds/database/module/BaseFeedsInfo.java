/*
 * Abstract base for stored feed entries that holds the columns every feed kind shares: id, state,
 * item type, timestamp, visibility, a can-delete flag and an int for disabling likes and comments.
 * The JSON constructor fills these from a server object, and subclasses call it before reading
 * their own keys. ORMLite uses the no-arg constructor to rebuild rows from the database. The same
 * itemtype key is what FeedsInfoFactory switches on to choose the subclass.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public abstract class BaseFeedsInfo extends BaseAppModule implements IBaseFeedsInterface, DataViewItem {
    /**
     * isDeleted compares this value with the state ignoring case, so DELETED also counts.
     */
    public static final String STR_STATE_DELETED = "deleted";

    @DatabaseField(columnName = "id")
    private String mId;

    @DatabaseField(columnName = "state")
    private String mState;

    @DatabaseField(columnName = "itemtype")
    private String mItemType;

    @DatabaseField(columnName = "timestamp")
    private long mTimeStamp;

    @DatabaseField(columnName = "can_delete")
    private boolean mCanDelete;

    @DatabaseField(columnName = "disable_like_comment")
    private int mDisableLikeComment;

    @DatabaseField(columnName = "visibletype")
    private String mVisibleType;



    /**
     * Has no column and is not read from JSON, so it starts false, is never persisted and holds
     * only what a caller sets.
     */
    private boolean mNeedShowUserDate;

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public String getmItemType() {
        return mItemType;
    }

    public void setmItemType(String mItemType) {
        this.mItemType = mItemType;
    }

    public BaseFeedsInfo(){}

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public String getmId() {
        return mId;
    }

    /**
     * Matches the state ignoring case, so a null state gives false.
     */
    public boolean isDeleted() {
        return STR_STATE_DELETED.equalsIgnoreCase(getmState());
    }

    /**
     * A null object leaves every field at its Java default; otherwise each base key is copied into
     * its matching field.
     */
    public BaseFeedsInfo(JSONObject jsonData){
        if (jsonData != null){
            this.setmId(JsonUtil.getString(jsonData, "id"));
            this.setmState(JsonUtil.getString(jsonData, "state"));
            this.setmItemType(JsonUtil.getString(jsonData, "itemtype"));
            this.setmTimeStamp(JsonUtil.getLong(jsonData, "timestamp"));
            this.setmVisibleType(JsonUtil.getString(jsonData, "visibletype"));
            this.setmCanDelete(JsonUtil.getBoolean2(jsonData, "can_delete"));
            this.setmDisableLikeComment(JsonUtil.getInt(jsonData, "disable_like_comment"));
        }
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public boolean ismCanDelete() {
        return mCanDelete;
    }

    public void setmCanDelete(boolean mCanDelete) {
        this.mCanDelete = mCanDelete;
    }

    public int getmDisableLikeComment() {
        return mDisableLikeComment;
    }

    public void setmDisableLikeComment(int mDisableLikeComment) {
        this.mDisableLikeComment = mDisableLikeComment;
    }

    public String getmVisibleType() {
        return mVisibleType;
    }

    public void setmVisibleType(String mVisibleType) {
        this.mVisibleType = mVisibleType;
    }

    public boolean ismNeedShowUserDate() {
        return mNeedShowUserDate;
    }

    public void setmNeedShowUserDate(boolean mNeedShowUserDate) {
        this.mNeedShowUserDate = mNeedShowUserDate;
    }

}
