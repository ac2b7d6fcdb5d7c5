/*
 * Keeps an unsent restaurant review: text, a rating, image paths and a visibility flag. A draft
 * counts as empty only while all four hold their starting values, and clearDraft puts them back to
 * those values.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Restaurant review draft
 *
 */
public class RestaurantReviewDraft {
    //评论内容

    private String mReviewContent = "";

    //评论评分
    private float mReviewRating = -1;

    //评论配图
    private ArrayList<String> mPathList = new ArrayList<>();

    //是否所有人可以看
    private boolean isPublicToAll = true;

    public RestaurantReviewDraft() {
    }

    /**
     * Stores pathList by reference, so a later clearDraft() also empties the caller's list.
     */
    public RestaurantReviewDraft(String reviewContent, float reviewRating, ArrayList<String> pathList, boolean isPublicToAll) {
        mReviewContent = reviewContent;
        mReviewRating = reviewRating;
        mPathList = pathList;
        this.isPublicToAll = isPublicToAll;
    }

    public String getmReviewContent() {
        return mReviewContent;
    }

    public void setmReviewContent(String aReviewContent) {
        this.mReviewContent = aReviewContent;
    }

    public float getmReviewRating() {
        return mReviewRating;
    }

    public void setmReviewRating(float aReviewRating) {
        this.mReviewRating = aReviewRating;
    }


    public ArrayList<String> getmPathList() {
        return mPathList;
    }

    public void setmPathList(ArrayList<String> aPathList) {
        this.mPathList = aPathList;
    }

    public boolean isPublicToAll() {
        return isPublicToAll;
    }

    public void setIsPublicToAll(boolean aIsPublicToAll) {
        this.isPublicToAll = aIsPublicToAll;
    }

    public boolean isEmpty() {
        // A rating of -1 means no rating yet; all four values must be at their starting state, so
        // a draft whose only change is isPublicToAll set to false is not empty.
        if (mReviewRating == -1 && TextUtils.isEmpty(mReviewContent) && mPathList.isEmpty() && isPublicToAll) {
            return true;
        }
        return false;
    }

    public void clearDraft() {
        // Restores the same values the field initialisers give, so isEmpty() returns true right
        // after.
        mReviewRating = -1;
        mReviewContent = "";
        mPathList.clear();
        isPublicToAll = true;
    }


}
