/*
 * Holds one system message summary as an ORMLite row, built either from a server JSON object or
 * from fixed literals. The columns carry the id, title, timestamp, texts, icon, read flag, action,
 * picture and author id. The author's UserInfo is kept in a plain field that
 * SystemMessageSummaryDaoManagerImpl saves on write and restores on lookup. The class also reports
 * itself to the data view layer as a system-message list item with the default show type.
 */
package com.tencent.ibg.ipick.logic.message.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.message.database.daomanager.impl.SystemMessageSummaryDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

/**
 * 用户的系统消息摘要
 *
 */
public class SystemMessageSummary extends BaseAppModule implements DataViewItem {

    /**
     * Primary key: modulePK returns this value, and it is read from the JSON key "id".
     */
    @DatabaseField(columnName = "id")
    protected String mMessageId; // 摘要ID

    @DatabaseField(columnName = "title")
    protected String mTitle; // 标题

    /**
     * getLastMessageSummary sorts on this column; it is a primitive long, so an object made by the
     * no-arg constructor holds 0 until it is set.
     */
    @DatabaseField(columnName = "timestamp")
    protected long mTimeStamp; // 时间戳

    @DatabaseField(columnName = "publishtime")
    protected String mPublishTime; // 时间文本

    @DatabaseField(columnName = "summary")
    protected String mSummary; // 摘要

    @DatabaseField(columnName = "iconurl")
    protected String mIconUrl; // 小图标URL

    /**
     * Boxed, so it can be null as well as true or false.
     */
    @DatabaseField(columnName = "hasread")
    protected Boolean mHasRead; // 是否已读

    /**
     * Kept as raw JSON text; the literal constructor shows an object with actiontype and
     * actionparam keys.
     */
    @DatabaseField(columnName = "action")
    protected String mAction; // 对应的跳转指令，对应于JsonObject字符串之后的处理方案一致

    @DatabaseField(columnName = "picurl")
    protected String mPicurl; // 大图片url 消息体中的图片url
    /**
     * Boxed Double, so it stays null when never set, as in the literal constructor.
     */
    @DatabaseField(columnName = "picratio")
    protected Double mPicRatio;

    /**
     * Only the id is a column; mUserInfo below has no DatabaseField annotation, so the manager's
     * findByPK refills it from this id.
     */
    @DatabaseField(columnName = "userid")
    protected String mUserId; // 用户ID
    protected UserInfo mUserInfo; // 作者信息

    public SystemMessageSummary() {
    }

    /**
     * Scalar keys map one to one onto columns of the same name. The author sub-object, when
     * present, becomes mUserInfo and its user id is copied to mUserId; without it both stay null.
     */
    public SystemMessageSummary(JSONObject jsonObject) {
        setmMessageId(JsonUtil.getString(jsonObject, "id"));
        setmTitle(JsonUtil.getString(jsonObject, "title"));
        setmTimeStamp(JsonUtil.getLong(jsonObject, "timestamp"));
        setmPublishTime(JsonUtil.getString(jsonObject, "publishtime"));
        setmSummary(JsonUtil.getString(jsonObject, "summary"));
        setmIconUrl(JsonUtil.getString(jsonObject, "iconurl"));
        setmHasRead(JsonUtil.getBoolean2(jsonObject, "hasread"));
        setmAction(JsonUtil.getString(jsonObject, "action"));
        setmPicurl(JsonUtil.getString(jsonObject, "picurl"));
        setmPicRatio(JsonUtil.getDouble(jsonObject, "picratio"));
        JSONObject tempJson = JsonUtil.getJSONObject(jsonObject,"author");
        if(tempJson != null){
            mUserInfo = new UserInfo(tempJson);
            setmUserId(mUserInfo.getmUserId());
        }
    }

    /**
     * Ignores its argument and fills fixed literal values; the picture url, ratio, user id and
     * user info stay null.
     */
    public SystemMessageSummary(String none) {
        setmMessageId("id");
        setmTitle("title");
        setmTimeStamp(1409910162);
        setmPublishTime("2014.9.5");
        setmSummary("summary");
        setmIconUrl("");
        setmHasRead(false);
        setmAction("{\"actiontype\":\"openwebview\",\"actionparam\":{\"url\":\"http://www.sample.example\",\"showrefreshbutton\":1}}");
    }

    /**
     * Tells the data view factory that this item is a system message list entry.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.SYSTEM_MESSAGE_LIST.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    @Override
    public Class<?> daoManagerClass() {
        return SystemMessageSummaryDaoManagerImpl.class;
    }

    /**
     * The shared DAO code uses the message id as the primary key.
     */
    @Override
    public String modulePK() {
        return getmMessageId();
    }

    public String getmMessageId() {
        return mMessageId;
    }

    public void setmMessageId(String mMessageId) {
        this.mMessageId = mMessageId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public String getmPublishTime() {
        return mPublishTime;
    }

    public void setmPublishTime(String mPublishTime) {
        this.mPublishTime = mPublishTime;
    }

    public String getmSummary() {
        return mSummary;
    }

    public void setmSummary(String mSummary) {
        this.mSummary = mSummary;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public Boolean getmHasRead() {
        return mHasRead;
    }

    public void setmHasRead(Boolean mHasRead) {
        this.mHasRead = mHasRead;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    public String getmPicurl() {
        return mPicurl;
    }

    public void setmPicurl(String mPicurl) {
        this.mPicurl = mPicurl;
    }

    public Double getmPicRatio() {
        return mPicRatio;
    }

    public void setmPicRatio(Double mPicRatio) {
        this.mPicRatio = mPicRatio;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
