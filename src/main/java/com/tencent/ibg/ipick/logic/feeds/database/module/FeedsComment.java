/*
 * Holds one comment on a feed, built either from server JSON or by ORMLite through the no-arg
 * constructor. Only the id, the author and target user ids, the text and the timestamp are
 * columns. The full UserInfo objects exist only in memory and are set by the JSON constructor. The
 * text arrives URL-encoded and is decoded once during construction, so the stored desc holds plain
 * text. For the list UI it reports the feeds comment data type with the default show type.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsCommentDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class FeedsComment extends BaseAppModule implements DataViewItem,Serializable {

    private static final long serialVersionUID = -3695779460390616525L;
    @DatabaseField(columnName = "id")
    private String mId;

    @DatabaseField(columnName = "author")
    private String mAuthorId;

    @DatabaseField(columnName = "target")
    private String mTargetId;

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

    public FeedsComment(JSONObject jasonData)
    {
        if (jasonData != null)
        {
            this.setmId(JsonUtil.getString(jasonData, "id"));
            // The author object is built unconditionally, and its user id is copied into the
            // author column.
            JSONObject jsonUserData = JsonUtil.getJSONObject(jasonData, "author");
            UserInfo userInfo = new UserInfo(jsonUserData);
            this.setmAuthorId(userInfo.getmUserId());
            this.setmAuthor(userInfo);
            // isNull is true both for a missing key and for a JSON null, so a comment without a
            // target leaves both target and targetId null.
            if(!jasonData.isNull("target"))
            {
                JSONObject jsonTargetData = JsonUtil.getJSONObject(jasonData, "target");
                UserInfo targetUser = new UserInfo(jsonTargetData);
                this.setmTargetId(targetUser.getmUserId());
                this.setmTarget(targetUser);
            }
            String temp = JsonUtil.getString(jasonData, "desc");
            try {
                // A percent sign not followed by two hex digits is escaped to %25 so URLDecoder
                // does not reject it. A plus is escaped to %2B so it stays a plus instead of
                // becoming a space. For example, 50%+off becomes 50%25%2Boff and decodes back to
                // 50%+off.
                temp = URLDecoder.decode(temp.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
                this.setmDesc(temp);
            } catch (UnsupportedEncodingException e) {
                this.setmDesc("");
                e.printStackTrace();
            }
            this.setmTimeStamp(JsonUtil.getLong(jasonData, "timestamp"));
        }
    }

    public FeedsComment(){}

    @Override
    public Class<?> daoManagerClass() {
        return FeedsCommentDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return getmId();
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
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

    @DatabaseField(columnName = "desc")
    private String mDesc;

    @DatabaseField(columnName = "timestamp")
    private long mTimeStamp;

    /**
     * The author and target objects have no column, so after a database load only the two ids are
     * available unless these objects are set again.
     */
    private UserInfo mAuthor;

    private UserInfo mTarget;

    public String getmDesc() {
        return mDesc;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    /**
     * data type
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.FEEDS_COMMENT_INFO.value();
    }
    /**
     * view type
     */
    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }
}
