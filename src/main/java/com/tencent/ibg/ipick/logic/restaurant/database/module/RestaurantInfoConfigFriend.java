/*
 * Parses a friend card: a subtitle, a total count, a list of preview picture URLs from the "pics"
 * array and an action string, on top of the base config fields. It maps to the friend data type
 * and takes its show type from the base class.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Config: Friend, with preview pictures
 */
public class RestaurantInfoConfigFriend extends RestaurantInfoConfig implements DataViewItem{

    protected String mSubTitle;
    protected int mTotalNum;
    protected List<String> mPicUrlList;
    protected String mAction;

    /**
     * Creates a card with no base fields read, null strings and list, and a count of 0.
     */
    public RestaurantInfoConfigFriend() {
    }

    public RestaurantInfoConfigFriend(JSONObject aJsonObject) {
        super(aJsonObject);

        setmSubTitle(JsonUtil.getString(aJsonObject, "subtitle"));
        // Passes 0 as the fallback argument for "totalnum".
        setmTotalNum(JsonUtil.getInt(aJsonObject, "totalnum", 0));
        JSONArray jsonarry = JsonUtil.getJSONArray(aJsonObject, "pics");
        // mPicUrlList is only created for a non-empty "pics" array, so it stays null when the
        // array is missing or empty.
        if (jsonarry != null && jsonarry.length() > 0) {
            mPicUrlList = new ArrayList<>();
            for (int index = 0; index < jsonarry.length(); index++) {
                String picUrl = JsonUtil.getString(jsonarry, index);
                // Empty entries are skipped: ["a.jpg", "", "b.jpg"] gives a two-element list, so
                // mTotalNum and the list size need not agree.
                if (!StringUtil.isEmpty(picUrl)) {
                    mPicUrlList.add(picUrl);
                }
            }
        }

        setmAction(JsonUtil.getString(aJsonObject, "action"));
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_FRIEND.value();
    }

    @Override
    public int getShowType() {
        return super.getShowType();
    }

    public String getmSubTitle() {
        return mSubTitle;
    }

    public void setmSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public int getmTotalNum() {
        return mTotalNum;
    }

    public void setmTotalNum(int mTotalNum) {
        this.mTotalNum = mTotalNum;
    }

    public List<String> getmPicUrlList() {
        return mPicUrlList;
    }

    public void setmPicUrlList(List<String> mPicUrlList) {
        this.mPicUrlList = mPicUrlList;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }
}
