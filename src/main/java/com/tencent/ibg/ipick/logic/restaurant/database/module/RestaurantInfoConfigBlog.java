/*
 * An info cell listing blog articles for a restaurant: the JSON constructor turns each object in
 * the info array into an ArticleSummary, then reads hasmore and totalnum, and the cell reports the
 * RESTAURANT_INFO_CONFIG_BLOG data type with the REST_INFO_CELL show type.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * function: restaurant info config of blog
 */
public class RestaurantInfoConfigBlog extends RestaurantInfoConfig {

    protected boolean mHasMore;

    /**
     * Read from totalnum independently of the info array, so it need not equal the size of
     * blogList.
     */
    protected int mTotalNum;

    /**
     * Null, not empty, when the info array is absent or has no elements.
     */
    protected List<ArticleSummary> blogList;

    public RestaurantInfoConfigBlog() {

    }

    public RestaurantInfoConfigBlog(JSONObject jsonObject) {
        super(jsonObject);

        JSONArray infoArray = JsonUtil.getJSONArray(jsonObject, "info");
        // Entries for which JsonUtil.getJSONObject returns null are skipped, so an info array of
        // three items where one yields null gives a two-element list.
        if (infoArray != null && infoArray.length() > 0) {
            blogList = new ArrayList<>();
            for (int i = 0; i < infoArray.length(); ++i) {
                JSONObject object = JsonUtil.getJSONObject(infoArray, i);
                if (object != null) {
                    ArticleSummary articleSummary = new ArticleSummary(object);
                    blogList.add(articleSummary);
                }
            }
        }
        // Both values are read even when there is no info array, so a cell can report a total and
        // more pages with a null blogList.
        setmHasMore(JsonUtil.getBoolean2(jsonObject, "hasmore"));
        setmTotalNum(JsonUtil.getInt(jsonObject, "totalnum"));
    }

    //***********************************************get&&set***********************************************

    public List<ArticleSummary> getBlogList() {
        return blogList;
    }

    public void setBlogList(List<ArticleSummary> blogList) {
        this.blogList = blogList;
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

    //************************************************DataViewItem的内容************************************************
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_INFO_CONFIG_BLOG.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.REST_INFO_CELL.value();
    }
}
