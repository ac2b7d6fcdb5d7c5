/*
 * Represents one user in a party's recent or participant lists, parsed from a JSON object and
 * stored as an ORMLite row. The JSON constructor copies each key into a matching column, and the
 * row key is built by joining user id and open id. It also implements DataViewItem but reports 0
 * for both data type and show type.
 */
package com.tencent.ibg.ipick.logic.party.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.party.database.daomanager.impl.RecentUserDaoManagerImpl;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import org.json.JSONObject;

public class RecentUser extends BaseAppModule implements DataViewItem {
    public RecentUser() {

    }

    /**
     * Each field is read on its own, so what a missing key yields depends on JsonUtil's defaults.
     * The nickname arrives under "nickname" but is stored in the "nick" column.
     */
    public RecentUser(JSONObject object) {

        setmUserId(JsonUtil.getString(object, "user_id"));
        setmNick(JsonUtil.getString(object, "nickname"));
        setmIconurl(JsonUtil.getString(object, "iconurl"));
        setmMark(JsonUtil.getInt(object, "mark"));
        setmGender(JsonUtil.getInt(object, "gender"));
        setmBirthday(JsonUtil.getLong(object, "birthday"));
        setmComment(JsonUtil.getString(object, "comment"));
        setmType(JsonUtil.getInt(object, "type"));
        setmOption(JsonUtil.getInt(object, "option"));
        setmTimestamp(JsonUtil.getLong(object, "timestamp"));
        setmActivityId(JsonUtil.getString(object, "activity_id"));
        // Assigned directly because this class has no setter or getter for the open id; within
        // this class it is used only by modulePK.
        mOpenId = JsonUtil.getString(object, "openid");

    }

    @DatabaseField(columnName = "user_id")
    protected String mUserId;

    @DatabaseField(columnName = "nick")
    protected String mNick;

    @DatabaseField(columnName = "iconurl")
    protected String mIconurl;

    @DatabaseField(columnName = "mark")
    protected int mMark;

    @DatabaseField(columnName = "gender")
    protected int mGender;

    @DatabaseField(columnName = "birthday")
    protected long mBirthday;

    @DatabaseField(columnName = "comment")
    protected String mComment;

    @DatabaseField(columnName = "type")
    protected int mType;

    @DatabaseField(columnName = "option")
    protected int mOption;

    @DatabaseField(columnName = "timestamp")
    protected long mTimestamp;

    @DatabaseField(columnName = "activity_id")
    protected String mActivityId;

    @DatabaseField(columnName = "openid")
    protected String mOpenId;
    @Override
    public Class<?> daoManagerClass() {
        return RecentUserDaoManagerImpl.class;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Joins the two ids with no separator; Java string concatenation turns null into the text
     * "null", so user id "u1" with a null open id yields the key "u1null", and two nulls yield
     * "nullnull".
     */
    @Override
    public String modulePK() {
        return mUserId + mOpenId;
    }

    public String getmActivityId() {
        return mActivityId;
    }

    public void setmActivityId(String mActivityId) {
        this.mActivityId = mActivityId;
    }

    public String getmNick() {
        return mNick;
    }

    public void setmNick(String mNick) {
        this.mNick = mNick;
    }

    public String getmIconurl() {
        return mIconurl;
    }

    public void setmIconurl(String mIconurl) {
        this.mIconurl = mIconurl;
    }

    public int getmMark() {
        return mMark;
    }

    public void setmMark(int mMark) {
        this.mMark = mMark;
    }

    public int getmGender() {
        return mGender;
    }

    public void setmGender(int mGender) {
        this.mGender = mGender;
    }

    public long getmBirthday() {
        return mBirthday;
    }

    public void setmBirthday(long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public long getmTimestamp() {
        return mTimestamp;
    }

    public void setmTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    public String getmComment() {
        return mComment;
    }

    public void setmComment(String mComment) {
        this.mComment = mComment;
    }

    public int getmOption() {
        return mOption;
    }

    public void setmOption(int mOption) {
        this.mOption = mOption;
    }

    /**
     * Returns 0 instead of a DataViewFactory value, unlike PartyDetail, so view code that
     * dispatches on these types sees this item as type 0.
     */
    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getShowType() {
        return 0;
    }
}
