/*
 * Represents the thumbs-up summary of a feed item. It holds an id, a thumbs-up count and the list
 * of users who gave one. The JSON constructor reads the id and count into persisted columns and
 * builds the user list from the userlist array; the list is not a database field. The id serves as
 * the module key, and the item reports the thumbs-up tab data type with the default show type for
 * list display.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsThumbUpInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedsThumbUpInfo extends BaseAppModule implements DataViewItem {


    @Override
    public Class<?> daoManagerClass() {
        return FeedsThumbUpInfoDaoManagerImpl.class;
    }

    @DatabaseField(columnName = "id")
    protected String mId;

    /**
     * Taken from the server's count, independent of how many users appear in mUserInfoList.
     */
    @DatabaseField(columnName = "thumbupcount")
    protected int mThumbupCount;

    /**
     * The initializer keeps the list non-null even for instances created by ORMLite, which never
     * fills this unannotated field.
     */
    protected List<UserInfo> mUserInfoList = new ArrayList<UserInfo>();

    /**
     * No-argument constructor needed by ORMLite to build rows from the table.
     */
    public FeedsThumbUpInfo() {

    }

    /**
     * A null object leaves the id null, the count at 0 and the list empty.
     */
    public FeedsThumbUpInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.setmId(JsonUtil.getString(jsonObject, "id"));
            this.setmThumbupCount(JsonUtil.getInt(jsonObject, "thumbupcount"));

            // If the key is missing the list stays empty; array entries that are not objects are
            // skipped.
            JSONArray userInfoJSArray = JsonUtil.getJSONArray(jsonObject, "userlist");

            UserInfo UserInfo;
            if (userInfoJSArray != null) {
                for (int i = 0; i < userInfoJSArray.length(); i++) {
                    JSONObject obj = JsonUtil.getJSONObject(userInfoJSArray, i);
                    if (obj != null) {
                        UserInfo = new UserInfo(obj);
                        if (UserInfo != null) {
                            mUserInfoList.add(UserInfo);
                        }
                    }
                }
            }
        }
    }

    public int getDataType() {
        return DataViewFactory$DataItemDataType.TAB_FEEDS_THUMBUP.value();
    }

    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public String getmId() {
        return mId;
    }

    public List<UserInfo> getmUserInfoList() {
        return mUserInfoList;
    }

    public void setmId(String id) {
        mId = id;
    }

    /**
     * Replaces the list reference itself, so the caller's list becomes the one this object holds.
     */
    public void setmUserInfoList(List<UserInfo> UserInfoList) {
        mUserInfoList = UserInfoList;
    }

    public int getmThumbupCount() {
        return mThumbupCount;
    }

    public void setmThumbupCount(int thumbupCount) {
        mThumbupCount = thumbupCount;
    }

    @Override
    public String modulePK() {
        return getmId();
    }
}
