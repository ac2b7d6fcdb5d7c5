/*
 * Models the common user feed entry, such as a rating, photo, comment, check-in or restaurant-like
 * post, on top of the shared base columns. The JSON constructor fills the persisted columns plus
 * the in-memory objects: author, restaurant summary, likers and comments. The two picture lists
 * are saved as JSON array strings and rebuilt lazily by their getters after an ORMLite load. The
 * type string drives both the is-predicates and getDataType, which the list UI uses to choose a
 * view. Scores are stored as strings and parsed each time they are read.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedsInfo extends BaseFeedsInfo implements IFeedsDataInterface, Serializable {
    private static final long serialVersionUID = -4754274084489310949L;

    /**
     * Copied from the user id of the nested userinfo object, so it stays null when that object is
     * absent.
     */
    @DatabaseField(columnName = "authorId")
    private String mAuthorId;

    @DatabaseField(columnName = "restaurant")
    private String mRestaurantId;

    @DatabaseField(columnName = "type")
    private String mType;

    @DatabaseField(columnName = "comment")
    private String mComment;

    @DatabaseField(columnName = "merchantcomment")
    private String mMerchantComment;

    /**
     * Holds the raw string from JSON; getmDoubleScore and getScoreText parse it on every call.
     */
    @DatabaseField(columnName = "score")
    private String mScore;

    @DatabaseField(columnName = "icon")
    private String mIcon;

    @DatabaseField(columnName = "islike")
    private boolean mIsLike;

    @DatabaseField(columnName = "likednum")
    private int mLikedNum;

    @DatabaseField(columnName = "commentnum")
    private int mCommentNum;

    /**
     * These objects and lists have no column. A FeedsInfo rebuilt from the database therefore has
     * a null author and restaurant summary and empty liker and comment lists until they are set
     * again; only the ids survive.
     */
    private UserInfo mAuthor;

    private RestaurantSummary mRestaurantSummary;

    private List<UserInfo> mLikeUserList = new ArrayList<UserInfo>();

    private List<FeedsComment> mFeedsCommentList = new ArrayList<FeedsComment>();

    // build with mPicListJsonArrayString
    private List<String> mPicList;

    // build with mRestaurantPicJsonArrayString
    private List<String> mRestaurantPicList;

    /**
     * Persisted form of mPicList; the JSON constructor stores the array's toString output here.
     */
    @DatabaseField(columnName = "pics")
    private String mPicListJsonArrayString;

    @DatabaseField(columnName = "restaurantpics")
    private String mRestaurantPicJsonArrayString;

    public FeedsInfo(){}

    public String getmPicListJsonArrayString() {
        return mPicListJsonArrayString;
    }

    public void setmPicListJsonArrayString(String mPicListJsonArrayString) {
        this.mPicListJsonArrayString = mPicListJsonArrayString;
    }

    /**
     * On the first call, builds the list from the stored JSON string and caches it; a null string
     * yields an empty list. Later changes to the string are not reflected unless the list is
     * cleared with setmPicList(null).
     */
    public List<String> getmPicList() {
        if(mPicList == null)
        {
            mPicList = new ArrayList<String>();
            if(mPicListJsonArrayString != null)
            {
                JSONArray jsonPicArray = JsonUtil.parseArray(mPicListJsonArrayString);
                for(int i = 0; i < jsonPicArray.length(); i++)
                {
                    mPicList.add(JsonUtil.getString(jsonPicArray, i));
                }
            }
        }
        return mPicList;
    }

    /**
     * Uses the same lazy, cached build as getmPicList, reading from the restaurant picture string.
     */
    public List<String> getmRestaurantPicList() {
        if(mRestaurantPicList == null)
        {
            mRestaurantPicList = new ArrayList<String>();
            if(mRestaurantPicJsonArrayString != null)
            {
                JSONArray jsonPicArray = JsonUtil.parseArray(mRestaurantPicJsonArrayString);
                for(int i = 0; i < jsonPicArray.length(); i++)
                {
                    mRestaurantPicList.add(JsonUtil.getString(jsonPicArray, i));
                }
            }
        }
        return mRestaurantPicList;
    }

    public void setmRestaurantPicList(List<String> mRestaurantPicList) {
        this.mRestaurantPicList = mRestaurantPicList;
    }

    public String getmRestaurantPicJsonArrayString() {
        return mRestaurantPicJsonArrayString;
    }

    public void setmRestaurantPicJsonArrayString(String mRestaurantPicJsonArrayString) {
        this.mRestaurantPicJsonArrayString = mRestaurantPicJsonArrayString;
    }

    /**
     * Replaces only the in-memory list; the pics string column is left unchanged, so a save still
     * writes the old pictures.
     */
    public void setmPicList(List<String> mPicList) {
        this.mPicList = mPicList;
    }

    public FeedsInfo(JSONObject jsonData){
        // The base columns are filled first; the keys below are specific to this feed kind.
        super(jsonData);

        JSONArray jsonPicArray = JsonUtil.getJSONArray(jsonData, "pics");
        // An absent or empty array leaves both the string and the list null, so getmPicList later
        // returns a fresh empty list.
        if(jsonPicArray != null && jsonPicArray.length() > 0)
        {
            mPicListJsonArrayString = jsonPicArray.toString();
            mPicList = new ArrayList<String>();
            for(int i = 0; i < jsonPicArray.length(); i++)
            {
                mPicList.add(JsonUtil.getString(jsonPicArray, i));
            }
        }

        JSONArray jsonRestaurantPicArray = JsonUtil.getJSONArray(jsonData, "restaurantpics");
        if(jsonRestaurantPicArray != null && jsonRestaurantPicArray.length() > 0)
        {
            mRestaurantPicJsonArrayString = jsonRestaurantPicArray.toString();
            mRestaurantPicList = new ArrayList<String>();
            for(int i = 0; i < jsonRestaurantPicArray.length(); i++)
            {
                mRestaurantPicList.add(JsonUtil.getString(jsonRestaurantPicArray, i));
            }
        }

        this.setmScore(JsonUtil.getString(jsonData, "score"));

        // Here the author sits under userinfo, whereas FeedsComment uses author; without it, both
        // the author and authorId stay null.
        JSONObject jsonUserData = JsonUtil.getJSONObject(jsonData, "userinfo");
        if(jsonUserData != null)
        {
            UserInfo userInfo = new UserInfo(jsonUserData);
            this.setmAuthor(userInfo);
            this.setmAuthorId(userInfo.getmUserId());
        }
        // The restaurant id is taken from the parsed summary, so it stays null when the restaurant
        // object is missing.
        JSONObject jsonRestData = JsonUtil.getJSONObject(jsonData, "restaurant");
        if(jsonRestData != null)
        {
            RestaurantSummary restSummary = new RestaurantSummary( jsonRestData );
            this.setmRestaurantSummary(restSummary);
            this.setmRestaurantId(restSummary.getmRestaurantId());
        }

        this.setmIcon(JsonUtil.getString(jsonData, "icon"));

        // The JSON key is merchant_comment, while the column is named merchantcomment.
        String tempMerchantComment = JsonUtil.getString(jsonData, "merchant_comment");
        try {
            // Uses the same escaping as the other text fields: stray percent signs and plus signs
            // are escaped before decoding. For example, 100%+ becomes 100%25%2B and decodes back
            // to 100%+.
            tempMerchantComment = URLDecoder.decode(tempMerchantComment.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
            this.setmMerchantComment(tempMerchantComment);
        } catch (UnsupportedEncodingException e) {
            this.setmMerchantComment("");
            e.printStackTrace();
        }
        this.setmIsLike(JsonUtil.getBoolean2(jsonData, "islike"));
        JSONArray jsonLikeUserArray = JsonUtil.getJSONArray(jsonData, "like_user_list");
        // The list is replaced even when the key is missing, so it is never null after JSON
        // construction; array entries that are not objects are skipped.
        mLikeUserList = new ArrayList<UserInfo>();
        if(jsonLikeUserArray != null && jsonLikeUserArray.length() > 0)
        {
            for(int i = 0; i < jsonLikeUserArray.length(); i++)
            {
                JSONObject jsonObj = JsonUtil.getJSONObject(jsonLikeUserArray, i);
                if(jsonObj != null)
                {
                    UserInfo user = new UserInfo(jsonObj);
                    mLikeUserList.add(user );
                }
            }
        }

        JSONArray jsonCommentArray = JsonUtil.getJSONArray(jsonData, "comment_list");
        // Each comment entry goes through the FeedsComment JSON constructor, which also decodes
        // that comment's text.
        mFeedsCommentList = new ArrayList<FeedsComment>();
        if(jsonCommentArray != null && jsonCommentArray.length() > 0)
        {
            for(int i = 0; i < jsonCommentArray.length(); i++)
            {
                JSONObject jsonObj = JsonUtil.getJSONObject(jsonCommentArray, i);
                if(jsonObj != null)
                {
                    FeedsComment comment = new FeedsComment(jsonObj);
                    mFeedsCommentList.add(comment);
                }
            }
        }
        this.setmType(JsonUtil.getString(jsonData, "type"));

        String tempComment = JsonUtil.getString(jsonData, "comment");
        try {
            tempComment = URLDecoder.decode(tempComment.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
            this.setmComment(tempComment);
        } catch (UnsupportedEncodingException e) {
            this.setmComment("");
            e.printStackTrace();
        }

        // Missing counts default to 0.
        this.setmLikedNum(JsonUtil.getInt(jsonData, "likednum", 0));
        this.setmCommentNum(JsonUtil.getInt(jsonData, "commentnum", 0));
    }

    @Override
    public int getDataType() {
        // Checks rest_like first, then score, and otherwise returns the common type. Because
        // toType falls back to score, a null or unknown type string also yields the rating type.
        // For example, type photo gives common, while type xyz gives rating.
        return isLikeFeeds() ? DataViewFactory$DataItemDataType.FEEDS_INFO_PRAISE.value():isRatingReview()? DataViewFactory$DataItemDataType.FEEDS_INFO_RATING.value():DataViewFactory$DataItemDataType.FEEDS_INFO_COMMON.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    @Override
    public Class<?> daoManagerClass() {
        return FeedsInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return getmId();
    }

    public boolean isCheckInFeeds()
    {
       return BaseFeedsInfo$InfoType.checkin.equals(BaseFeedsInfo$InfoType.toType(getmType())) ;
    }

    public boolean isLikeFeeds()
    {
        return BaseFeedsInfo$InfoType.rest_like.equals(BaseFeedsInfo$InfoType.toType(getmType())) ;
    }
    /**
     * Also true for a null or unrecognised type string, through the toType fallback.
     */
    public boolean isRatingReview() {
        return BaseFeedsInfo$InfoType.score.equals(BaseFeedsInfo$InfoType.toType(getmType()));
    }

    public boolean isPictureReview()
    {
        // photo_comment and photo_comment_score also satisfy isCommentReview, so one post can
        // count as both a picture and a comment review.
        return BaseFeedsInfo$InfoType.photo.equals(BaseFeedsInfo$InfoType.toType(getmType()))
                || BaseFeedsInfo$InfoType.photo_comment.equals(BaseFeedsInfo$InfoType.toType(getmType()))
                || BaseFeedsInfo$InfoType.photo_comment_score.equals(BaseFeedsInfo$InfoType.toType(getmType()));
    }

    public boolean isCommentReview()
    {
        return BaseFeedsInfo$InfoType.comment.equals(BaseFeedsInfo$InfoType.toType(getmType()))
                || BaseFeedsInfo$InfoType.photo_comment.equals(BaseFeedsInfo$InfoType.toType(getmType()))
                || BaseFeedsInfo$InfoType.photo_comment_score.equals(BaseFeedsInfo$InfoType.toType(getmType()));
    }

    /**
     * Returns 0 for a null or empty score, and also for text that is not a number, after printing
     * the stack trace. For example, 4.5 gives 4.5 and abc gives 0.
     */
    public double getmDoubleScore() {
        double doubleScore = 0f;
        if (!TextUtils.isEmpty(getmScore())) {
            try {
                doubleScore = Double.parseDouble(getmScore());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return doubleScore;
    }

    /**
     * Only a positive score produces text, in Double's string form: 4 becomes 4.0 and 4.5 stays
     * 4.5. Zero, negative, empty and unparseable scores all give an empty string.
     */
    public String getScoreText() {
        String score = "";
        if (TextUtils.isEmpty(getmScore())) {
            return score;
        } else {
            try {
                if (Double.parseDouble(getmScore()) > 0) {
                    score = String.valueOf(Double.parseDouble(getmScore()));
                } else {
                    return "";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        return score;
    }

    public void setmAuthor(UserInfo mAuthor) {
        this.mAuthor = mAuthor;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public String getmComment() {
        return mComment;
    }

    public void setmComment(String mComment) {
        this.mComment = mComment;
    }

    public void setmIsLike(boolean mIsLike) {
        this.mIsLike = mIsLike;
    }

    public void setmLikeUserList(List<UserInfo> mLikeUserList) {
        this.mLikeUserList = mLikeUserList;
    }

    public void setmFeedsCommentList(List<FeedsComment> mFeedsCommentList) {
        this.mFeedsCommentList = mFeedsCommentList;
    }

    public UserInfo getmAuthor() {
        return mAuthor;
    }

    public String getmIcon() {
        return mIcon;
    }

    public boolean ismIsLike() {
        return mIsLike;
    }

    public List<UserInfo> getmLikeUserList() {
        return mLikeUserList;
    }

    public List<FeedsComment> getmFeedsCommentList() {
        return mFeedsCommentList;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    @Override
    public String getmAuthorId() {
        return mAuthorId;
    }

    public void setmAuthorId(String mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public int getmLikedNum() {
        return mLikedNum;
    }

    public void setmLikedNum(int mLikedNum) {
        this.mLikedNum = mLikedNum;
    }

    public String getmMerchantComment() {
        return mMerchantComment;
    }

    public void setmMerchantComment(String mMerchantComment) {
        this.mMerchantComment = mMerchantComment;
    }

    public RestaurantSummary getmRestaurantSummary() {
        return mRestaurantSummary;
    }

    public void setmRestaurantSummary(RestaurantSummary mRestaurantSummary) {
        this.mRestaurantSummary = mRestaurantSummary;
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    public void setmScore(String mScore) {
        this.mScore = mScore;
    }

    public String getmScore() {
        return mScore;
    }

    /**
     * Returns an empty string when no restaurant summary was parsed.
     */
    public String getmRestaurantName() {
        if (mRestaurantSummary != null)
            return mRestaurantSummary.getmName();

        return "";
    }

    public int getmCommentNum() {
        return mCommentNum;
    }

    public void setmCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }
}
