/*
 * Parses a feeds card: each object in the "info" array is handed to FeedsInfoFactory, which picks
 * the feed subclass, and the results are kept in array order together with the "hasmore" flag and
 * the "totalnum" count. The card maps to the feeds data type and the restaurant-info cell show
 * type.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;
import com.tencent.ibg.ipick.logic.feeds.database.module.FeedsInfoFactory;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Config: Feeds
 */
public class RestaurantInfoConfigFeeds extends RestaurantInfoConfig{

    /**
     * Null when "info" is missing or empty; there is no setter, so only the constructor fills it.
     */
    protected List<BaseFeedsInfo> mFeedsList;
    protected boolean mHasMore;
    protected int mTotalNum;

    public RestaurantInfoConfigFeeds(JSONObject aJsonObject) {
        super(aJsonObject);
        JSONArray jsonArray = JsonUtil.getJSONArray(aJsonObject, "info");
        if (jsonArray != null && jsonArray.length() > 0) {
            mFeedsList = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = JsonUtil.getJSONObject(jsonArray, index);
                if (jsonObject != null) {
                    BaseFeedsInfo baseFeedsInfo = FeedsInfoFactory.createFeedsModule(jsonObject);
                    // Entries for which the factory returns null are skipped, so the list may be
                    // shorter than the array, and mTotalNum, read separately, need not match its
                    // size.
                    if (baseFeedsInfo != null) {
                        mFeedsList.add(baseFeedsInfo);
                    }
                }
            }
        }
        setmHasMore(JsonUtil.getBoolean(aJsonObject, "hasmore"));
        // Read with no fallback argument, unlike the friend card, which passes 0.
        setmTotalNum(JsonUtil.getInt(aJsonObject, "totalnum"));
    }

    public boolean ismHasMore() {
        return mHasMore;
    }

    public void setmHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
    }

    public int getmTotalNum() {
        return mTotalNum;
    }

    public void setmTotalNum(int mTotalNum) {
        this.mTotalNum = mTotalNum;
    }

    public List<BaseFeedsInfo> getmFeedsList() {
        return mFeedsList;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_FEEDS.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }

}
