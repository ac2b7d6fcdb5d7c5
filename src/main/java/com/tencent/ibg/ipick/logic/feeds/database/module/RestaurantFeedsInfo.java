/*
 * Holds one restaurant feed item, built either from a server JSON object or by the database layer
 * through the no-argument constructor, in which case only the @DatabaseField columns are restored.
 * The JSON constructor fills the restaurant summary, the like users, the comment list and two
 * URL-decoded comment texts. The stored type string then drives isCheckInFeeds, isLikeFeeds and
 * the review checks. getDataType, getShowType and daoManagerClass tell the views and the database
 * layer how to show and store the item, and modulePK keys it by the feed id from the base class.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.RestaurantFeedsInfoDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.util.ImageUrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: Json解析的饭食信息
 */
public class RestaurantFeedsInfo extends BaseFeedsInfo implements IFeedsDataInterface {

    /**
     * 日志标签
     */
    private final static String TAG = "RestaurantFeedsInfo";

    /**
     * 图片链接
     */
    @DatabaseField(columnName = "picurl")
    protected String mPicUrl;

    /**
     * Picture ratio, read from the JSON "ratio" value with JsonUtil.getDouble and stored in the
     * ratio column.
     */
    @DatabaseField(columnName = "ratio")
    protected double mPicRatio;

    /**
     * 跳转链接
     */
    @DatabaseField(columnName = "action")
    protected String mAction;

    /**
     * 评论数
     */
    @DatabaseField(columnName = "commentnum")
    protected int mCommentNum;

    /**
     * 餐厅信息
     */
    private RestaurantSummary mRestaurantSummary;

    /**
     * 当前登陆用户是否赞过
     */
    @DatabaseField(columnName = "islike")
    private boolean mIsLike;

    /**
     * 赞用户列表
     */
    private List<UserInfo> mLikeUserList = new ArrayList<>();

    /**
     * 评论列表
     */
    private List<FeedsComment> mFeedsCommentList = new ArrayList<>();

    /**
     * Feeds类型
     */
    @DatabaseField(columnName = "type")
    private String mType;

    /**
     * 评论内容
     */
    @DatabaseField(columnName = "comment")
    private String mComment;

    /**
     * 图标
     */
    @DatabaseField(columnName = "icon")
    private String mIcon;

    /**
     * Like用户数
     */
    @DatabaseField(columnName = "likednum")
    private int mLikedNum;

    /**
     * 饭厅ID
     */
    @DatabaseField(columnName = "restaurant")
    private String mRestaurantId;

    /**
     * 餐厅评论
     */
    @DatabaseField(columnName = "merchantcomment")
    private String mMerchantComment;

    /**
     * 构造方法,便于Dao进行反射
     */
    public RestaurantFeedsInfo() {

    }

    /**
     * 构造方法
     *
     * @param jsonObject Json解析对象
     */
    public RestaurantFeedsInfo(JSONObject jsonObject) {
        // The base class takes its shared fields from the same object first, and this constructor
        // then fills the restaurant-specific ones; getmId, which modulePK returns, is a base-class
        // getter.
        super(jsonObject);

        // The restaurant summary has no database column, so its id is also copied into
        // mRestaurantId. After a reload from the database the id is still there, but
        // mRestaurantSummary is null and getmRestaurantName returns an empty string.
        JSONObject restaurantSummary = JsonUtil.getJSONObject(jsonObject, "restaurant");
        if (restaurantSummary != null) {
            RestaurantSummary restaurant = new RestaurantSummary(restaurantSummary);
            setmRestaurantSummary(restaurant);

            setmRestaurantId(restaurant.getmRestaurantId());
        }

        setmIcon(JsonUtil.getString(jsonObject, "icon"));

        setmIsLike(JsonUtil.getBoolean2(jsonObject, "islike"));

        JSONArray likeUserArray = JsonUtil.getJSONArray(jsonObject, "like_user_list");
        // A fresh list replaces the one from the field initializer, so a missing or empty
        // like_user_list leaves an empty list, never null. Entries for which
        // JsonUtil.getJSONObject returns null are skipped, so the list can be shorter than the
        // array.
        setmLikeUserList(new ArrayList<UserInfo>());
        if (likeUserArray != null && likeUserArray.length() > 0) {
            for (int i = 0; i < likeUserArray.length(); i++) {
                JSONObject jsonLikeUserInfo = JsonUtil.getJSONObject(likeUserArray, i);
                if (jsonLikeUserInfo != null) {
                    UserInfo likeUserInfo = new UserInfo(jsonLikeUserInfo);
                    mLikeUserList.add(likeUserInfo);
                }
            }
        }

        JSONArray feedsCommentArray = JsonUtil.getJSONArray(jsonObject, "comment_list");
        // Same pattern as the like users: the result is always a non-null list, and entries that
        // come back null are skipped.
        setmFeedsCommentList(new ArrayList<FeedsComment>());
        if (feedsCommentArray != null && feedsCommentArray.length() > 0) {
            for (int i = 0; i < feedsCommentArray.length(); i++) {
                JSONObject jsonComment = JsonUtil.getJSONObject(feedsCommentArray, i);
                if (jsonComment != null) {
                    FeedsComment feedsComment = new FeedsComment(jsonComment);
                    mFeedsCommentList.add(feedsComment);
                }
            }
        }

        setmType(JsonUtil.getString(jsonObject, "type"));

        String temp = JsonUtil.getString(jsonObject, "comment");

        // Example: a raw comment a%zz+b becomes a%25zz+b, then a%25zz%2Bb, and decodes back to
        // a%zz+b. Without the two rewrites the bad escape would make URLDecoder throw
        // IllegalArgumentException, and the plus would turn into a space. Only
        // UnsupportedEncodingException is caught here, and it leaves the comment empty.
        try {
            // 将不构成合法转义的%替换为%25，避免解码时出现异常
            String reg = "%(?![0-9a-fA-F]{2})";
            temp = temp.replaceAll(reg, "%25");

            // 将+替换为%2B，使解码后保留加号
            String reg1 = "\\+";
            temp = temp.replaceAll(reg1, "%2B");

            // Proper escapes are decoded as UTF-8 bytes, so caf%C3%A9 becomes café.
            String decodeStr = URLDecoder.decode(temp, "UTF-8");

            setmComment(decodeStr);
        } catch (UnsupportedEncodingException e) {
            setmComment("");
            e.printStackTrace();
        }

        setmPicUrl(JsonUtil.getString(jsonObject, "picurl"));

        setmPicRatio(JsonUtil.getDouble(jsonObject, "ratio"));

        setmAction(JsonUtil.getString(jsonObject, "action"));

        // A missing likednum or commentnum falls back to 0.
        setmLikedNum(JsonUtil.getInt(jsonObject, "likednum", 0));

        setmCommentNum(JsonUtil.getInt(jsonObject, "commentnum", 0));

        // 转码
        String merchantComment = JsonUtil.getString(jsonObject, "merchant_comment");

        // merchant_comment goes through the same escape repair and UTF-8 decoding as comment. For
        // example, 50%+off becomes 50%25%2Boff and decodes to 50%+off instead of failing. An
        // encoding failure stores an empty string.
        try {
            // 将不构成合法转义的%替换为%25，避免解码时出现异常
            String reg = "%(?![0-9a-fA-F]{2})";
            merchantComment = merchantComment.replaceAll(reg, "%25");

            // 将+替换为%2B，使解码后保留加号
            String reg1 = "\\+";
            merchantComment = merchantComment.replaceAll(reg1, "%2B");

            merchantComment = URLDecoder.decode(merchantComment, "UTF-8");

            setmMerchantComment(merchantComment);
        } catch (UnsupportedEncodingException e) {
            setmMerchantComment("");
            e.printStackTrace();
        }

    }

    /*
     * 获取数据类型
     */
    @Override
    public int getDataType() {
        // Type code used to pick the data view for this item; getShowType below always gives the
        // default show type.
        return DataViewFactory$DataItemDataType.RESTAURANT_FEEDS_INFO.value();
    }

    /*
     * 获取显示类型
     */
    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    /**
     * 返回DaoManager的Class对象
     *
     * @return DaoManager的Class对象
     */
    @Override
    public Class<?> daoManagerClass() {
        // The database layer looks up the manager for this class here, so a change of storage
        // class must be made in this method.
        return RestaurantFeedsInfoDaoManagerImpl.class;
    }

    /*
     * 返回主键
     */
    @Override
    public String modulePK() {
        // Items are keyed by the feed id from the base class, so two items with the same id share
        // one key.
        return getmId();
    }

    public String getmPicUrl() {
        return mPicUrl;
    }

    public void setmPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public double getmPicRatio() {
        return mPicRatio;
    }

    public void setmPicRatio(double mPicRatio) {
        this.mPicRatio = mPicRatio;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * 判断是否为签到Feeds
     *
     * @return 真为签到Feeds,否则为否
     */
    public boolean isCheckInFeeds() {
        // The constant sits on the left of equals, so whatever toType returns, including null, is
        // never dereferenced here, and a non-matching type gives false.
        boolean checkin = BaseFeedsInfo$InfoType.checkin.equals(BaseFeedsInfo$InfoType.toType(getmType()));

        return checkin;
    }

    /**
     * 判读是否为Like Feeds
     */
    public boolean isLikeFeeds() {
        return BaseFeedsInfo$InfoType.rest_like.equals(BaseFeedsInfo$InfoType.toType(getmType()));
    }

    @Override
    public boolean isRatingReview() {
        boolean isRatingReview = BaseFeedsInfo$InfoType.score.equals(BaseFeedsInfo$InfoType.toType(getmType()));

        return isRatingReview;
    }

    @Override
    public boolean isPictureReview() {
        // photo, photo_comment and photo_comment_score count as picture reviews. The two combined
        // types also pass isCommentReview, so a photo_comment_score feed, for example, is both.
        boolean isPictureReview = BaseFeedsInfo$InfoType.photo.equals(BaseFeedsInfo$InfoType.toType(getmType())) ||
                BaseFeedsInfo$InfoType.photo_comment.equals(BaseFeedsInfo$InfoType.toType(getmType())) ||
                BaseFeedsInfo$InfoType.photo_comment_score.equals(BaseFeedsInfo$InfoType.toType(getmType()));

        return isPictureReview;
    }

    @Override
    public boolean isCommentReview() {
        // A plain comment type passes here but not in isPictureReview.
        boolean isCommentReview = BaseFeedsInfo$InfoType.comment.equals(BaseFeedsInfo$InfoType.toType(getmType())) ||
                BaseFeedsInfo$InfoType.photo_comment.equals(BaseFeedsInfo$InfoType.toType(getmType())) ||
                BaseFeedsInfo$InfoType.photo_comment_score.equals(BaseFeedsInfo$InfoType.toType(getmType()));

        return isCommentReview;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    @Override
    public String getmComment() {
        return mComment;
    }

    @Override
    public String getScoreText() {
        return null;
    }

    @Override
    public double getmDoubleScore() {
        return 0d;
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

    public String getmIcon() {
        // The icon value is kept as received and is passed through ImageUrlUtils.withSize180 on
        // each read, so setmIcon and the icon column hold the unconverted value.
        return ImageUrlUtils.withSize180(mIcon);
    }

    @Override
    public boolean ismIsLike() {
        return mIsLike;
    }

    @Override
    public List<UserInfo> getmLikeUserList() {
        // Returns the held list itself, not a copy, so changes made by callers alter this item.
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
    public int getmLikedNum() {
        return mLikedNum;
    }

    public void setmLikedNum(int mLikedNum) {
        this.mLikedNum = mLikedNum;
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

    /**
     * This kind of feed keeps no picture lists, author or score. These getters return null, as do
     * getScoreText and getmScore, and getmDoubleScore returns 0, so callers must check for null.
     */
    @Override
    public List<String> getmPicList() {
        return null;
    }

    @Override
    public List<String> getmRestaurantPicList() {
        return null;
    }

    @Override
    public String getmAuthorId() {
        return null;
    }

    @Override
    public UserInfo getmAuthor() {
        return null;
    }

    /*
     * 获取餐厅评论
     */
    @Override
    public String getmMerchantComment() {
        return mMerchantComment;
    }

    public void setmMerchantComment(String mMerchantComment) {
        this.mMerchantComment = mMerchantComment;
    }

    @Override
    public String getmScore() {
        return null;
    }

    /**
     * 返回餐厅名字
     */
    @Override
    public String getmRestaurantName() {
        // Falls back to an empty string when no summary is set, as after a database reload.
        return mRestaurantSummary != null ? mRestaurantSummary.getmName() : "";
    }

    /**
     * 获取评论数
     */
    @Override
    public int getmCommentNum() {
        return mCommentNum;
    }

    /**
     * 设置评论数
     */
    @Override
    public void setmCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }

}
