/*
 * Groups three review-input configurations, for rating, photo and text comment, each parsed from
 * its own child object. Each UIReviewInputConfig parses its own sub-object, so this class only
 * routes keys.
 */
package com.tencent.ibg.ipick.logic.uiconfig.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class UIReviewConfig {
    public UIReviewInputConfig mRatingConfig;
    public UIReviewInputConfig mPhotoConfig;
    public UIReviewInputConfig mCommentConfig;
    
    /**
     * Leaves all three configs null; callers must assign them through the setters or the public
     * fields before use.
     */
    public UIReviewConfig() {}

	public UIReviewConfig(JSONObject jobj){
	    mRatingConfig = new UIReviewInputConfig(JsonUtil.getJSONObject(jobj, "rating"));
	    mPhotoConfig = new UIReviewInputConfig(JsonUtil.getJSONObject(jobj, "photo"));
	    // The comment config is read from the "text" key, not from a key named after the field.
	    mCommentConfig = new UIReviewInputConfig(JsonUtil.getJSONObject(jobj, "text"));
	}

    public UIReviewInputConfig getmRatingConfig() {
        return mRatingConfig;
    }

    public void setmRatingConfig(UIReviewInputConfig mRatingConfig) {
        this.mRatingConfig = mRatingConfig;
    }

    public UIReviewInputConfig getmPhotoConfig() {
        return mPhotoConfig;
    }

    public void setmPhotoConfig(UIReviewInputConfig mPhotoConfig) {
        this.mPhotoConfig = mPhotoConfig;
    }

    public UIReviewInputConfig getmCommentConfig() {
        return mCommentConfig;
    }

    public void setmCommentConfig(UIReviewInputConfig mCommentConfig) {
        this.mCommentConfig = mCommentConfig;
    }

	
}
