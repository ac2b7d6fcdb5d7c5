/*
 * Describes a user as shown in feeds: id, nickname, icon URL, mark and user type, read from a JSON
 * object or stored as a database row. The id is the primary key, and the GUEST constant gives the
 * id that UserDetail assigns when nobody is logged in.
 */
package com.tencent.ibg.ipick.logic.user.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.user.database.daomanager.impl.UserInfoDaoManagerImpl;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo extends BaseAppModule implements DataViewItem, Serializable, Cloneable {
    
    private static final long serialVersionUID = 128156148948731675L;
    
    /**
     * Shared guest id used by UserDetail for both its mUserId and the PK of its guest UserInfo.
     */
    public static final String GUEST = "Guest";

    @DatabaseField(columnName = "user_id")
    protected String mUserId;

    @DatabaseField(columnName = "nick")
    protected String mNick;

    @DatabaseField(columnName = "iconurl")
    protected String mIconurl;

    @DatabaseField(columnName = "mark")
    protected int mMark;

    @DatabaseField(columnName = "usertype")
    protected int mUsertype;

    public UserInfo() {

    }

    /**
     * The JSON key id, not user_id, fills mUserId, which is also the key modulePK returns.
     */
    public UserInfo(JSONObject json) {
        mUserId = JsonUtil.getString(json, "id");
        mNick = JsonUtil.getString(json, "nick");
        mIconurl = JsonUtil.getString(json, "iconurl");
        mMark = JsonUtil.getInt(json, "mark");
        mUsertype = JsonUtil.getInt(json, "usertype");
    }

    @Override
    public Class<?> daoManagerClass() {
        return UserInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return mUserId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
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
    
    /**
     * Only a usertype of exactly 1 counts as official; 0, 2 or any other value gives false.
     */
    public boolean isOfficial() {
        return mUsertype == 1;
    }

    public int getmUsertype() {
        return mUsertype;
    }

    public void setmUsertype(int mUsertype) {
        this.mUsertype = mUsertype;
    }

    public void setmMark(int mMark) {
        this.mMark = mMark;
    }

    /**
     * Copy from super.clone; a CloneNotSupportedException is swallowed and null is returned
     * instead.
     */
    @Override
    public UserInfo clone() {
        UserInfo feedModule = null;

        try {
            feedModule = (UserInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            // ... empty
        }
        return feedModule;
    }

    /**
     * Identifies this item to DataViewItem consumers as the feeds user-info data type, with the
     * default show type.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.FEEDS_USER_INFO.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }
}
