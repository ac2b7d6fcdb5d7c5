/*
 * Reads the user-page reply in one pass: the detail object, two summary arrays and two totals,
 * each key read on its own so a missing one leaves only its field unset.
 */
package com.tencent.ibg.ipick.logic.user.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;
import com.tencent.ibg.ipick.logic.blog.database.module.ArticleSummary;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user page: "userdetail" (UserDetail), "restaurantlist" (favourite restaurants),
 * "articlelist" (bookmarked articles) and their totals "bookrestnum" and "bookblognum". Also read
 * back from the response cache, so it needs the no-arg constructor.
 */
public class UserPageInfoResponse extends BaseAppResponse {

    /**
     * Stays null when getJSONObject yields null for "userdetail", so callers must check it.
     */
    protected UserDetail mUserDetail;

    /**
     * Created empty with the object, so an absent "restaurantlist" gives an empty list, not null.
     */
    protected List<RestaurantSummary> mUserRestaurantSummaryList = new ArrayList<RestaurantSummary>();

    protected List<ArticleSummary> mArticleSummaryList = new ArrayList<ArticleSummary>();

    protected int mBookRestNum;

    protected int mBookBlogNum;

    /**
     * Appends to the lists that exist from construction; nothing is cleared first.
     */
    @Override
    protected void parseJsonData(JSONObject json) {
        JSONObject userDetailJson = JsonUtil.getJSONObject(json, "userdetail");
        if (userDetailJson != null) {
            mUserDetail = new UserDetail(userDetailJson);
        }

        // Both arrays are parsed the same way: a null array skips its loop and null elements are
        // dropped, so a restaurant list of three with one null yields two summaries.
        JSONArray restaurantArray = JsonUtil.getJSONArray(json, "restaurantlist");
        if (restaurantArray != null) {
            for (int i = 0; i < restaurantArray.length(); i++) {
                JSONObject jo = JsonUtil.getJSONObject(restaurantArray, i);
                if (jo != null) {
                    mUserRestaurantSummaryList.add(new RestaurantSummary(jo));
                }
            }
        }

        JSONArray articleArray = JsonUtil.getJSONArray(json, "articlelist");
        if (articleArray != null) {
            for (int i = 0; i < articleArray.length(); i++) {
                JSONObject jo = JsonUtil.getJSONObject(articleArray, i);
                if (jo != null) {
                    mArticleSummaryList.add(new ArticleSummary(jo));
                }
            }
        }

        // The totals are read as sent and are not derived from the sizes of the parsed lists.
        mBookRestNum = JsonUtil.getInt(json, "bookrestnum");
        mBookBlogNum = JsonUtil.getInt(json, "bookblognum");
    }

    public UserDetail getmUserDetail() {
        return mUserDetail;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<RestaurantSummary> getmUserRestaurantSummaryList() {
        return mUserRestaurantSummaryList;
    }

    public List<ArticleSummary> getmArticleSummaryList() {
        return mArticleSummaryList;
    }

    public int getmBookRestNum() {
        return mBookRestNum;
    }

    public int getmBookBlogNum() {
        return mBookBlogNum;
    }
}
