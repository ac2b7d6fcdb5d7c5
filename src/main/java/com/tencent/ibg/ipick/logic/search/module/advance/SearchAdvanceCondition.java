/*
 * Holds a user's advanced search selections. These are lists of area, landmark, cuisine, food,
 * coupon, highlight and real-tag filters, plus one price filter, one range filter, an opening time
 * and a rating range. The object is built empty or seeded from an older SearchCondition, whose
 * comma-separated id strings become one filter per id. Callers then read and replace selections
 * through getters and setters that pass the live list references. Highlight and real-tag entries
 * are toggled with the addOrRemove methods.
 */
package com.tencent.ibg.ipick.logic.search.module.advance;

import android.text.TextUtils;

import com.tencent.ibg.ipick.logic.search.module.SearchCondition;
import com.tencent.ibg.ipick.util.ModuleUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchAdvanceCondition implements Serializable {


    private static final long serialVersionUID = -1925608365058646714L;

    /**
     * Marks an unset rating bound; mMinRating starts at this value while mMaxRating starts at 5.
     */
    public static final float DEFAULT_FLOAT_VALUE = -1.0F;

    /**
     * Each list starts empty rather than null, so the constructor and callers can add without a
     * null check.
     */
    ArrayList<SearchAreaFilter> mSelectAreaFilter = new ArrayList<SearchAreaFilter>();
    ArrayList<SearchLandmarkFilter> mSelectLandMarkFilter = new ArrayList<SearchLandmarkFilter>();
    ArrayList<SearchCuisineFilter> mSelectCuisineFilter = new ArrayList<SearchCuisineFilter>();
    ArrayList<SearchFoodFilter> mSelectFoodFilter = new ArrayList<SearchFoodFilter>();
    ArrayList<SearchCouponFilter> mSelectCouponFilter = new ArrayList<SearchCouponFilter>();
    ArrayList<SearchHighlightFilter> mSearchHighlightFilter = new ArrayList<SearchHighlightFilter>();
    ArrayList<SearchRealTagFilter> mSearchRealTagFilter = new ArrayList<SearchRealTagFilter>();

    /**
     * Null until a price is chosen; the SearchCondition constructor creates it only when a price
     * id is present.
     */
    SearchPriceFilter mSelectPriceFilter;

    /**
     * Zero means no opening time: the SearchCondition constructor copies only non-zero hours and
     * otherwise leaves this default.
     */
    long mSelectOpeningTime;

    // range filter
    SearchRangeFilter mSelectRangeFilter;

    // rating filter
    float mMinRating = DEFAULT_FLOAT_VALUE;
    float mMaxRating = 5f;

    public SearchAdvanceCondition(){
    }

    // use the old search condition to initialize the values
    public SearchAdvanceCondition(SearchCondition searchCondition){
        if (searchCondition!=null){
            // Rating bounds are copied unconditionally, so the old condition's values overwrite
            // the -1 and 5 defaults.
            mMinRating = searchCondition.getmMinRate();
            mMaxRating = searchCondition.getmMaxRate();
            // A range filter exists only when the old condition has a range id; the nearby flag
            // and range travel with it, so a range without an id is dropped.
            if (!TextUtils.isEmpty(searchCondition.getmRangId())){
                mSelectRangeFilter = new SearchRangeFilter();
                mSelectRangeFilter.setIsSearchNearby(searchCondition.getmIsSearchNearBy());
                mSelectRangeFilter.setmRange(searchCondition.getmRange());
                mSelectRangeFilter.setmId(searchCondition.getmRangId());
            }
            if (searchCondition.getmOpeningHour() != 0){
                mSelectOpeningTime = searchCondition.getmOpeningHour();
            }

            if (!TextUtils.isEmpty(searchCondition.getmActivityIds())){
                // Each comma-separated id becomes its own filter holding only that id, with no
                // name or icon. For example, "12,40" yields two coupon filters with ids "12" and
                // "40". String.split drops trailing empty pieces, so "12,40," also yields two.
                String[] activities = searchCondition.getmActivityIds().split(",");
                for (int i=0;i<activities.length;i++){
                    SearchCouponFilter filter = new SearchCouponFilter();
                    filter.setmId(activities[i]);
                    mSelectCouponFilter.add(filter);
                }
            }
            if (!TextUtils.isEmpty(searchCondition.getmAreaIds())){
                String[] areas = searchCondition.getmAreaIds().split(",");
                for (int i=0;i<areas.length;i++){
                    SearchAreaFilter filter = new SearchAreaFilter();
                    filter.setmId(areas[i]);
                    mSelectAreaFilter.add(filter);
                }
            }

            // Used only when non-empty, the returned landmark list replaces the default empty list
            // as a reference, without a copy made here.
            if (!ModuleUtils.isListEmpty(searchCondition.getmLandmarkFilters())){
                mSelectLandMarkFilter = searchCondition.getmLandmarkFilters();
            }
            // Price data are taken only when a price id exists; bounds and description without an
            // id are ignored.
            if (!TextUtils.isEmpty(searchCondition.getmPriceId())){
                mSelectPriceFilter = new SearchPriceFilter();
                mSelectPriceFilter.setmId(searchCondition.getmPriceId());
                mSelectPriceFilter.setmMinPrice(searchCondition.getmMinPrice());
                mSelectPriceFilter.setmMaxPrice(searchCondition.getmMaxPrice());
                mSelectPriceFilter.setmRangeDesc(searchCondition.getmPriceRangeDesc());
            }
            if (!TextUtils.isEmpty(searchCondition.getmCuisineIds())){
                String[] cuisines = searchCondition.getmCuisineIds().split(",");
                for (int i=0;i<cuisines.length;i++){
                    SearchCuisineFilter filter = new SearchCuisineFilter();
                    filter.setmId(cuisines[i]);
                    mSelectCuisineFilter.add(filter);
                }
            }
            if (!TextUtils.isEmpty(searchCondition.getmFoodIds())){
                String[] foods = searchCondition.getmFoodIds().split(",");
                for (int i=0;i<foods.length;i++){
                    SearchFoodFilter filter = new SearchFoodFilter();
                    filter.setmId(foods[i]);
                    mSelectFoodFilter.add(filter);
                }
            }
            // Extend tags seed the highlight list; nothing here fills mSearchRealTagFilter, which
            // stays empty.
            if (!TextUtils.isEmpty(searchCondition.getmExtendTags())){
                String[] tags = searchCondition.getmExtendTags().split(",");
                for (int i=0;i<tags.length;i++){
                    SearchHighlightFilter filter = new SearchHighlightFilter();
                    filter.setmId(tags[i]);
                    mSearchHighlightFilter.add(filter);
                }
            }
        }
    }

    /**
     * Returns the live list, so a caller's additions or removals change this condition directly.
     */
    public ArrayList<SearchAreaFilter> getmSelectAreaFilter() {
        return mSelectAreaFilter;
    }

    /**
     * Stores the given reference without copying; later edits to that list by the caller also
     * change this condition.
     */
    public void setmSelectAreaFilter(
            ArrayList<SearchAreaFilter> mSelectAreaFilter) {
        this.mSelectAreaFilter = mSelectAreaFilter;
    }

    public ArrayList<SearchLandmarkFilter> getmSelectLandMarkFilter() {
        return mSelectLandMarkFilter;
    }

    public void setmSelectLandMarkFilter(
            ArrayList<SearchLandmarkFilter> mSelectLandMarkFilter) {
        this.mSelectLandMarkFilter = mSelectLandMarkFilter;
    }

    public ArrayList<SearchCuisineFilter> getmSelectCuisineFilter() {
        return mSelectCuisineFilter;
    }

    public void setmSelectCuisineFilter(
            ArrayList<SearchCuisineFilter> mSelectCuisineFilter) {
        this.mSelectCuisineFilter = mSelectCuisineFilter;
    }

    public ArrayList<SearchFoodFilter> getmSelectFoodFilter() {
        return mSelectFoodFilter;
    }

    public void setmSelectFoodFilter(ArrayList<SearchFoodFilter> mSelectFoodFilter) {
        this.mSelectFoodFilter = mSelectFoodFilter;
    }

    public ArrayList<SearchCouponFilter> getmSelectCouponFilter() {
        return mSelectCouponFilter;
    }

    public void setmSelectCouponFilter(
            ArrayList<SearchCouponFilter> mSelectCouponFilter) {
        this.mSelectCouponFilter = mSelectCouponFilter;
    }

    public ArrayList<SearchHighlightFilter> getmSearchHighlightFilter() {
        return mSearchHighlightFilter;
    }

    public void setmSearchHighlightFilter(
            ArrayList<SearchHighlightFilter> mSearchHighlightFilter) {
        this.mSearchHighlightFilter = mSearchHighlightFilter;
    }

    public SearchPriceFilter getmSelectPriceFilter() {
        return mSelectPriceFilter;
    }

    public void setmSelectPriceFilter(SearchPriceFilter mSelectPriceFilter) {
        this.mSelectPriceFilter = mSelectPriceFilter;
    }

    public long getmSelectOpeningTime() {
        return mSelectOpeningTime;
    }

    public void setmSelectOpeningTime(long mSelectOpeningTime) {
        this.mSelectOpeningTime = mSelectOpeningTime;
    }

    /**
     * Toggles a highlight: the first entry that isEquals the argument is removed, otherwise the
     * argument is appended. Returning right after remove matters, because continuing the for-each
     * over the modified ArrayList would throw ConcurrentModificationException. A null argument
     * throws NullPointerException when the list is non-empty, since isEquals is called on it.
     */
    public void addOrRemoveHighlightFilter(SearchHighlightFilter highlightFilter){
        for (SearchHighlightFilter filter : mSearchHighlightFilter){
            if (highlightFilter.isEquals(filter)){
                mSearchHighlightFilter.remove(filter);
                return;
            }
        }
        mSearchHighlightFilter.add(highlightFilter);
    }

    /**
     * Same toggle as addOrRemoveHighlightFilter, on the real-tag list, with the same early return
     * after removal.
     */
    public void addOrRemoveTagFilter(SearchRealTagFilter tagFilter){
        for (SearchRealTagFilter filter : mSearchRealTagFilter){
            if (tagFilter.isEquals(filter)){
                mSearchRealTagFilter.remove(filter);
                return;
            }
        }
        mSearchRealTagFilter.add(tagFilter);
    }

    public SearchRangeFilter getmSelectRangeFilter() {
        return mSelectRangeFilter;
    }

    public void setmSelectRangeFilter(SearchRangeFilter mSelectRangeFilter) {
        this.mSelectRangeFilter = mSelectRangeFilter;
    }

    public float getmMinRating() {
        return mMinRating;
    }

    public void setmMinRating(float mMinRating) {
        this.mMinRating = mMinRating;
    }

    public float getmMaxRating() {
        return mMaxRating;
    }

    public void setmMaxRating(float mMaxRating) {
        this.mMaxRating = mMaxRating;
    }

    public ArrayList<SearchRealTagFilter> getmSearchRealTagFilter() {
        return mSearchRealTagFilter;
    }

    public void setmSearchRealTagFilter(
            ArrayList<SearchRealTagFilter> mSearchRealTagFilter) {
        this.mSearchRealTagFilter = mSearchRealTagFilter;
    }
}
