/*
 * Holds one set of search parameters (keyword, location, cuisine, area, price, rating, sort, id
 * lists and more) and builds, merges and prints it. A condition is filled either from a JSON
 * object, whose keys are read into the matching fields, or field by field through setters.
 * addCondition overlays another condition onto this one and copies only the fields that differ
 * from their unset markers. addAdvanceCondition folds in selections from a SearchAdvanceCondition
 * and uses makeStringIds to turn each selected list into a comma-joined id string. Both merge
 * methods change and return this, so calls chain and later merges override earlier ones.
 */
package com.tencent.ibg.ipick.logic.search.module;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.search.module.advance.BaseTreeModule;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchAdvanceCondition;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchLandmarkFilter;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索条件
 */
public class SearchCondition implements Serializable {
    private static final long serialVersionUID = -3174998080564781080L;
    /**
     * Sort values for setmSort. SORT_DEFAULT is the empty string, so addCondition's
     * StringUtil.isEmpty check keeps it from replacing a sort already set.
     */
    public static final String SORT_DEFAULT = "";
    public static final String SORT_RATING_DESC = "f_rating desc";
    public static final String SORT_RATING_ASC = "f_rating asc";
    public static final String SORT_PRICE_DESC = "spending desc";
    public static final String SORT_PRICE_ASC = "spending asc";
    public static final String SORT_DIST_DESC = "dist desc";
    public static final String SORT_DIST_ASC = "dist asc";
    /**
     * These are unset markers. addCondition copies an int or float field only when it differs from
     * -1, and a coordinate only when it differs from 360.
     */
    public static final int DEFAULT_INT_VALUE = -1;
    public static final float DEFAULT_FLOAT_VALUE = -1;
    public static final double DEFAULT_LBS_VALUE = 360;
    /**
     * Starts as "" rather than null, unlike most other string fields, which start as null.
     */
    protected String mKeyword = "";
    protected int mRange = DEFAULT_INT_VALUE;
    protected double mLatitude = DEFAULT_LBS_VALUE;
    protected double mLongitude = DEFAULT_LBS_VALUE;
    protected String mCuisineMain, mCuisineSub;

    protected String mRealTags;

    protected String mPriceName;
    protected String mPriceId;
    protected String mPriceRangeDesc;
    protected String mAreaMain, mAreaSub;
    /**
     * Set only from a range filter in addAdvanceCondition. Neither constructor nor addCondition
     * touches it, and toString leaves it out.
     */
    protected String mRangId;
    protected int mMinPrice = DEFAULT_INT_VALUE;
    protected int mMaxPrice = DEFAULT_INT_VALUE;
    protected float mMinRate = DEFAULT_FLOAT_VALUE;
    protected float mMaxRate = DEFAULT_FLOAT_VALUE;
    protected String mSort;
    protected String mTag;
    protected int mUserTyping = DEFAULT_INT_VALUE;

    /**
     * Holds one of the FROM_ constants. The no-arg constructor leaves it at -1, which addCondition
     * treats as unset.
     */
    protected int mFrom = DEFAULT_INT_VALUE;
    protected String mChannelId;
    /**
     * Unlike the other int fields, this one uses 0 rather than -1 as its unset value, both as the
     * JSON fallback and in addCondition.
     */
    protected int mIsSearchNearBy;
    protected String mExtra;
    /**
     * Set only by the constructors. Setters and both merge methods leave it alone, so a condition
     * built empty is still reported empty after addCondition has filled it.
     */
    protected boolean isEmpty;
    protected String mAreaIds, mLandmarkIds, mCuisineIds, mFoodIds, mActivityIds, mExtendTags;
    /**
     * Holds the very list passed to addAdvanceCondition. This is the only field that keeps the
     * landmark selections as objects rather than as ids.
     */
    protected ArrayList<SearchLandmarkFilter> mLandmarkFilters;
    /**
     * Defaults to 0, and both merge methods treat 0 as "no opening hour".
     */
    protected long mOpeningHour;

    /**
     * Origins stored in mFrom. The JSON constructor falls back to FROM_ACTION when "from" is
     * absent.
     */
    public static final int FROM_ACTION = 0;
    public static final int FROM_USER_INPUT = 1;
    public static final int FROM_NEARBY = 2;
    public static final int FROM_ADVANCE_SEARCH = 3;
    public static final int FROM_FILTER = 4;
    public static final int FROM_HIGHLIGHT = 5;
    public static final int FROM_FREQAREA = 6;

    /**
     * Every field keeps its declared default, so this condition is entirely unset and can serve as
     * a blank base for addCondition.
     */
    public SearchCondition() {
        isEmpty = true;
    }

    /**
     * Fields read with a fallback argument get values equal to the unset markers, so merging a
     * JSON-built condition leaves alone any target field the JSON did not carry.
     */
    public SearchCondition(JSONObject jsonObject) {
        // isEmpty is true only when none of the keys tested in checkJsonEmpty is present. Keys
        // such as cuisineids, foodids, realtags or openinghour are not among them, so a JSON
        // holding only those still counts as empty.
        isEmpty = !checkJsonEmpty(jsonObject);
        setmKeyword(JsonUtil.getString(jsonObject, "keyword", ""));
        // A missing range yields DEFAULT_INT_VALUE. Merging such a condition through
        // addCondition therefore leaves the target's range alone.
        setmRange(JsonUtil.getInt(jsonObject, "range", DEFAULT_INT_VALUE));
        setmLatitude(JsonUtil.getDouble(jsonObject, "latitudewei", DEFAULT_LBS_VALUE));
        setmLongitude(JsonUtil.getDouble(jsonObject, "longitudejing", DEFAULT_LBS_VALUE));
        setmCuisineMain(JsonUtil.getString(jsonObject, "cuisinemain"));
        setmCuisineSub(JsonUtil.getString(jsonObject, "cuisinesub"));

        setmCuisineIds(JsonUtil.getString(jsonObject, "cuisineids"));
        setmFoodIds(JsonUtil.getString(jsonObject, "foodids"));
        setmActivityIds(JsonUtil.getString(jsonObject, "activityids"));
        setmLandmarkIds(JsonUtil.getString(jsonObject, "landmarkids"));
        setmAreaIds(JsonUtil.getString(jsonObject, "areaids"));

        setmAreaMain(JsonUtil.getString(jsonObject, "areamain"));
        setmAreaSub(JsonUtil.getString(jsonObject, "areasub"));
        setmExtendTags(JsonUtil.getString(jsonObject, "extendtags"));

        setmRealTags(JsonUtil.getString(jsonObject, "realtags"));
        setmUserTyping(JsonUtil.getInt(jsonObject, "usertyping"));
        setmMinPrice(JsonUtil.getInt(jsonObject, "minprice", DEFAULT_INT_VALUE));
        setmMaxPrice(JsonUtil.getInt(jsonObject, "maxprice", DEFAULT_INT_VALUE));

        // The price name is read from the plain "name" key.
        setmPriceName(JsonUtil.getString(jsonObject, "name"));
        setmPriceRangeDesc(JsonUtil.getString(jsonObject, "rangedesc"));
        setmPriceId(JsonUtil.getString(jsonObject, "priceid"));
        // org.json isNull is true for a missing key as well as a JSON null, so in either case the
        // opening hour stays at 0.
        if(!jsonObject.isNull("openinghour")){
            setmOpeningHour(JsonUtil.getLong(jsonObject,"openinghour"));
        }

        // The -1 fallback cast to float equals DEFAULT_FLOAT_VALUE, so a missing rating counts as
        // unset when merged.
        setmMinRate((float) JsonUtil.getDouble(jsonObject, "minrate", -1));
        setmMaxRate((float) JsonUtil.getDouble(jsonObject, "maxrate", -1));
        setmIsSearchNearBy(JsonUtil.getInt(jsonObject, "issearchnearby", 0));
        setmSort(JsonUtil.getString(jsonObject, "sort"));
        setmTag(JsonUtil.getString(jsonObject, "tag", ""));
        setmChannelId(JsonUtil.getString(jsonObject, "channelid", ""));
        setmExtra(JsonUtil.getString(jsonObject, "extra", ""));
        // The fallback is FROM_ACTION (0), not -1, so a JSON-built condition passed to
        // addCondition overwrites the target's mFrom unless the JSON itself holds -1.
        setmFrom(JsonUtil.getInt(jsonObject, "from", FROM_ACTION));

    }

    /**
     * Returns true as soon as any listed key is present. The constructor negates the result to set
     * isEmpty.
     */
    private boolean checkJsonEmpty(JSONObject jsonObject) {
        return jsonObject.has("keyword") || jsonObject.has("range") || jsonObject.has("latitudewei") || jsonObject.has("longitudejing") || jsonObject.has("cuisinemain")
                || jsonObject.has("cuisinesub") || jsonObject.has("areamain") || jsonObject.has("areasub")
                || jsonObject.has("minprice") || jsonObject.has("maxprice") || jsonObject.has("minrate")
                || jsonObject.has("maxrate") || jsonObject.has("issearchnearby") || jsonObject.has("sort")
                || jsonObject.has("tag") || jsonObject.has("channelid") || jsonObject.has("extra")
                || jsonObject.has("priceid");
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * Overlays the argument onto this condition field by field: strings are copied when
     * StringUtil.isEmpty does not report them empty, and numbers when they differ from their unset
     * markers. A field can therefore be changed but never reset to unset by this method. mRangId,
     * mLandmarkFilters and isEmpty are not copied. Returns this.
     */
    public SearchCondition addCondition(SearchCondition condition) {
        if (!StringUtil.isEmpty(condition.getmKeyword())) {
            setmKeyword(condition.getmKeyword());
        }

        // Example: if this range is 500 and the incoming range is -1, it stays 500. If the
        // incoming range is 1000, it becomes 1000.
        if (condition.getmRange() != DEFAULT_INT_VALUE) {
            setmRange(condition.getmRange());
        }

        if (condition.getmLatitude() != DEFAULT_LBS_VALUE) {
            setmLatitude(condition.getmLatitude());
        }

        if (condition.getmLongitude() != DEFAULT_LBS_VALUE) {
            setmLongitude(condition.getmLongitude());
        }

        if (!StringUtil.isEmpty(condition.getmCuisineMain())) {
            setmCuisineMain(condition.getmCuisineMain());
        }

        if (!StringUtil.isEmpty(condition.getmCuisineSub())) {
            setmCuisineSub(condition.getmCuisineSub());
        }

        if (!StringUtil.isEmpty(condition.getmAreaMain())) {
            setmAreaMain(condition.getmAreaMain());
        }

        if (!StringUtil.isEmpty(condition.getmAreaSub())) {
            setmAreaSub(condition.getmAreaSub());
        }

        if (condition.getmMinPrice() != DEFAULT_INT_VALUE) {
            setmMinPrice(condition.getmMinPrice());
        }

        if (condition.getmMaxPrice() != DEFAULT_INT_VALUE) {
            setmMaxPrice(condition.getmMaxPrice());
        }

        if (condition.getmMinRate() != DEFAULT_FLOAT_VALUE) {
            setmMinRate(condition.getmMinRate());
        }

        if (condition.getmMaxRate() != DEFAULT_FLOAT_VALUE) {
            setmMaxRate(condition.getmMaxRate());
        }

        if (!StringUtil.isEmpty(condition.getmSort())) {
            setmSort(condition.getmSort());
        }

        if (!StringUtil.isEmpty(condition.getmTag())) {
            setmTag(condition.getmTag());
        }
        if (!StringUtil.isEmpty(condition.getmChannelId())) {
            setmChannelId(condition.getmChannelId());
        }

        // A nonzero nearby flag wins, while 0 never clears one already set.
        if (condition.getmIsSearchNearBy() != 0) {
            setmIsSearchNearBy(condition.getmIsSearchNearBy());
        }

        if (!StringUtil.isEmpty(condition.getmExtra())) {
            setmExtra(condition.getmExtra());
        }

        if (!StringUtil.isEmpty(condition.getmAreaIds())) {
            setmAreaIds(condition.getmAreaIds());
        }

        if (!StringUtil.isEmpty(condition.getmLandmarkIds())) {
            setmLandmarkIds(condition.getmLandmarkIds());
        }

        if (!StringUtil.isEmpty(condition.getmCuisineIds())) {
            setmCuisineIds(condition.getmCuisineIds());
        }

        if (!StringUtil.isEmpty(condition.getmActivityIds())) {
            setmActivityIds(condition.getmActivityIds());
        }

        if (!StringUtil.isEmpty(condition.getmFoodIds())) {
            setmFoodIds(condition.getmFoodIds());
        }

        if (!StringUtil.isEmpty(condition.getmExtendTags())) {
            setmExtendTags(condition.getmExtendTags());
        }

        // 0 counts as no opening hour, the same marker the JSON constructor leaves when the key is
        // absent.
        if (condition.getmOpeningHour() != 0) {
            setmOpeningHour(condition.getmOpeningHour());
        }
        if(condition.getmUserTyping() != DEFAULT_INT_VALUE){
            setmUserTyping(condition.getmUserTyping());
        }
        if(!StringUtil.isEmpty(condition.getmAreaIds())){
            setmAreaIds(condition.getmAreaIds());
        }
        if(!StringUtil.isEmpty(condition.getmPriceId())){
            setmPriceId(condition.getmPriceId());
        }
        if(!StringUtil.isEmpty(condition.getmPriceName())){
            setmPriceName(condition.getmPriceName());
        }
        if(!StringUtil.isEmpty(condition.getmPriceRangeDesc())){
            setmPriceRangeDesc(condition.getmPriceRangeDesc());
        }
        if(!StringUtil.isEmpty(condition.getmRealTags())){
            setmRealTags(condition.getmRealTags());
        }
        // Copied unless -1. Only a condition built with the no-arg constructor, or set to -1,
        // leaves the target's origin alone.
        if(condition.getmFrom()!=DEFAULT_INT_VALUE){
            setmFrom(condition.getmFrom());
        }


        return this;
    }

    /**
     * Applies the selections of an advance-search condition over the current fields and returns
     * this. A null argument changes nothing.
     */
    public SearchCondition addAdvanceCondition(SearchAdvanceCondition advanceCondition) {
        if (advanceCondition != null) {
            // An empty or null selection list leaves the previous ids in place instead of clearing
            // them.
            if (advanceCondition.getmSelectAreaFilter() != null && !advanceCondition.getmSelectAreaFilter().isEmpty()) {
                setmAreaIds(makeStringIds(advanceCondition.getmSelectAreaFilter()));
            }

            if (advanceCondition.getmSelectLandMarkFilter() != null && !advanceCondition.getmSelectLandMarkFilter().isEmpty()) {
                setmLandmarkIds(makeStringIds(advanceCondition.getmSelectLandMarkFilter()));
                // Besides the id string, the landmark list itself is kept, as the same reference.
                setmLandmarkFilters(advanceCondition.getmSelectLandMarkFilter());
            }

            if (advanceCondition.getmSelectCuisineFilter() != null && !advanceCondition.getmSelectCuisineFilter().isEmpty()) {
                setmCuisineIds(makeStringIds(advanceCondition.getmSelectCuisineFilter()));
            }
            if (advanceCondition.getmSelectFoodFilter() != null && !advanceCondition.getmSelectFoodFilter().isEmpty()) {
                setmFoodIds(makeStringIds(advanceCondition.getmSelectFoodFilter()));
            }
            if (advanceCondition.getmSelectCouponFilter() != null && !advanceCondition.getmSelectCouponFilter().isEmpty()) {
                setmActivityIds(makeStringIds(advanceCondition.getmSelectCouponFilter()));
            }
            if (advanceCondition.getmSearchHighlightFilter() != null && !advanceCondition.getmSearchHighlightFilter().isEmpty()) {
                setmExtendTags(makeStringIds(advanceCondition.getmSearchHighlightFilter()));
            }
            if(advanceCondition.getmSearchRealTagFilter() != null && !advanceCondition.getmSearchRealTagFilter().isEmpty()){
                setmRealTags(makeStringIds(advanceCondition.getmSearchRealTagFilter()));
            }
            if (advanceCondition.getmSelectOpeningTime() != 0) {
                setmOpeningHour(advanceCondition.getmSelectOpeningTime());
            }

            // When a price filter is present, all five price fields are overwritten, even with -1
            // or null values. That can clear a price set by an earlier merge.
            if (advanceCondition.getmSelectPriceFilter() != null) {
                setmMinPrice(advanceCondition.getmSelectPriceFilter().getmMinPrice());
                setmMaxPrice(advanceCondition.getmSelectPriceFilter().getmMaxPrice());
                setmPriceId(advanceCondition.getmSelectPriceFilter().getmId());
                setmPriceName(advanceCondition.getmSelectPriceFilter().getmName());
                setmPriceRangeDesc(advanceCondition.getmSelectPriceFilter().getmRangeDesc());
            }

            // The range, its id and the nearby flag are taken together from the same filter, so
            // they stay consistent with one another.
            if (advanceCondition.getmSelectRangeFilter() != null) {
                setmRange(advanceCondition.getmSelectRangeFilter().getmRange());
                setmRangId(advanceCondition.getmSelectRangeFilter().getmId());
                setmIsSearchNearBy(advanceCondition.getmSelectRangeFilter().isSearchNearby());
            }

            // Ratings are copied only when they differ from -1, so an unselected bound keeps its
            // earlier value.
            if(advanceCondition.getmMaxRating() != DEFAULT_FLOAT_VALUE){
                setmMaxRate(advanceCondition.getmMaxRating());
            }
            if(advanceCondition.getmMinRating() != DEFAULT_FLOAT_VALUE){
                setmMinRate(advanceCondition.getmMinRating());
            }


        }
        return this;
    }

    /**
     * Joins the getmId values of the modules with commas. Example: ids 3 and 7 build ",3,7" in the
     * loop, then become "3,7". A null or empty list yields "".
     */
    public <T extends BaseTreeModule> String makeStringIds(ArrayList<T> modules) {
        String strIds = "";
        if (modules != null && !modules.isEmpty()) {
            for (T item : modules) {
                strIds += "," + item.getmId();
            }
            // Drops the leading comma. This runs only after at least one id was appended, so the
            // string is never empty here.
            strIds = strIds.substring(1);
        }
        return strIds;
    }


    // getter and setter
    public String getmKeyword() {
        return mKeyword;
    }

    public void setmKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    public int getmRange() {
        return mRange;
    }

    public void setmRange(int mRange) {
        this.mRange = mRange;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getmCuisineMain() {
        return mCuisineMain;
    }

    public void setmCuisineMain(String mCuisineMain) {
        this.mCuisineMain = mCuisineMain;
    }

    public String getmCuisineSub() {
        return mCuisineSub;
    }

    public void setmCuisineSub(String mCuisineSub) {
        this.mCuisineSub = mCuisineSub;
    }

    public String getmAreaMain() {
        return mAreaMain;
    }

    public void setmAreaMain(String mAreaMain) {
        this.mAreaMain = mAreaMain;
    }

    public String getmRangId() {
        return mRangId;
    }

    public void setmRangId(String mRangId) {
        this.mRangId = mRangId;
    }

    public String getmAreaSub() {
        return mAreaSub;
    }

    public void setmAreaSub(String mAreaSub) {
        this.mAreaSub = mAreaSub;
    }

    public int getmMinPrice() {
        return mMinPrice;
    }

    public void setmMinPrice(int mMinPrice) {
        this.mMinPrice = mMinPrice;
    }

    public int getmMaxPrice() {
        return mMaxPrice;
    }

    public void setmMaxPrice(int mMaxPrice) {
        this.mMaxPrice = mMaxPrice;
    }

    public float getmMinRate() {
        return mMinRate;
    }

    public void setmMinRate(float mMinRate) {
        this.mMinRate = mMinRate;
    }

    public float getmMaxRate() {
        return mMaxRate;
    }

    public void setmMaxRate(float mMaxRate) {
        this.mMaxRate = mMaxRate;
    }

    public String getmSort() {
        return mSort;
    }

    public void setmSort(String mSort) {
        this.mSort = mSort;
    }

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public int getmIsSearchNearBy() {
        return mIsSearchNearBy;
    }

    public void setmIsSearchNearBy(int mIsSearchNearBy) {
        this.mIsSearchNearBy = mIsSearchNearBy;
    }

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

    public void setmAreaIds(String mAreaIds) {
        this.mAreaIds = mAreaIds;
    }

    public void setmLandmarkIds(String mLandmarkIds) {
        this.mLandmarkIds = mLandmarkIds;
    }


    /**
     * Returns the stored list itself; changes to it are seen by this condition.
     */
    public ArrayList<SearchLandmarkFilter> getmLandmarkFilters() {
        return mLandmarkFilters;
    }

    public void setmLandmarkFilters(ArrayList<SearchLandmarkFilter> mLandmarkFilters) {
        this.mLandmarkFilters = mLandmarkFilters;
    }

    public void setmCuisineIds(String mCuisineIds) {
        this.mCuisineIds = mCuisineIds;
    }

    public void setmFoodIds(String mFoodIds) {
        this.mFoodIds = mFoodIds;
    }

    public void setmActivityIds(String mActivityIds) {
        this.mActivityIds = mActivityIds;
    }

    public void setmExtendTags(String mExtendTags) {
        this.mExtendTags = mExtendTags;
    }

    /**
     * 0 means unset for both merge methods.
     */
    public void setmOpeningHour(long mOpeningHour) {
        this.mOpeningHour = mOpeningHour;
    }

    public String getmAreaIds() {
        return mAreaIds;
    }

    public String getmLandmarkIds() {
        return mLandmarkIds;
    }

    public String getmCuisineIds() {
        return mCuisineIds;
    }

    public String getmFoodIds() {
        return mFoodIds;
    }

    public String getmActivityIds() {
        return mActivityIds;
    }

    public String getmExtendTags() {
        return mExtendTags;
    }

    public long getmOpeningHour() {
        return mOpeningHour;
    }

    public String getmPriceRangeDesc() {
        return mPriceRangeDesc;
    }

    public void setmPriceRangeDesc(String mPriceRangeDesc) {
        this.mPriceRangeDesc = mPriceRangeDesc;
    }

    public String getmPriceName() {
        return mPriceName;
    }

    public void setmPriceName(String mPriceName) {
        this.mPriceName = mPriceName;
    }

    public String getmPriceId() {
        return mPriceId;
    }

    public void setmPriceId(String mPriceId) {
        this.mPriceId = mPriceId;
    }

    /**
     * -1 means unset; addCondition copies only other values.
     */
    public int getmUserTyping() {
        return mUserTyping;
    }

    public void setmUserTyping(int mUserTyping) {
        this.mUserTyping = mUserTyping;
    }

    public int getmFrom() {
        return mFrom;
    }

    /**
     * Takes one of the FROM_ constants; -1 marks the origin as unset for addCondition.
     */
    public void setmFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    /**
     * Lists most fields but leaves out mRealTags, mRangId, mUserTyping, mFrom and
     * mLandmarkFilters.
     */
    @Override
    public String toString() {
        return "SearchCondition{" +
                "mKeyword='" + mKeyword + '\'' +
                ", mRange=" + mRange +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", mCuisineMain='" + mCuisineMain + '\'' +
                ", mCuisineSub='" + mCuisineSub + '\'' +
                ", mAreaMain='" + mAreaMain + '\'' +
                ", mAreaSub='" + mAreaSub + '\'' +
                ", mMinPrice=" + mMinPrice +
                ", mMaxPrice=" + mMaxPrice +
                ", mMinRate=" + mMinRate +
                ", mMaxRate=" + mMaxRate +
                ", mSort='" + mSort + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mChannelId='" + mChannelId + '\'' +
                ", mIsSearchNearBy=" + mIsSearchNearBy +
                ", mExtra='" + mExtra + '\'' +
                ", isEmpty=" + isEmpty +
                ", mAreaIds='" + mAreaIds + '\'' +
                ", mLandmarkIds='" + mLandmarkIds + '\'' +
                ", mCuisineIds='" + mCuisineIds + '\'' +
                ", mFoodIds='" + mFoodIds + '\'' +
                ", mActivityIds='" + mActivityIds + '\'' +
                ", mExtendTags='" + mExtendTags + '\'' +
                ", mOpeningHour=" + mOpeningHour +
                ", mPriceRangeDesc='" + mPriceRangeDesc + '\'' +
                ", mPriceId='" + mPriceId + '\'' +
                ", mPriceName='" + mPriceName + '\'' +
                '}';
    }

    /**
     * Filled from the "realtags" key, from the advance real-tag selection or through addCondition.
     */
    public String getmRealTags() {
        return mRealTags;
    }

    public void setmRealTags(String mRealTags) {
        this.mRealTags = mRealTags;
    }
}
