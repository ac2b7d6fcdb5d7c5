/*
 * Holds one restaurant's four integer scores: total, taste, environment and service. The
 * restaurant id is fixed at construction and has no setter, and each score stays 0 until its
 * setter is called.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

/**
 * restaurant rating info
 *
 */

public class RestaurantRating {

    protected String mRestaurantId;
    protected int mTotal;
    protected int mTaste;
    protected int mEnvironment;
    protected int mService;


    /**
     * This is the only constructor, so every rating carries the id it was built with.
     */
    public RestaurantRating(String restaurantId) {
        mRestaurantId = restaurantId;
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public int getmTotal() {
        return mTotal;
    }

    public void setmTotal(int aTotal) {
        this.mTotal = aTotal;
    }

    public int getmTaste() {
        return mTaste;
    }

    public void setmTaste(int aTaste) {
        this.mTaste = aTaste;
    }

    public int getmEnvironment() {
        return mEnvironment;
    }

    public void setmEnvironment(int aEnvironment) {
        this.mEnvironment = aEnvironment;
    }

    public int getmService() {
        return mService;
    }

    public void setmService(int aService) {
        this.mService = aService;
    }
}
