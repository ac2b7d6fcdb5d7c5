/*
 * Builds a request that posts a review with a score, a comment, picture URLs, a share flag and a
 * visibility type, and can tie it to a restaurant. Every value becomes a parameter in the
 * constructor. Only the restaurant id and the score are also kept in fields.
 */
package com.tencent.ibg.ipick.logic.restaurant.protocol;

import android.text.TextUtils;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class PostFeedsRequest extends AppRequest {

    protected static final String PARAM_RESTAURANT_ID = "restaurantid";
    protected static final String PARAM_PIC_URLS = "picurls";
    protected static final String PARAM_SCORE = "score";
    protected static final String PARAM_COMMENT = "comment";
    protected static final String PARAM_FACEBOOK_PUBLISH = "fbpublish";
    protected static final String PARAM_VISIBLE_TYPE = "visibletype";

    private String mRestaurantId;
    private float mScore;



    public PostFeedsRequest(String restaurantId, float score ,  String picUrls, String comment, boolean shareToFacebook, String visibleType) {
        setmScore(score);
        addStringValue(PARAM_PIC_URLS, picUrls);
        // A null or empty id skips both the field and the parameter. The post then goes without
        // restaurantid, and getmRestaurantId returns null.
        if (!TextUtils.isEmpty(restaurantId)) {
            setmRestaurantId(restaurantId);
            addStringValue(PARAM_RESTAURANT_ID, restaurantId);
        }
        addStringValue(PARAM_COMMENT, comment);
        // The float is widened to double: 4.5f stays 4.5, but 4.3f becomes 4.300000190734863.
        addDoubleValue(PARAM_SCORE, score);
        // The boolean is sent as 1 or 0, not as true or false.
        addIntValue(PARAM_FACEBOOK_PUBLISH, shareToFacebook?1:0);
        addStringValue(PARAM_VISIBLE_TYPE,visibleType);
    }


    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }
    
    public float getmScore() {
        return mScore;
    }

    public void setmScore(float mScore) {
        this.mScore = mScore;
    }
}
