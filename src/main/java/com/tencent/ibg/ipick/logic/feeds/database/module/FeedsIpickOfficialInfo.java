/*
 * Holds one official feed item, built either from a server JSON object or from the database
 * through its ORMLite-annotated columns, and exposes it through IFeedsDataInterface for list
 * display. The JSON constructor decodes URL-encoded comment text and copies the author and
 * restaurant ids out of their nested objects. It keeps each picture list twice: as JSON text for
 * storage and as a parsed list. Nested objects and lists that have no column are not stored, so an
 * item read back from the database keeps only ids and JSON strings, and getmPicList and
 * getmRestaurantPicList rebuild their lists from that text on first access. The type string,
 * resolved through FeedsIpickOfficialInfo$InfoType.toType, drives the is*Feeds and is*Review
 * checks and the view data type.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsIpickOfficialInfoDaoManagerImpl;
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

public class FeedsIpickOfficialInfo extends BaseFeedsInfo implements IFeedsDataInterface, Serializable {
    public static final String STR_STATE_DELETED = "deleted";
    private static final long serialVersionUID = 6978059025540850445L;

    @DatabaseField(columnName = "author")
    private String mAuthorId;

    @DatabaseField(columnName = "islike")
    private boolean mIsLike;

    @DatabaseField(columnName = "likednum")
    private int mLikedNum;

    /**
     * Not a column: it is filled only from like_user_list in the JSON constructor or through the
     * setter, so an item loaded from the database keeps this empty list.
     */
    private List<UserInfo> mLikeUserList = new ArrayList<>();

    private List<FeedsComment> mFeedsCommentList = new ArrayList<>();

    @DatabaseField(columnName = "merchantcomment")
    private String mMerchantComment;

    /**
     * Not a column; only mRestaurantId is stored, so after a database load this is null and
     * getmRestaurantName falls back to an empty string.
     */
    private RestaurantSummary mRestaurantSummary;

    @DatabaseField(columnName = "restaurant")
    private String mRestaurantId;

    @DatabaseField(columnName = "score")
    private String mScore;

    @DatabaseField(columnName = "commentnum")
    private int mCommentNum;

    // ---- for ui use
    private UserInfo mAuthor;

    /**
     * Parsed cache of mPicListJsonArrayString; null means it has not been built yet, and
     * getmPicList then parses the text.
     */
    private List<String> mPicList;

    /**
     * Picture URLs as JSON array text, the only stored form of the picture list.
     */
    @DatabaseField(columnName = "pics")
    private String mPicListJsonArrayString;

    @DatabaseField(columnName = "icon")
    private String mIcon;

    @DatabaseField(columnName = "type")
    private String mType;

    @DatabaseField(columnName = "comment")
    private String mComment;


    @DatabaseField(columnName = "restaurantpics")
    private String mRestaurantPicJsonArrayString;

    private List<String> mRestaurantPicList;


    public String getmPicListJsonArrayString() {
        return mPicListJsonArrayString;
    }

    public void setmPicListJsonArrayString(String mPicListJsonArrayString) {
        this.mPicListJsonArrayString = mPicListJsonArrayString;
    }

    /**
     * Builds the list once from the stored JSON text and caches it; with no text it caches an
     * empty list. For example ["a.jpg","b.jpg"] yields a.jpg and b.jpg. A later
     * setmPicListJsonArrayString does not refresh the cache unless setmPicList(null) clears it
     * first.
     */
    @Override
    public List<String> getmPicList() {
        if (mPicList == null) {
            mPicList = new ArrayList<String>();
            if (mPicListJsonArrayString != null) {
                JSONArray ja = JsonUtil.parseArray(mPicListJsonArrayString);
                for (int i = 0; i < ja.length(); i++) {
                    mPicList.add(JsonUtil.getString(ja, i));
                }
            }

        }
        return mPicList;
    }

    @Override
    public List<String> getmRestaurantPicList() {
        // Uses the same parse-once-and-cache steps as getmPicList, applied to the restaurant
        // picture JSON text.
        if (mRestaurantPicList == null) {
            mRestaurantPicList = new ArrayList<String>();
            if (mRestaurantPicJsonArrayString != null) {
                JSONArray ja = JsonUtil.parseArray(mRestaurantPicJsonArrayString);
                for (int i = 0; i < ja.length(); i++) {
                    mRestaurantPicList.add(JsonUtil.getString(ja, i));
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
     * Replaces the cache without touching the JSON text, so a list set here is not the form that
     * gets stored.
     */
    public void setmPicList(List<String> mPicList) {
        this.mPicList = mPicList;
    }

    /**
     * No-argument constructor that ORMLite uses to build rows from the database; only the column
     * fields are filled in that case.
     */
    public FeedsIpickOfficialInfo() {
    }

    /**
     * Fills every field from a server feed object after the base constructor has read the shared
     * fields.
     */
    public FeedsIpickOfficialInfo(JSONObject jo) {
        super(jo);

        setmScore(JsonUtil.getString(jo, "score"));
        JSONObject jo_author = JsonUtil.getJSONObject(jo, "userinfo");
        if (jo_author != null) {
            UserInfo ui = new UserInfo(jo_author);
            setmAuthor(ui);
            // The id is copied out so the author link survives storage, where mAuthor itself is
            // not kept.
            this.mAuthorId = ui.getmUserId();
        }

        JSONObject jo_restaurant = JsonUtil.getJSONObject(jo, "restaurant");
        if (jo_restaurant != null) {
            RestaurantSummary ui = new RestaurantSummary(jo_restaurant);
            setmRestaurantSummary(ui);
            this.mRestaurantId = ui.getmRestaurantId();
        }

        String icon = JsonUtil.getString(jo, "icon");

        setmIcon(icon);

        String mc = JsonUtil.getString(jo, "merchant_comment");

        try {
            // Before decoding, a % not followed by two hex digits becomes %25 so URLDecoder does
            // not reject it, and + becomes %2B so it stays a plus instead of turning into a space.
            // For example 50%+off becomes 50%25%2Boff, which decodes back to 50%+off.
            setmMerchantComment(URLDecoder.decode(mc.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")
                    , "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            setmMerchantComment("");
            e.printStackTrace();
        }

        setmIsLike(JsonUtil.getBoolean2(jo, "islike"));
        // like userinfo list
        JSONArray like_userlist_ja = JsonUtil.getJSONArray(jo, "like_user_list");
        // Rebuilt so each constructed item gets its own list; array entries for which
        // getJSONObject returns null are skipped.
        mLikeUserList = new ArrayList<>();
        if (like_userlist_ja != null && like_userlist_ja.length() > 0) {

            for (int i = 0; i < like_userlist_ja.length(); i++) {
                JSONObject jo_user_info = JsonUtil.getJSONObject(like_userlist_ja, i);
                if (jo_user_info != null) {
                    UserInfo ui = new UserInfo(jo_user_info);
                    mLikeUserList.add(ui);
                }
            }
        }

        // comment list
        JSONArray userlist_ja = JsonUtil.getJSONArray(jo, "comment_list");
        mFeedsCommentList = new ArrayList<>();
        if (userlist_ja != null && userlist_ja.length() > 0) {

            for (int i = 0; i < userlist_ja.length(); i++) {
                JSONObject jo_user_info = JsonUtil.getJSONObject(userlist_ja, i);
                if (jo_user_info != null) {
                    FeedsComment ui = new FeedsComment(jo_user_info);
                    mFeedsCommentList.add(ui);
                }
            }
        }

        setmType(JsonUtil.getString(jo, "type"));
        String tempComment = JsonUtil.getString(jo, "comment");

        try {
            // Uses the same escaping and decoding as the merchant comment above.
            setmComment(URLDecoder.decode(tempComment.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")
                    , "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            setmComment("");
            e.printStackTrace();
        }

        JSONArray ja = JsonUtil.getJSONArray(jo, "pics");
        // Only a non-empty array sets the text and the parsed list together, so getmPicList will
        // not parse again. With no pics both stay null, and getmPicList later returns an empty
        // list.
        if (ja != null && ja.length() > 0) {
            String picListJsonArrayString = ja.toString();
            mPicListJsonArrayString = picListJsonArrayString;
            mPicList = new ArrayList<String>();
            for (int i = 0; i < ja.length(); i++) {
                String picUrl = JsonUtil.getString(ja, i);
                mPicList.add(picUrl);
            }
        }

        JSONArray restaurantPicJAarray = JsonUtil.getJSONArray(jo, "restaurantpics");
        // Handled like pics: stored as JSON text and parsed up front, left null when the array is
        // absent or empty.
        if (restaurantPicJAarray != null && restaurantPicJAarray.length() > 0) {
            String str = restaurantPicJAarray.toString();
            mRestaurantPicJsonArrayString = str;
            mRestaurantPicList = new ArrayList<String>();
            for (int i = 0; i < restaurantPicJAarray.length(); i++) {
                String picUrl = JsonUtil.getString(restaurantPicJAarray, i);
                mRestaurantPicList.add(picUrl);
            }
        }

        // Both counts default to 0 when the key is absent.
        setmLikedNum(JsonUtil.getInt(jo, "likednum", 0));

        setmCommentNum(JsonUtil.getInt(jo, "commentnum", 0));
    }

    @Override
    public Class<?> daoManagerClass() {
        // Names the DAO manager class that persists this entity type.
        return FeedsIpickOfficialInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        // The feed id from the base class serves as the primary key.
        return getmId();
    }

    @Override
    public int getDataType() {
        // The checks run in order, rest_like first and then score. Because toType maps a null or
        // unknown type to score, such items get the rating view; for example type "video" gives
        // FEEDS_OFFICIAL_RATING.
        if (isLikeFeeds()) {
            return DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_PRAISE.value();
        } else if (isRatingReview()) {
            return DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_RATING.value();
        } else {
            return DataViewFactory$DataItemDataType.FEEDS_OFFICIAL_COMMON.value();
        }

    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    @Override
    public double getmDoubleScore() {
        // An empty or unparsable score yields 0 and only prints the stack trace; "4.5" gives 4.5
        // and "abc" gives 0.
        double ret = 0;
        if (!TextUtils.isEmpty(getmScore())) {
            try {
                ret = Double.parseDouble(getmScore());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public String getScoreText() {
        String score = "";
        if (TextUtils.isEmpty(getmScore())) {
            return score;
        } else {
            try {
                double value = Double.parseDouble(getmScore());
                if (value <= 0) {
                    return score;
                } else {
                    return String.valueOf(Double.parseDouble(getmScore()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return score;
            }
        }

    }

    public boolean isCheckInFeeds() {
        // Compares resolved constants, so a null or unknown type counts as score and makes this
        // false.
        return FeedsIpickOfficialInfo$InfoType.checkin.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()));
    }

    public boolean isLikeFeeds() {
        return FeedsIpickOfficialInfo$InfoType.rest_like.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()));
    }

    @Override
    public boolean isRatingReview() {
        // True for missing or unrecognized type strings as well as for score, since toType falls
        // back to score.
        return FeedsIpickOfficialInfo$InfoType.score.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()));
    }

    @Override
    public boolean isPictureReview() {
        // photo_comment and photo_comment_score also satisfy isCommentReview, so one item can be
        // both a picture review and a comment review.
        return FeedsIpickOfficialInfo$InfoType.photo.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()))
                || FeedsIpickOfficialInfo$InfoType.photo_comment.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()))
                || FeedsIpickOfficialInfo$InfoType.photo_comment_score.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()));
    }

    @Override
    public boolean isCommentReview() {
        return FeedsIpickOfficialInfo$InfoType.comment.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()))
                || FeedsIpickOfficialInfo$InfoType.photo_comment.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()))
                || FeedsIpickOfficialInfo$InfoType.photo_comment_score.equals(FeedsIpickOfficialInfo$InfoType.toType(getmType()));
    }

    public void setmAuthor(UserInfo mAuthor) {
        this.mAuthor = mAuthor;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    @Override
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

    @Override
    public UserInfo getmAuthor() {
        return mAuthor;
    }

    public String getmIcon() {
        return mIcon;
    }

    @Override
    public boolean ismIsLike() {
        return mIsLike;
    }

    @Override
    public List<UserInfo> getmLikeUserList() {
        return mLikeUserList;
    }

    @Override
    public List<FeedsComment> getmFeedsCommentList() {
        return mFeedsCommentList;
    }

    @Override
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

    @Override
    public int getmLikedNum() {
        return mLikedNum;
    }

    public void setmLikedNum(int mLikedNum) {
        this.mLikedNum = mLikedNum;
    }

    @Override
    public String getmMerchantComment() {
        return mMerchantComment;
    }

    public void setmMerchantComment(String mMerchantComment) {
        this.mMerchantComment = mMerchantComment;
    }

    @Override
    public RestaurantSummary getmRestaurantSummary() {
        return mRestaurantSummary;
    }

    public void setmRestaurantSummary(RestaurantSummary mRestaurantSummary) {
        this.mRestaurantSummary = mRestaurantSummary;
    }

    @Override
    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    public void setmScore(String mScore) {
        this.mScore = mScore;
    }


    @Override
    public String getmScore() {
        return mScore;
    }

    @Override
    public String getmRestaurantName() {
        // Returns an empty string rather than null when the summary is absent, as it is after a
        // database load.
        return mRestaurantSummary != null ? mRestaurantSummary.getmName() : "";
    }

    @Override
    public int getmCommentNum() {
        return mCommentNum;
    }

    @Override
    public void setmCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }
}
