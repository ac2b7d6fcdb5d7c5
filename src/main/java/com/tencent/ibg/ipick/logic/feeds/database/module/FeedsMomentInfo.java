/*
 * Holds one moment feed item, built either from a server JSON object or from its ORMLite columns,
 * and serves it through IFeedsDataInterface as a FEEDS_MOMENT_INFO view. The JSON constructor
 * reads the type, pictures, author, like users, comments and counts, and decodes the comment text
 * the same way the official feed item does. The restaurant, score and merchant-comment accessors
 * return fixed empty values, so the score value is always 0 and the score text is always empty.
 * Type checks resolve the stored type string through BaseFeedsInfo$InfoType.toType.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsMomentInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedsMomentInfo extends BaseFeedsInfo implements IFeedsDataInterface{
    @DatabaseField(columnName = "authorId")
    private String mAuthorId;

    @DatabaseField(columnName = "likednum")
    private int mLikedNum;

    @DatabaseField(columnName = "comment")
    private String mComment;

    @DatabaseField(columnName = "commentnum")
    private int mCommentNum;

    @DatabaseField(columnName = "icon")
    private String mIcon;

    @DatabaseField(columnName = "islike")
    private boolean mIsLike;

    @DatabaseField(columnName = "pics")
    private String mPicListJsonArrayString;

    /**
     * Not a column; only mAuthorId is stored, so this is null after a database load.
     */
    private UserInfo mAuthor;

    /**
     * Not stored; both constructors set it to an empty list, so the getter does not return null
     * for items loaded from the database.
     */
    private List<UserInfo> mLikeUserList;

    private List<FeedsComment> mFeedsCommentList;

    @DatabaseField(columnName="type")
    private String mType;

    /**
     * Parsed cache of mPicListJsonArrayString, null until getmPicList builds it.
     */
    private List<String> mPicList;


    /**
     * ORMLite uses this constructor when loading rows; it sets the two unstored lists to empty
     * lists because no column fills them.
     */
    public FeedsMomentInfo() {
        mLikeUserList = new ArrayList<>();
        mFeedsCommentList = new ArrayList<>();
    }

    public FeedsMomentInfo(JSONObject jsonObject) {
        super(jsonObject);
        mType = JsonUtil.getString(jsonObject, "type");
        mLikeUserList = new ArrayList<>();
        mFeedsCommentList = new ArrayList<>();
        JSONArray pics_ja = JsonUtil.getJSONArray(jsonObject, "pics");
        // Only a non-empty array sets the text and the parsed list together. Otherwise both stay
        // null, and getmPicList builds an empty list when asked.
        if (pics_ja != null && pics_ja.length() > 0) {
            String picListJsonArrayString = pics_ja.toString();
            mPicListJsonArrayString = picListJsonArrayString;
            mPicList = new ArrayList<String>();
            for (int i = 0; i < pics_ja.length(); i++) {
                String picUrl = JsonUtil.getString(pics_ja, i);
                mPicList.add(picUrl);
            }
        }

        JSONObject jo_author = JsonUtil.getJSONObject(jsonObject, "userinfo");
        if (jo_author != null) {
            UserInfo ui = new UserInfo(jo_author);
            setmAuthor(ui);
            // Copies the id so the author link survives storage.
            this.mAuthorId = ui.getmUserId();
        }

        String icon = JsonUtil.getString(jsonObject, "icon");

        setmIcon(icon);

        setmIsLike(JsonUtil.getBoolean2(jsonObject, "islike"));
        // like userinfo list
        JSONArray like_userlist_ja = JsonUtil.getJSONArray(jsonObject, "like_user_list");
        mLikeUserList = new ArrayList<>();
        // Array entries for which getJSONObject returns null are skipped.
        if (like_userlist_ja != null && like_userlist_ja.length() > 0) {

            for (int i = 0; i < like_userlist_ja.length(); i++) {
                JSONObject jo_user_info = JsonUtil.getJSONObject(like_userlist_ja, i);
                if (jo_user_info != null) {
                    UserInfo ui = new UserInfo(jo_user_info);
                    mLikeUserList.add(ui);
                }
            }
        }

        JSONArray userlist_ja = JsonUtil.getJSONArray(jsonObject, "comment_list");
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
        String tempComment = JsonUtil.getString(jsonObject, "comment");
        try {
            // A lone % is escaped to %25 and a + to %2B before decoding, so 50%+off decodes to
            // 50%+off instead of failing or gaining a space.
            setmComment(URLDecoder.decode(tempComment.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B")
                    , "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            setmComment("");
            e.printStackTrace();
        }
        // Unlike the official feed item, these reads pass no explicit default to JsonUtil.getInt.
        setmLikedNum(JsonUtil.getInt(jsonObject,"likednum"));
        setmCommentNum(JsonUtil.getInt(jsonObject,"commentnum"));
    }

    public void setmAuthorId(String mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public void setmComment(String mComment) {
        this.mComment = mComment;
    }

    public String getmIcon() {
        return mIcon;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public void setmIsLike(boolean mIsLike) {
        this.mIsLike = mIsLike;
    }

    @Override
    public int getmLikedNum() {
        return mLikedNum;
    }

    public void setmLikedNum(int mLikedNum) {
        this.mLikedNum = mLikedNum;
    }

    public String getmPicListJsonArrayString() {
        return mPicListJsonArrayString;
    }

    public void setmPicListJsonArrayString(String mPicListJsonArrayString) {
        this.mPicListJsonArrayString = mPicListJsonArrayString;
    }

    public void setmAuthor(UserInfo mAuthor) {
        this.mAuthor = mAuthor;
    }

    public void setmPicList(List<String> mPicList) {
        this.mPicList = mPicList;
    }

    public void setmLikeUserList(List<UserInfo> mLikeUserList) {
        this.mLikeUserList = mLikeUserList;
    }

    public void setmFeedsCommentList(List<FeedsComment> mFeedsCommentList) {
        this.mFeedsCommentList = mFeedsCommentList;
    }

    @Override
    public Class<?> daoManagerClass() {
        return FeedsMomentInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        // The base feed id is the primary key.
        return getmId();
    }

    public boolean isCheckInFeeds() {
        // Each check compares the constant that BaseFeedsInfo$InfoType.toType returns for the
        // stored type string.
        return BaseFeedsInfo$InfoType.checkin.equals(BaseFeedsInfo$InfoType.toType(getmType()));
    }

    public boolean isLikeFeeds() {
        return BaseFeedsInfo$InfoType.rest_like.equals(BaseFeedsInfo$InfoType.toType(getmType()));
    }

    @Override
    public boolean isRatingReview() {
        return BaseFeedsInfo$InfoType.score.equals(BaseFeedsInfo$InfoType.toType(getmType()));
    }

    @Override
    public boolean isPictureReview() {
        // photo_comment and photo_comment_score also make isCommentReview true.
        return BaseFeedsInfo$InfoType.photo.equals(BaseFeedsInfo$InfoType.toType(getmType()))
                || BaseFeedsInfo$InfoType.photo_comment.equals(BaseFeedsInfo$InfoType.toType(getmType()))
                || BaseFeedsInfo$InfoType.photo_comment_score.equals(BaseFeedsInfo$InfoType
                .toType(getmType()));
    }

    @Override
    public boolean isCommentReview() {
        return BaseFeedsInfo$InfoType.comment.equals(BaseFeedsInfo$InfoType.toType(getmType()))
                || BaseFeedsInfo$InfoType.photo_comment.equals(BaseFeedsInfo$InfoType.toType(getmType()))
                || BaseFeedsInfo$InfoType.photo_comment_score.equals(BaseFeedsInfo$InfoType
                .toType(getmType()));
    }

    /**
     * getmScore in this class always returns an empty string, so this always returns 0.
     */
    @Override
    public double getmDoubleScore() {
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

    /**
     * Always returns an empty string, because getmScore is empty in this class.
     */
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

    @Override
    public int getDataType() {
        // Every moment item maps to the same view type, whatever its type string.
        return DataViewFactory$DataItemDataType.FEEDS_MOMENT_INFO.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    /**
     * Parses the stored JSON text once and caches the result; with no text it caches an empty
     * list.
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

    /**
     * Returns null, not an empty list, so callers must check before iterating.
     */
    @Override
    public List<String> getmRestaurantPicList() {
        return null;
    }

    /**
     * Moments carry no restaurant data: this getter and the restaurant id, score and name getters
     * return fixed empty strings.
     */
    @Override
    public String getmMerchantComment() {
        return "";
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

    @Override
    public boolean ismIsLike() {
        return mIsLike;
    }

    @Override
    public String getmAuthorId() {
        return mAuthorId;
    }

    @Override
    public RestaurantSummary getmRestaurantSummary() {
        // Null here, unlike the empty-string restaurant getters around it.
        return null;
    }

    @Override
    public String getmRestaurantId() {
        return "";
    }

    @Override
    public String getmScore() {
        return "";
    }

    @Override
    public String getmComment() {
        return mComment;
    }

    @Override
    public String getmRestaurantName() {
        return "";
    }

    @Override
    public UserInfo getmAuthor() {
        return mAuthor;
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
