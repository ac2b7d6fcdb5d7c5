/*
 * Holds a homepage "new friend" module parsed from JSON. The "users" array becomes a list of
 * UserInfo objects, and the "action" value and the "display" settings are copied into fields;
 * those settings are the description flag and text, more icon, maximum user count and title. The
 * raw users array is also kept as a JSON string, so getmNewFriendList can rebuild the list from it
 * when the list is empty. As a DataViewItem it reports the new friend data type and the default
 * show type.
 */
package com.tencent.ibg.ipick.logic.recommend.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFriendItemData extends RecommendBaseItem implements DataViewItem
{
    private static final String TAG = NewFriendItemData.class.getSimpleName();

    /**
     * Starts empty so getmNewFriendList can call size() without a null check; the constructor
     * replaces it only when users has at least one entry.
     */
    protected List<UserInfo> mNewFriendList = new ArrayList<UserInfo>();
    /**
     * JSON text of the users array, set only when that array has at least one entry; null
     * otherwise.
     */
    protected String mNewFriendArray;

    protected String mActionParam;
    protected boolean isShowDescription;
    protected String mDescription;
    protected String mMoreIcon;
    protected int mMaxUserCount;
    protected String mItemTitle;

    /**
     * Calls no JSON constructor of RecommendBaseItem, so mType stays null unless setmType is
     * called.
     */
    public NewFriendItemData(JSONObject jsonObjectNewFriendItem) {
        JSONArray jsonArrayNewFriend = JsonUtil.getJSONArray(jsonObjectNewFriendItem, "users");
        if(jsonArrayNewFriend != null && jsonArrayNewFriend.length() > 0){
            mNewFriendList = new ArrayList<>();
            setmNewFriendArray(jsonArrayNewFriend.toString());
            for(int i=0; i < jsonArrayNewFriend.length(); i++)
            {
                JSONObject jsonObjectPerson = JsonUtil.getJSONObject(jsonArrayNewFriend, i);
                UserInfo newFriendUserInfo = new UserInfo(jsonObjectPerson);
                mNewFriendList.add(newFriendUserInfo);
            }
        }
        setmActionParam(JsonUtil.getString(jsonObjectNewFriendItem, "action"));
        // All display settings are read from this nested object rather than from the item itself.
        JSONObject jsonObjectDisplay = JsonUtil.getJSONObject(jsonObjectNewFriendItem, "display");
        setShowDescription(JsonUtil.getBoolean2(jsonObjectDisplay, "showdesc"));
        setmDescription(JsonUtil.getString(jsonObjectDisplay, "desc"));
        setmMoreIcon(JsonUtil.getString(jsonObjectDisplay, "moreicon"));
        setmMaxUserCount(JsonUtil.getInt(jsonObjectDisplay, "maxuser"));
        setmItemTitle(JsonUtil.getString(jsonObjectDisplay, "title"));
    }

    public String getmNewFriendArray() {
        return mNewFriendArray;
    }

    public void setmNewFriendArray(String mNewFriendArray) {
        this.mNewFriendArray = mNewFriendArray;
    }

    /**
     * Rebuilds lazily: when the list is empty but the stored JSON text is not, each array entry is
     * parsed into a UserInfo and appended. For example, after setmNewFriendList(new ArrayList())
     * with two stored users, the next call returns two entries. A parse error is printed and the
     * empty list is returned. The held list itself is returned and mutated here, so it must not be
     * null.
     */
    public List<UserInfo> getmNewFriendList() {

        if(mNewFriendList.size() == 0 && ! StringUtil.isEmpty(mNewFriendArray))
        {
            JSONArray jsonArrayNewFriend = null;
            try {
                jsonArrayNewFriend = new JSONArray(mNewFriendArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(jsonArrayNewFriend != null){
                for(int i=0; i < jsonArrayNewFriend.length(); i++)
                {
                    JSONObject jsonObjectPerson = JsonUtil.getJSONObject(jsonArrayNewFriend, i);
                    UserInfo newFriendUserInfo = new UserInfo(jsonObjectPerson);
                    mNewFriendList.add(newFriendUserInfo);
                }
            }
        }

        return mNewFriendList;
    }

    /**
     * Replacing the list leaves mNewFriendArray unchanged, so an empty list set here is refilled
     * from it on the next getmNewFriendList call.
     */
    public void setmNewFriendList(List<UserInfo> mNewFriendList) {
        this.mNewFriendList = mNewFriendList;
    }

    public String getmActionParam() {
        return mActionParam;
    }

    public void setmActionParam(String mActionParam) {
        this.mActionParam = mActionParam;
    }

    public boolean isShowDescription() {
        return isShowDescription;
    }

    public void setShowDescription(boolean showDescription) {
        isShowDescription = showDescription;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmMoreIcon() {
        return mMoreIcon;
    }

    public void setmMoreIcon(String mMoreIcon) {
        this.mMoreIcon = mMoreIcon;
    }

    public int getmMaxUserCount() {
        return mMaxUserCount;
    }

    public void setmMaxUserCount(int mMaxUserCount) {
        this.mMaxUserCount = mMaxUserCount;
    }

    public String getmItemTitle() {
        return mItemTitle;
    }

    public void setmItemTitle(String strItemTitle) {
        this.mItemTitle = strItemTitle;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.HOME_MAINPAGE_NEW_FRIEND.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

}
