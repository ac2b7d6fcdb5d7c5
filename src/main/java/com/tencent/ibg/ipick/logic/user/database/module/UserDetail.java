/*
 * Describes the app user's login state: the login mode, the UserInfo shown, and a menu grid with
 * its column count and items. A no-argument instance stands for a guest who is not logged in. The
 * JSON constructor chooses guest or logged-in handling from the mode text, then reads the column
 * count and menu list. Menu items are persisted as raw JSON text and parsed into UserMenuItem
 * objects either at construction or lazily on first read. As a DataViewItem it reports the
 * menu-grid data type.
 */
package com.tencent.ibg.ipick.logic.user.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.user.database.daomanager.impl.UserDetailDaoManagerImpl;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetail extends BaseAppModule implements DataViewItem {

    /**
     * Primary key via modulePK; set to UserInfo.GUEST for guests and to the user's id once logged
     * in.
     */
    @DatabaseField(columnName = "user_id")
    private String mUserId;

    @DatabaseField(columnName = "mode")
    private String mMode;

    /**
     * Persisted JSON text of the menu list; mUserMenuList is the parsed, unstored cache of it.
     */
    @DatabaseField(columnName = "user_menu_data_jsonarray")
    protected String mUserMenuDataJsonString;

    @DatabaseField(columnName = "menucolumn")
    protected int mMenuColumn;

    private List<UserMenuItem> mUserMenuList;

    /**
     * Not a column; UserDetailDaoManagerImpl.findByPK reloads it by mUserId after a database read.
     */
    private UserInfo mUserInfo;

    /**
     * Guest default: both the UserInfo id and its PK are set to GUEST, so the detail and its user
     * share the same guest key.
     */
    public UserDetail() {
        mMode = UserDetail$LoginMode.unlogined.toString();
        

        //登陆前置为Guest
        mUserInfo = new UserInfo();
        mUserInfo.setmUserId(UserInfo.GUEST);
        mUserInfo.setmPK(UserInfo.GUEST);
        this.mUserId = UserInfo.GUEST;

    }

    /**
     * A null jsonObject leaves every field unset, unlike the no-argument constructor, so mMode and
     * mUserInfo are null.
     */
    public UserDetail(JSONObject jsonObject) {

        if (jsonObject != null) {
            // mMode keeps the raw text even when toType falls back: a mode of "foo" is stored as
            // "foo" but handled as unlogined.
            this.mMode = JsonUtil.getString(jsonObject, "mode");

            JSONObject userInfoJson = JsonUtil.getJSONObject(jsonObject, "userinfo");

            switch (UserDetail$LoginMode.toType(mMode)) {
            case unlogined:
            {
                // Without a userinfo object the guest gets an empty UserInfo, and menucolumn and
                // menulist are still read below.
                if (null == userInfoJson) {
                    this.mUserInfo = new UserInfo();
                } else {
                    this.mUserInfo = new UserInfo(userInfoJson);
                }
                // Any id sent for a guest is overwritten with GUEST.
                mUserInfo.setmUserId(UserInfo.GUEST);
                mUserInfo.setmPK(UserInfo.GUEST);
                this.mUserId = UserInfo.GUEST;
            }
                break;
            case logined:
            {

                if (null == userInfoJson) {
                    // Returning here also skips menucolumn and menulist, so a logged-in payload
                    // without userinfo leaves mMenuColumn at 0, no menus and a null mUserId.
                    return;
                }

                this.mUserInfo = new UserInfo(userInfoJson);
                this.setmUserInfo(mUserInfo);
                if (null != mUserInfo)
                    this.setmUserId(mUserInfo.getmUserId());
            }
                break;
                
            default:
                break;
            }

            // 3 is passed as the fallback column count for a payload without menucolumn.
            this.setmMenuColumn(JsonUtil.getInt(jsonObject, "menucolumn", 3));

            JSONArray userMenuItemJsonArray = JsonUtil.getJSONArray(jsonObject, "menulist");

            if (userMenuItemJsonArray != null) {

                this.setmUserMenuDataJsonString(userMenuItemJsonArray.toString());

                this.mUserMenuList = new ArrayList<UserMenuItem>();

                for (int i = 0; i < userMenuItemJsonArray.length(); i++) {

                    JSONObject userMenuItemJson = JsonUtil.getJSONObject(userMenuItemJsonArray, i);
                    if (userMenuItemJson != null) {
                        UserMenuItem userMenuItem = new UserMenuItem(userMenuItemJson);
                        mUserMenuList.add(userMenuItem);
                    }
                }
            }
        }
    }

    @Override
    public Class<?> daoManagerClass() {
        return UserDetailDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return mUserId;
    }

    public String getmMode() {
        return mMode;
    }

    public void setmMode(String mMode) {
        this.mMode = mMode;
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(UserInfo mUserInfoParam) {
        this.mUserInfo = mUserInfoParam;
    }

    public String getmUserMenuDataJsonString() {
        return mUserMenuDataJsonString;
    }

    public void setmUserMenuDataJsonString(String mUserMenuDataJsonString) {
        this.mUserMenuDataJsonString = mUserMenuDataJsonString;
    }

    public int getmMenuColumn() {
        return mMenuColumn;
    }

    public void setmMenuColumn(int mMenuColumn) {
        this.mMenuColumn = mMenuColumn;
    }

    /**
     * Returns the cache if set; otherwise parses mUserMenuDataJsonString, returning null when
     * there is no text.
     */
    public List<UserMenuItem> getmUserMenuList() {
        if (mUserMenuList != null) {
            return mUserMenuList;
        } else {

            if (mUserMenuDataJsonString != null) {
                try {
                    JSONArray userMenuItemJsonArray = new JSONArray(mUserMenuDataJsonString);

                    // Created only after the text parses, so a parse failure leaves the cache null
                    // and the next call tries again.
                    this.mUserMenuList = new ArrayList<UserMenuItem>();

                    for (int i = 0; i < userMenuItemJsonArray.length(); i++) {

                        JSONObject userMenuItemJson = JsonUtil.getJSONObject(userMenuItemJsonArray, i);
                        if (userMenuItemJson != null) {
                            UserMenuItem userMenuItem = new UserMenuItem(userMenuItemJson);
                            mUserMenuList.add(userMenuItem);
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return mUserMenuList;
        }
    }

    public void setmUserMenuList(List<UserMenuItem> mUserMenuList) {
        this.mUserMenuList = mUserMenuList;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.USER_DETAIL_MENU_GRID.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

}
