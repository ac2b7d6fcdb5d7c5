/*
 * Models a feed entry about a restaurant by an author, built from server JSON and persisted
 * through the DAO manager named by daoManagerClass. The JSON constructor fills both the column
 * fields and richer in-memory objects; the author, restaurant summary, like list and comment list
 * have no column, so a stored row keeps only the author and restaurant ids, and the picture lists
 * are rebuilt lazily from their saved JSON text. The type string drives the review and feed-kind
 * checks through InfoType, and the view layer reads the rest through IFeedsDataInterface.
 */
package com.tencent.ibg.ipick.logic.feeds.database.module;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.feeds.database.daomanager.impl.FeedsNewTaskInfoDaoManagerImpl;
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

public class FeedsNewTaskInfo extends BaseFeedsInfo implements IFeedsDataInterface {

  @DatabaseField(columnName = "restaurant")
  private String mRestaurantId;
  @DatabaseField(columnName = "author")
  private String mAuthorId;
  /**
   * Raw JSON array text of the picture URLs, kept as a column so getmPicList can rebuild mPicList
   * after a database load.
   */
  @DatabaseField(columnName = "pics") // json array
  private String mPicListJsonArrayString;
  @DatabaseField(columnName = "restaurantpics") // json array
  private String mRestaurantPicJsonArrayString;
  @DatabaseField(columnName = "score")
  private String mScore;
  @DatabaseField(columnName = "likednum")
  private int mLikedNum;
  @DatabaseField(columnName = "commentnum")
  private int mCommentNum;
  @DatabaseField(columnName = "type")
  private String mType;
  @DatabaseField(columnName = "islike")
  private boolean mIsLike;
  @DatabaseField(columnName = "comment")
  private String mComment;
  @DatabaseField(columnName = "action_title")
  private String mActionTitle;
  @DatabaseField(columnName = "action")
  private String mAction;
  @DatabaseField(columnName = "icon")
  private String mIcon;
  @DatabaseField(columnName = "merchantcomment")
  private String mMerchantComment;

  /**
   * None of these fields is a column: the picture lists are rebuilt from the JSON text above, and
   * the author, restaurant and the two lists are set only by the JSON constructor or the setters.
   */
  private List<String> mPicList;
  private List<String> mRestaurantPicList;
  private UserInfo mAuthor; // 作者
  private RestaurantSummary mRestaurantSummary; // 餐厅Summary
  private List<UserInfo> mLikeUserList;; // 点赞用户列表
  private List<FeedsComment> mFeedsCommentList; // 评论列表

  /**
   * Known values of the type field; one entry can match several checks, as photo_comment counts as
   * both a picture and a comment review.
   */
  public enum InfoType{
    score,
    photo,
    comment,
    rest_like, // 喜欢该餐厅
    photo_comment,
    checkin,
    photo_comment_score;

    /**
     * valueOf throws for a null or unknown name, and either case falls back to score, so a missing
     * type or an unknown one such as "video" is treated as a rating review.
     */
    public static InfoType toType(String t){
      InfoType result;
      try {
        result = InfoType.valueOf(t);
      }catch (Exception e){
        result = InfoType.score;
      }
      return result;
    }

  }

  /**
   * Used when a row is loaded from the database: the two lists start empty, while the author and
   * restaurant summary stay null.
   */
  public FeedsNewTaskInfo(){
    mLikeUserList = new ArrayList<>();
    mFeedsCommentList = new ArrayList<>();
  }

  public FeedsNewTaskInfo(JSONObject jsonObject) {
    super(jsonObject);
    mLikeUserList = new ArrayList<>();
    mFeedsCommentList = new ArrayList<>();

    if (jsonObject != null) {
      setmScore(JsonUtil.getString(jsonObject, "score"));

      JSONObject userInfoObject = JsonUtil.getJSONObject(jsonObject, "userinfo");
        if(userInfoObject != null){
            UserInfo author = new UserInfo(userInfoObject);
            setmAuthor(author);
            // Only the id has a column, so it is copied here to outlive the in-memory author
            // object.
            mAuthorId = author.getmUserId();
        }
      JSONObject restaurantObject = JsonUtil.getJSONObject(jsonObject, "restaurant");
      if(restaurantObject != null){
        RestaurantSummary restaurant = new RestaurantSummary(restaurantObject);

        setmRestaurantSummary(restaurant);
          // Likewise keeps the restaurant id in its column.
          mRestaurantId = restaurant.getmRestaurantId();
      }
      setmIcon(JsonUtil.getString(jsonObject, "icon"));
      String merchantComment = JsonUtil.getString(jsonObject, "merchant_comment");
      try {
        // Before decoding, a % not followed by two hex digits becomes %25 and every + becomes %2B,
        // so URLDecoder keeps them literal instead of failing on a broken escape or turning + into
        // a space: "50%+off" becomes "50%25%2Boff" and decodes back to "50%+off", while
        // "caf%C3%A9" decodes to "café".
        merchantComment = merchantComment.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
        merchantComment = URLDecoder.decode(merchantComment, "UTF-8");
        setmMerchantComment(merchantComment);
      } catch (UnsupportedEncodingException e) {
        setmMerchantComment("");
        e.printStackTrace();
      }
      setmIsLike(JsonUtil.getBoolean2(jsonObject, "islike"));
      JSONArray likeUserArray = JsonUtil.getJSONArray(jsonObject, "like_user_list");

      mLikeUserList = new ArrayList<>();
      // Entries that are not JSON objects are skipped, so the list may be shorter than the JSON
      // array.
      if (likeUserArray != null && likeUserArray.length() > 0) {
        for (int i = 0; i < likeUserArray.length(); i++) {
          JSONObject object = JsonUtil.getJSONObject(likeUserArray, i);
          if (object != null) {
            UserInfo userInfo = new UserInfo(object);
            mLikeUserList.add(userInfo);
          }
        }
      }

      JSONArray commentArray = JsonUtil.getJSONArray(jsonObject, "comment_list");
      mFeedsCommentList = new ArrayList<>();
      if (commentArray != null && commentArray.length() > 0) {
        for (int i = 0; i < commentArray.length(); i++) {
          JSONObject object = JsonUtil.getJSONObject(commentArray, i);
          if (object != null) {
            FeedsComment feedsComment = new FeedsComment(object);
            mFeedsCommentList.add(feedsComment);
          }
        }
      }
      setmType(JsonUtil.getString(jsonObject, "type"));
      String comment = JsonUtil.getString(jsonObject, "comment");
      try {
        // Same escaping and decoding as the merchant comment above.
        comment = comment.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
        comment = URLDecoder.decode(comment, "UTF-8");
        setmComment(comment);
      } catch (UnsupportedEncodingException e) {
        setmComment("");
        e.printStackTrace();
      }
      setmActionTitle(JsonUtil.getString(jsonObject, "action_title"));
      setmAction(JsonUtil.getString(jsonObject, "action"));
      JSONArray picArray = JsonUtil.getJSONArray(jsonObject, "pics");
      // When pics is missing or empty both the text and the list stay null, and getmPicList later
      // returns an empty list.
      if (picArray != null && picArray.length() > 0) {
        mPicListJsonArrayString = picArray.toString();
        mPicList = new ArrayList<>();
        for (int i = 0; i < picArray.length(); i++) {
          String pic = JsonUtil.getString(picArray, i);
          mPicList.add(pic);
        }
      }

      JSONArray restaurantPicArray = JsonUtil.getJSONArray(jsonObject, "restaurantpics");
      if(restaurantPicArray != null && restaurantPicArray.length() > 0 ){
        mRestaurantPicJsonArrayString = restaurantPicArray.toString();
        mRestaurantPicList = new ArrayList<>();
        for(int i = 0; i < restaurantPicArray.length(); i++){
          String pic = JsonUtil.getString(restaurantPicArray, i);
          mRestaurantPicList.add(pic);
        }
      }

      // These counts come straight from the server and are not derived from the sizes of the lists
      // above.
      setmLikedNum(JsonUtil.getInt(jsonObject, "likednum"));
      setmCommentNum(JsonUtil.getInt(jsonObject, "commentnum"));

    }
  }

  @Override
  public Class<?> daoManagerClass() {
    return FeedsNewTaskInfoDaoManagerImpl.class;
  }

  @Override
  public String modulePK() {
    return getmId();
  }

  @Override
  public int getDataType() {
    return DataViewFactory$DataItemDataType.FEEDS_NEW_TASK.value();
  }

  @Override
  public int getShowType() {
    return DataViewFactory$DataItemShowType.DEFAULT.value();
  }

  public String getmAction() {
    return mAction;
  }

  public void setmAction(String action) {
    mAction = action;
  }

  public String getmActionTitle() {
    return mActionTitle;
  }

  public void setmActionTitle(String actionTitle) {
    mActionTitle = actionTitle;
  }

  public String getmPicListJsonArrayString() {
    return mPicListJsonArrayString;
  }

  public void setmPicListJsonArrayString(String mPicListJsonArrayString) {
    this.mPicListJsonArrayString = mPicListJsonArrayString;
  }

  /**
   * Builds the list on first call from the stored JSON text, which is the path after a database
   * load; with no text it caches and returns an empty list. The cached field itself is returned,
   * so changes made by callers stay on this object.
   */
  @Override
  public List<String> getmPicList() {
    if (mPicList == null) {
      mPicList = new ArrayList<>();
      if (mPicListJsonArrayString != null) {
        JSONArray picArray = JsonUtil.parseArray(mPicListJsonArrayString);
        for (int i = 0; i < picArray.length(); i++) {
          String path = JsonUtil.getString(picArray, i);
          mPicList.add(path);
        }
      }
    }
    return mPicList;
  }

  /**
   * Same lazy rebuild as getmPicList, from the restaurant picture text.
   */
  @Override
  public List<String> getmRestaurantPicList() {
    if(mRestaurantPicList == null){
      mRestaurantPicList = new ArrayList<>();
      if(mRestaurantPicJsonArrayString != null){
        JSONArray picArray = JsonUtil.parseArray(mRestaurantPicJsonArrayString);
        for (int i = 0; i < picArray.length(); i++) {
          String path = JsonUtil.getString(picArray, i);
          mRestaurantPicList.add(path);
        }
      }
    }
    return mRestaurantPicList;
  }

  public void setmRestaurantPicList(List<String> restaurantPicList) {
    mRestaurantPicList = restaurantPicList;
  }

  public String getmRestaurantPicJsonArrayString() {
    return mRestaurantPicJsonArrayString;
  }

  public void setmRestaurantPicJsonArrayString(String restaurantPicJsonArrayString) {
    mRestaurantPicJsonArrayString = restaurantPicJsonArrayString;
  }

  /**
   * Returns 0 for an empty or unparseable score, so "abc" and "" both read as 0.0.
   */
  @Override
  public double getmDoubleScore(){
    double result = 0;
    if(!TextUtils.isEmpty(getmScore())){
      try{
        result = Double.parseDouble(getmScore());
      }catch(NumberFormatException e){
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Returns the score as Double's text only when it parses and is above zero: "4" gives "4.0", "0"
   * or "-1" gives "", and text that does not parse also gives "".
   */
  @Override
  public String getScoreText(){
    String result = "";
    if(TextUtils.isEmpty(getmScore())){
      result = "";
    } else {
      try{
        if(Double.parseDouble(getmScore())>0){
          result = "" + Double.parseDouble(getmScore());
        } else {
          result = "";
        }
      }catch(NumberFormatException e){
        e.printStackTrace();
      }
    }
    return result;
  }

  public boolean isCheckInFeeds(){
    // An unknown type never matches here because toType maps it to score.
    return InfoType.checkin.equals(InfoType.toType(getmType()));
  }

  public boolean isLikeFeeds(){
    return InfoType.rest_like.equals(InfoType.toType(getmType()));
  }

  /**
   * Also true when the type is null or unknown, through the fallback in toType.
   */
  @Override
  public boolean isRatingReview(){
    return InfoType.score.equals(InfoType.toType(getmType()));
  }

  @Override
  public boolean isPictureReview(){
    return InfoType.photo.equals(InfoType.toType(getmType()))
            || InfoType.photo_comment.equals(InfoType.toType(getmType()))
            || InfoType.photo_comment_score.equals(InfoType.toType(getmType()));
  }

  @Override
  public boolean isCommentReview(){
    return (InfoType.comment.equals(InfoType.toType(getmType()))
            || InfoType.photo_comment.equals(InfoType.toType(getmType()))
            || InfoType.photo_comment_score.equals(InfoType.toType(getmType())));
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

  public void setmComment(String comment) {
    mComment = comment;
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

  public void setmType(String type) {
    mType = type;
  }

  @Override
  public String getmAuthorId() {
    return mAuthorId;
  }

  public void setmAuthorId(String authorId) {
    mAuthorId = authorId;
  }

  @Override
  public int getmLikedNum() {
    return mLikedNum;
  }

  public void setmLikedNum(int likednum) {
    mLikedNum = likednum;
  }

  @Override
  public String getmMerchantComment() {
    return mMerchantComment;
  }

  public void setmMerchantComment(String merchantComment) {
    mMerchantComment = merchantComment;
  }

  @Override
  public RestaurantSummary getmRestaurantSummary() {
    return mRestaurantSummary;
  }

  public void setmRestaurantSummary(RestaurantSummary restaurantSummary) {
    mRestaurantSummary = restaurantSummary;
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

  /**
   * Gives an empty string, not null, when no restaurant summary was parsed or set.
   */
  @Override
  public String getmRestaurantName(){
    return mRestaurantSummary != null ? mRestaurantSummary.getmName(): "";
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
