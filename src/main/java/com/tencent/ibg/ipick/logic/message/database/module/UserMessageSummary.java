/*
 * Holds one private message summary as an ORMLite row, built from a server JSON object. The row
 * stores only ids for the author, the target user and the feed. The matching UserInfo and
 * BaseFeedsInfo objects sit in plain fields that UserMessageSummaryDaoManagerImpl saves before the
 * row and reloads in findByPK. The class reports itself to the data view layer as a user-message
 * list item with the default show type.
 */
package com.tencent.ibg.ipick.logic.message.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;
import com.tencent.ibg.ipick.logic.message.database.daomanager.impl.UserMessageSummaryDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * 用户的的私信摘要
 *
 */
public class UserMessageSummary extends BaseAppModule implements DataViewItem {

    /**
     * Primary key returned by modulePK, read from the JSON key "id".
     */
    @DatabaseField(columnName = "id")
    protected String mId;  //消息体ID
    /**
     * Filled from the JSON key "type", not from the column name msg_type.
     */
    @DatabaseField(columnName = "msg_type")
    protected String mMsgType;  // 消息类型
    @DatabaseField(columnName = "timestamp")
    protected long mTimeStamp;  // 时间戳
    @DatabaseField(columnName = "content")
    protected String mContent;  // 消息内容
    @DatabaseField(columnName = "action")
    protected String mAction;  // 操作信息
    @DatabaseField(columnName = "title")
    protected String mTitle;  // 提示信息标题
    @DatabaseField(columnName = "iconurl")
    protected String mIconUrl;  // 小图标URL

    /**
     * Only the id is a column; mAuthor has no DatabaseField annotation and is filled from JSON or
     * by the manager's findByPK.
     */
    @DatabaseField(columnName = "authorid")
    protected String mAuthorId; // 发送方用户ID
    protected UserInfo mAuthor;   //发送方信息

    /**
     * Only the id is stored; mTarget is rebuilt the same way as mAuthor.
     */
    @DatabaseField(columnName = "targetid")
    protected String mTargetId; // 接收方用户ID
    protected UserInfo mTarget;   //接收方信息

    @DatabaseField(columnName = "feedsid")
    protected String mFeedsId;  // Feeds ID
    /**
     * Not stored; on parse FeedsInfoFactory picks the concrete subclass, and the manager searches
     * several feed managers to refill it.
     */
    protected BaseFeedsInfo mFeeds;


    public UserMessageSummary() {
    }

    /**
     * Scalar fields map straight from keys of the same name, except the message type; then the
     * linked objects are built and their ids copied into the stored id columns.
     */
    public UserMessageSummary(JSONObject jsonObject) {
        setmId(JsonUtil.getString(jsonObject, "id"));
        setmMsgType(JsonUtil.getString(jsonObject, "type"));
        setmTimeStamp(JsonUtil.getLong(jsonObject, "timestamp"));
        setmContent(JsonUtil.getString(jsonObject, "content"));
        setmAction(JsonUtil.getString(jsonObject, "action"));
        setmTitle(JsonUtil.getString(jsonObject, "title"));
        setmIconUrl(JsonUtil.getString(jsonObject, "iconurl"));

        // A new expression always yields an object, so the author and target ids come from
        // whatever the UserInfo constructor reads out of each sub-object.
        mAuthor = new UserInfo(JsonUtil.getJSONObject(jsonObject, "author"));
        if(mAuthor!=null){
            setmAuthorId(mAuthor.getmUserId());
        }
        mTarget = new UserInfo(JsonUtil.getJSONObject(jsonObject, "target"));
        if(mTarget != null)
            setmTargetId(mTarget.getmUserId());

        // When the factory returns null, mFeedsId is left unset, and findByPK then skips reloading
        // the feed.
        mFeeds = FeedsInfoFactory.createFeedsModule(JsonUtil.getJSONObject(jsonObject, "feeds"));
        if(mFeeds != null){
            setmFeedsId(mFeeds.getmId());
        }
    }

    @Override
    public Class<?> daoManagerClass() {
        return UserMessageSummaryDaoManagerImpl.class;
    }

    /**
     * The message body id is the primary key.
     */
    @Override
    public String modulePK() {
        return mId;
    }

    /**
     * Tells the data view factory that this item is a user message list entry.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.USER_MESSAGE_LIST.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmMsgType() {
        return mMsgType;
    }

    public void setmMsgType(String mMsgType) {
        this.mMsgType = mMsgType;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    public UserInfo getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(UserInfo mAuthor) {
        this.mAuthor = mAuthor;
    }

    public UserInfo getmTarget() {
        return mTarget;
    }

    public void setmTarget(UserInfo mTarget) {
        this.mTarget = mTarget;
    }

    public BaseFeedsInfo getmFeeds() {
        return mFeeds;
    }

    public void setmFeeds(BaseFeedsInfo mFeeds) {
        this.mFeeds = mFeeds;
    }

    public String getmAuthorId() {
        return mAuthorId;
    }

    public void setmAuthorId(String mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public String getmTargetId() {
        return mTargetId;
    }

    public void setmTargetId(String mTargetId) {
        this.mTargetId = mTargetId;
    }

    public String getmFeedsId() {
        return mFeedsId;
    }

    public void setmFeedsId(String mFeedsId) {
        this.mFeedsId = mFeedsId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }
}
