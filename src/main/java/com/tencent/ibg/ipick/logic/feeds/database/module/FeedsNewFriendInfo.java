/*
 * Holds a feed entry that pairs a title with a list of users, parsed from a JSON object and stored
 * through the DAO manager returned by daoManagerClass. Only the id and title are database columns;
 * the user list lives in memory, so a row read back through the no-argument constructor carries an
 * empty list unless setmUserInfoList fills it. The view layer picks how to draw the entry from
 * getDataType and getShowType.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsNewFriendInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feeds新朋友Info
 * id	标识id
 * title	标题
 * list	用户列表
 */
public class FeedsNewFriendInfo extends BaseAppModule implements DataViewItem{
    @DatabaseField(columnName = "id")
    protected String mId;

    @DatabaseField(columnName = "title")
    protected String mTitle;

    /**
     * Not a column, so the column mapping does not restore it from a stored row; it is filled only
     * by the JSON constructor or the setter.
     */
    protected List<UserInfo> mUserInfoList;

    public FeedsNewFriendInfo(){
        mUserInfoList = new ArrayList<>();
    }

    /**
     * A null object leaves id and title null and the list empty; entries of "list" that are not
     * JSON objects are skipped, so a list of three with one bad entry yields two users.
     */
    public FeedsNewFriendInfo(JSONObject jsonObject){
        mUserInfoList = new ArrayList<>();

        if (jsonObject!=null){
            setmId(JsonUtil.getString(jsonObject, "id"));
            setmTitle(JsonUtil.getString(jsonObject, "title"));
            JSONArray array = JsonUtil.getJSONArray(jsonObject, "list");
            if(array != null){
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = JsonUtil.getJSONObject(array, i);
                    if (object != null) {
                        UserInfo userInfo = new UserInfo(object);
                        if (userInfo != null) {
                            mUserInfoList.add(userInfo);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Class<?> daoManagerClass() {
        return FeedsNewFriendInfoDaoManagerImpl.class;
    }


    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<UserInfo> getmUserInfoList() {
        return mUserInfoList;
    }

    public void setmUserInfoList(List<UserInfo> mUserInfoList) {
        this.mUserInfoList = mUserInfoList;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.TAB_FEEDS_NEW_FRIEND.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    @Override
    public String modulePK() {
        return getmId();
    }
}
