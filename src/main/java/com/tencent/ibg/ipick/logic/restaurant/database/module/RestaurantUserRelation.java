/*
 * Stores one user's relation to a restaurant as an ORMLite row: favorite, visited, rated and
 * thumb-up flags, the last rating and three timestamps. The row is keyed by restaurant id. The
 * JSON constructor reads every field except that id, so the caller must set it afterwards, as
 * RestaurantSummary does with its own id. Until then modulePK returns null.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.RestaurantUserRelationDaoManagerImpl;

import java.io.Serializable;

import org.json.JSONObject;

public class RestaurantUserRelation extends BaseAppModule implements Serializable {
    private static final long serialVersionUID = -487123367119339286L;

    // 餐厅id
    @DatabaseField(columnName = "id")
    protected String mRestaurantId;
    // 是否收藏
    @DatabaseField(columnName = "isfavorite")
    protected boolean mIsfavorite;

    // 是否去过
    @DatabaseField(columnName = "hasbeen")
    protected boolean mHasbeen;

    // 最后一次签到的时间戳
    @DatabaseField(columnName = "checkintimestamp")
    protected long mCheckInTs;

    // 是否评分
    @DatabaseField(columnName = "hasrating")
    protected boolean mHasrating;

    // 上次评分
    @DatabaseField(columnName = "lastrating")
    protected double mLastrating;

    // 是否点赞
    @DatabaseField(columnName = "isthumbup")
    protected boolean isThumbUp;

    // 点赞时间戳
    @DatabaseField(columnName = "thumbuptimestamp")
    protected long mThumbUpTimestamp;

    // 喜欢时间戳
    @DatabaseField(columnName = "liketimestamp")
    protected long mLikeTimestamp;



    /**
     * ORMLite needs a no-argument constructor to create objects from database rows.
     */
    public RestaurantUserRelation(){}

    /**
     * The JSON object carries no restaurant id, so mRestaurantId stays null here. The three
     * booleans are read through JsonUtil.getBoolean2, and the last rating is read as a double.
     */
    public RestaurantUserRelation(JSONObject jsonObject){

        this.setmHasbeen(JsonUtil.getBoolean2(jsonObject, "hasbeen"));
        this.setmIsfavorite(JsonUtil.getBoolean2(jsonObject, "isfavorite"));
        this.setmCheckInTs(JsonUtil.getLong(jsonObject, "checkintimestamp"));
        this.setmHasrating(JsonUtil.getBoolean2(jsonObject, "hasrating"));
        this.setmLastrating(JsonUtil.getDouble(jsonObject, "lastrating"));
        this.setThumbUp(JsonUtil.getBoolean2(jsonObject, "isthumbup"));

        this.setmThumbUpTimestamp(JsonUtil.getLong(jsonObject, "thumbuptimestamp"));
        this.setmLikeTimestamp(JsonUtil.getLong(jsonObject, "liketimestamp"));
    }



    @Override
    public Class<?> daoManagerClass() {
        return RestaurantUserRelationDaoManagerImpl.class;
    }

    /**
     * Returns the same id value as the owning RestaurantSummary, so the two records are looked up
     * with one key in their separate tables.
     */
    @Override
    public String modulePK() {
        return this.mRestaurantId ;
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    public boolean ismIsfavorite() {
        return mIsfavorite;
    }

    public void setmIsfavorite(boolean mIsfavorite) {
        this.mIsfavorite = mIsfavorite;
    }

    public boolean ismHasbeen() {
        return mHasbeen;
    }

    public void setmHasbeen(boolean mHasbeen) {
        this.mHasbeen = mHasbeen;
    }

    public long getmCheckInTs() {
        return mCheckInTs;
    }

    public void setmCheckInTs(long mCheckInTs) {
        this.mCheckInTs = mCheckInTs;
    }

    public boolean ismHasrating() {
        return mHasrating;
    }

    public void setmHasrating(boolean mHasrating) {
        this.mHasrating = mHasrating;
    }

    public double getmLastrating() {
        return mLastrating;
    }

    public void setmLastrating(double mLastrating) {
        this.mLastrating = mLastrating;
    }

    public boolean isThumbUp() {
        return isThumbUp;
    }

    public void setThumbUp(boolean isThumbUp) {
        this.isThumbUp = isThumbUp;
    }

    public long getmThumbUpTimestamp() {
        return mThumbUpTimestamp;
    }

    public long getmLikeTimestamp() {
        return mLikeTimestamp;
    }

    public void setmLikeTimestamp(long mLikeTimestamp) {
        this.mLikeTimestamp = mLikeTimestamp;
    }

    public void setmThumbUpTimestamp(long mThumbUpTimestamp) {
        this.mThumbUpTimestamp = mThumbUpTimestamp;
    }
}
