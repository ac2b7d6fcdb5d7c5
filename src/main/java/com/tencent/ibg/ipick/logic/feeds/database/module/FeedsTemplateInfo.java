/*
 * Models a server-templated feed entry. Its title, summary, jump, pictures and over-summary are
 * nested JSON objects, each also kept as raw text. The JSON constructor parses the first four into
 * ActionParams or FeedsPicParams. Only the text, counters, like flag, tips and merchant comment
 * are database columns, so after a load the parsed objects are null and the lazy getters rebuild
 * them from the stored strings. Like users and comments are parsed into lists that are never
 * persisted. Score, author, type and restaurant-id accessors of the feed interfaces return fixed
 * null, 0 or false values, and getmComment reads the summary text.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsTemplateInfoDaoManagerImpl;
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

public class FeedsTemplateInfo extends BaseFeedsInfo implements IFeedsDataInterface {

    /**
     * Raw text of the title object; getmTitle re-parses it when mTitle is null, for example on an
     * instance loaded from the database.
     */
    @DatabaseField(columnName = "title_json_string")
    String mTitleJsonString;
    @DatabaseField(columnName = "sumary_json_string")
    String mSumaryJsonString;
    @DatabaseField(columnName = "jump_json_string")
    String mJumpJsonString;
    @DatabaseField(columnName = "pics_json_string")
    String mPicJsonString;
    /**
     * Unlike the other four, the over-summary is never parsed in the constructor; getmOverSumary
     * builds mOverSummary from this text on first use.
     */
    @DatabaseField(columnName = "over_summary")
    String mOverSummaryJsonString;

    @DatabaseField(columnName = "islike")
    private boolean mIsLike;
    @DatabaseField(columnName = "merchantcomment")
    private String mMerchantComment;
    @DatabaseField(columnName = "likednum")
    private int mLikedNum;
    @DatabaseField(columnName = "commentnum")
    private int mCommentNum;

    @Override
    public double getmDoubleScore() {
        return 0;
    }

    @Override
    public String getmRestaurantName() {
        // Returns an empty string rather than null when no restaurant summary has been set.
        // Nothing in this class sets one except setmRestaurantSummary.
        return mRestaurantSummary != null ? mRestaurantSummary.getmName() : "";
    }

    @Override
    public String getmScore() {
        return null;
    }

    private RestaurantSummary mRestaurantSummary;

    /**
     * These initializers keep both lists non-null for objects made by the no-argument constructor.
     * They are not database fields, so a row loaded by ORMLite has empty lists.
     */
    private List<UserInfo> mLikeUserList = new ArrayList<UserInfo>();
    private List<FeedsComment> mFeedsCommentList = new ArrayList<FeedsComment>();; // 评论列表

    // Action params
    @DatabaseField(columnName = "tips")
    String mTips;
    /**
     * The parsed forms below are not annotated and are never stored. They are either filled by the
     * JSON constructor or built lazily from their *JsonString columns.
     */
    ActionParams mTitle;
    ActionParams mSumary;
    ActionParams mOverSummary;
    ActionParams mJump;
    FeedsPicParams mPics;

    /**
     * No-argument constructor for ORMLite. It leaves every parsed object null, so the lazy getters
     * do the parsing on first access.
     */
    public FeedsTemplateInfo() {
    }

    public FeedsTemplateInfo(JSONObject jsonObject) {
        // The superclass constructor reads the shared feed fields, such as the id that modulePK
        // returns, before the template-specific keys below.
        super(jsonObject);
        mLikeUserList = new ArrayList<UserInfo>();
        mFeedsCommentList = new ArrayList<FeedsComment>();

        setmLikedNum(JsonUtil.getInt(jsonObject, "likednum"));
        setmTips(JsonUtil.getString(jsonObject, "tips"));
        // Each nested object is stored twice: once parsed now, and once as text from the same key
        // for the persisted column.
        this.mTitle = new ActionParams(JsonUtil.getJSONObject(jsonObject, "title"));
        this.mTitleJsonString = JsonUtil.getString(jsonObject, "title");
        this.mSumary = new ActionParams(JsonUtil.getJSONObject(jsonObject, "summary"));
        this.mSumaryJsonString = JsonUtil.getString(jsonObject, "summary");
        this.mJump = new ActionParams(JsonUtil.getJSONObject(jsonObject, "jump"));
        this.mJumpJsonString = JsonUtil.getString(jsonObject, "jump");
        this.mPics = new FeedsPicParams(JsonUtil.getJSONObject(jsonObject, "pics"));
        this.mPicJsonString = JsonUtil.getString(jsonObject, "pics");
        this.mOverSummaryJsonString = JsonUtil.getString(jsonObject, "over_summary");

        // The merchant comment arrives URL-encoded. It is made decoder-safe first so that
        // URLDecoder neither throws on stray percent signs nor turns literal plus signs into
        // spaces.
        String merchantComment = JsonUtil.getString(jsonObject, "merchant_comment");
        try {
            // Escapes any % not followed by two hex digits. For example, "50%+off%21" becomes
            // "50%25+off%21"; the next step gives "50%25%2Boff%21", and decoding yields
            // "50%+off!".
            merchantComment = merchantComment.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            merchantComment = merchantComment.replaceAll("\\+", "%2B");
            merchantComment = URLDecoder.decode(merchantComment, "UTF-8");
            setmMerchantComment(merchantComment);
        } catch (UnsupportedEncodingException e) {
            setmMerchantComment("");
            e.printStackTrace();
        }

        setmIsLike(JsonUtil.getBoolean2(jsonObject, "islike"));

        // like list
        JSONArray likeUserlistJArray = JsonUtil.getJSONArray(jsonObject, "like_user_list");
        // Entries that are not objects are skipped, so the list can be shorter than the JSON
        // array.
        mLikeUserList = new ArrayList<UserInfo>();
        if (likeUserlistJArray != null && likeUserlistJArray.length() > 0) {
            for (int i = 0; i < likeUserlistJArray.length(); i++) {
                JSONObject likedUserJObject = JsonUtil.getJSONObject(likeUserlistJArray, i);
                if (likedUserJObject != null) {
                    UserInfo likeUser = new UserInfo(likedUserJObject);
                    mLikeUserList.add(likeUser);
                }
            }
        }

        // 评论列表
        JSONArray comlistJArray = JsonUtil.getJSONArray(jsonObject, "comment_list");
        // Built the same way as the like list, skipping entries that are not objects.
        mFeedsCommentList = new ArrayList<FeedsComment>();
        if (comlistJArray != null && comlistJArray.length() > 0) {
            for (int i = 0; i < comlistJArray.length(); i++) {
                JSONObject comObject = JsonUtil.getJSONObject(comlistJArray, i);
                if (comObject != null) {
                    FeedsComment com = new FeedsComment(comObject);
                    mFeedsCommentList.add(com);
                }
            }
        }

        // The count comes from commentnum, not from the size of comment_list, so the two can
        // differ.
        setmCommentNum(JsonUtil.getInt(jsonObject, "commentnum"));
    }

    public String getmTips() {
        return mTips;
    }

    public void setmTips(String mTips) {
        this.mTips = mTips;
    }

    public ActionParams getmTitle() {
        // Lazy rebuild: if mTitle is null but mTitleJsonString is non-empty, it is parsed once and
        // cached. If both are empty, the result stays null.
        if (mTitle == null && !TextUtils.isEmpty(mTitleJsonString)) {
            mTitle = new ActionParams(JsonUtil.parseObject(mTitleJsonString));
        }
        return mTitle;
    }

    public void setmTitle(ActionParams mTitle) {
        this.mTitle = mTitle;
    }

    public ActionParams getmSumary() {
        if (mSumary == null && !TextUtils.isEmpty(mSumaryJsonString)) {
            mSumary = new ActionParams(JsonUtil.parseObject(mSumaryJsonString));
        }
        return mSumary;
    }

    /**
     * Follows the same lazy pattern as getmTitle. It is the only way mOverSummary is ever filled,
     * since the constructor stores just the text.
     */
    public ActionParams getmOverSumary() {
        if (mOverSummary == null && !TextUtils.isEmpty(mOverSummaryJsonString)) {
            mOverSummary = new ActionParams(JsonUtil.parseObject(mOverSummaryJsonString));
        }
        return mOverSummary;
    }

    public void setmSumary(ActionParams mSumary) {
        this.mSumary = mSumary;
    }

    public ActionParams getmJump() {
        if (mJump == null && !TextUtils.isEmpty(mJumpJsonString)) {
            mJump = new ActionParams(JsonUtil.parseObject(mJumpJsonString));
        }
        return mJump;
    }

    public void setmJump(ActionParams mJump) {
        this.mJump = mJump;
    }

    /**
     * Rebuilds the picture parameters from mPicJsonString when they were not parsed in this
     * instance, for example after a database load.
     */
    public FeedsPicParams getmPics() {
        if (mPics == null && !TextUtils.isEmpty(mPicJsonString)) {
            mPics = new FeedsPicParams(JsonUtil.parseObject(mPicJsonString));
        }
        return mPics;
    }

    public void setmPics(FeedsPicParams mPics) {
        this.mPics = mPics;
    }

    public int getmLikedNum() {
        return mLikedNum;
    }

    public void setmLikedNum(int mLikedNum) {
        this.mLikedNum = mLikedNum;
    }

    @Override
    public Class<?> daoManagerClass() {
        return FeedsTemplateInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        // Uses the id read by the superclass as the module key.
        return getmId();
    }

    /**
     * This and the following accessors return fixed values because template entries carry no type,
     * author, restaurant id or picture list.
     */
    @Override
    public List<String> getmRestaurantPicList() {
        return null;
    }

    @Override
    public String getmType() {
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

    @Override
    public String getmRestaurantId() {
        return null;
    }

    @Override
    public String getmComment() {
        // Goes through getmSumary, so on a loaded instance the summary is parsed here on first
        // use; with no summary the result is null.
        return getmSumary() != null ? getmSumary().getmText() : null;
    }

    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.FEEDS_TEMPLATE.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public String getmTitleJsonString() {
        return mTitleJsonString;
    }

    public void setmTitleJsonString(String mTitleJsonString) {
        this.mTitleJsonString = mTitleJsonString;
    }

    public String getmSumaryJsonString() {
        return mSumaryJsonString;
    }

    public void setmSumaryJsonString(String mSumaryJsonString) {
        this.mSumaryJsonString = mSumaryJsonString;
    }

    public String getmJumpJsonString() {
        return mJumpJsonString;
    }

    public void setmJumpJsonString(String mJumpJsonString) {
        this.mJumpJsonString = mJumpJsonString;
    }

    public String getmPicJsonString() {
        return mPicJsonString;
    }

    public void setmPicJsonString(String mPicJsonString) {
        this.mPicJsonString = mPicJsonString;
    }

    public boolean ismIsLike() {
        return mIsLike;
    }

    public void setmIsLike(boolean mIsLike) {
        this.mIsLike = mIsLike;
    }

    public String getmMerchantComment() {
        return mMerchantComment;
    }

    public void setmMerchantComment(String mMerchantComment) {
        this.mMerchantComment = mMerchantComment;
    }

    public List<UserInfo> getmLikeUserList() {
        return mLikeUserList;
    }

    public void setmLikeUserList(List<UserInfo> mLikeUserList) {
        this.mLikeUserList = mLikeUserList;
    }

    public List<FeedsComment> getmFeedsCommentList() {
        return mFeedsCommentList;
    }

    public void setmFeedsCommentList(List<FeedsComment> mFeedsCommentList) {
        this.mFeedsCommentList = mFeedsCommentList;
    }


    @Override
    public RestaurantSummary getmRestaurantSummary() {
        return mRestaurantSummary;
    }

    public void setmRestaurantSummary(RestaurantSummary mRestaurantSummary) {
        this.mRestaurantSummary = mRestaurantSummary;
    }

    /**
     * Always null for template entries; picture data is reached through getmPics instead.
     */
    @Override
    public List<String> getmPicList() {
        return null;
    }

    public int getmCommentNum() {
        return mCommentNum;
    }

    public void setmCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }

    public String getmOverSummaryJsonString() {
        return mOverSummaryJsonString;
    }

    public void setmOverSummaryJsonString(String mOverSummaryJsonString) {
        this.mOverSummaryJsonString = mOverSummaryJsonString;
    }

    /**
     * Templates carry no score, so the score text is null and all three review-kind checks below
     * return false.
     */
    @Override
    public String getScoreText() {
        return null;
    }

    @Override
    public boolean isRatingReview() {
        return false;
    }

    @Override
    public boolean isPictureReview() {
        return false;
    }

    @Override
    public boolean isCommentReview() {
        return false;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing FeedsTemplateInfo. It reads
     * the text, icon, action and pic keys of one nested object.
     */
    public class ActionParams {
        String mText;
        String mIconUrl;
        String mPicUrl;
        String mAction;

        public ActionParams(JSONObject jsonObject){
            this.mText = JsonUtil.getString(jsonObject, "text");
            this.mIconUrl = JsonUtil.getString(jsonObject, "icon");
            // Kept as raw text; the getter validates it on every call.
            this.mAction = JsonUtil.getString(jsonObject, "action");
            this.mPicUrl = JsonUtil.getString(jsonObject, "pic");
        }

        public String getmText() {
            return mText;
        }

        public void setmText(String mText) {
            this.mText = mText;
        }

        public String getmIconUrl() {
            return mIconUrl;
        }

        public void setmIconUrl(String mIconUrl) {
            this.mIconUrl = mIconUrl;
        }

        // Only an action that parses to a non-empty JSON object is returned
        public String getmAction() {
            if (mAction == null) {
                return "";
            }
            // Parses on every call instead of caching. For example, "{}" parses to an object of
            // length 0 and yields "".
            JSONObject object = JsonUtil.parseObject(mAction);
            if (object == null || object.length() <= 0) {
                return "";
            }
            return mAction;
        }

        public void setmAction(String mAction) {
            this.mAction = mAction;
        }

        public String getmPicUrl() {
            return mPicUrl;
        }

        public void setmPicUrl(String mPicUrl) {
            this.mPicUrl = mPicUrl;
        }
    }

    /**
     * Holds an aspect ratio and the ordered list of picture entries from the info array.
     */
    public class FeedsPicParams {
        double ratio;
        ArrayList<ActionParams> mPicList;

        public FeedsPicParams(JSONObject jsonObject) {
            this.mPicList = new ArrayList<ActionParams>();
            // 1.0 is passed as the fallback when ratio is absent.
            this.ratio = JsonUtil.getDouble(jsonObject, "ratio",1.0d);
            JSONArray jArray = JsonUtil.getJSONArray(jsonObject, "info");

            // Adds one ActionParams for each index of info, so the list keeps the array's order
            // and length.
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = JsonUtil.getJSONObject(jArray, i);
                this.mPicList.add(new ActionParams(jObject));
            }
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public ArrayList<ActionParams> getmPicList() {
            return mPicList;
        }

        public void setmPicList(ArrayList<ActionParams> mPicList) {
            this.mPicList = mPicList;
        }
    }
}
