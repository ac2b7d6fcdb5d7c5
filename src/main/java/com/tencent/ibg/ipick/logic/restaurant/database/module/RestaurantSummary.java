/*
 * Holds one restaurant summary both as an ORMLite row and as an item for the data view layer. The
 * JSON constructor copies server fields into the annotated columns. List-valued data (marks, icon
 * URLs, social icon URLs, phones) is kept as JSON array text in string columns. The getters
 * rebuild the Java lists lazily from that text, so an object read back from the database, whose
 * list fields are not columns, still yields them. A nested RestaurantUserRelation is built from
 * "userrelated" and given this restaurant's id, so both records share one key value.
 */
package com.tencent.ibg.ipick.logic.restaurant.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.restaurant.database.daomanager.impl.RestaurantSummaryDaoManagerImpl;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 餐厅摘要数据结构
public class RestaurantSummary extends BaseAppModule implements DataViewItem, Serializable {
    private static final long serialVersionUID = 3526467371294348138L;

    // 餐厅id
    @DatabaseField(columnName = "id")
    protected String mRestaurantId;

    // 餐厅名
    @DatabaseField(columnName = "name")
    protected String mName;

    // 餐厅原文名
    @DatabaseField(columnName = "name_origin")
    protected String mOriginName;

    // 评分
    @DatabaseField(columnName = "rating")
    protected double mRating;

    // 收藏人数
    @DatabaseField(columnName = "favorite_num")
    protected int mFavoriteNum;

    // 价格
    @DatabaseField(columnName = "spending_value")
    protected int mSpendingValue;

    // 单价
    @DatabaseField(columnName = "spending")
    protected String mSpending;

    // 类型
    @DatabaseField(columnName = "type")
    protected String mType;

    // 餐厅图片
    @DatabaseField(columnName = "pic_url")
    protected String mPicUrl;

    // 位置
    @DatabaseField(columnName = "area")
    protected String mArea;

    // 距离
    @DatabaseField(columnName = "distance")
    protected String mDistance;

    // 标记 Json
    @DatabaseField(columnName = "marks")
    protected String mMarksJsonString;

    // 标记列表
    protected List<Integer> mMarks;

    /**
     * Not a database column and not filled by the JSON constructor; it only changes through
     * setSales.
     */
    protected int[] sales;

    // 纬度
    @DatabaseField(columnName = "latitude")
    protected double mLatitude;

    // 经度
    @DatabaseField(columnName = "longitude")
    protected double mLongitude;

    // 联系电话
    @DatabaseField(columnName = "phone")
    protected String mPhone;

    // 地点
    @DatabaseField(columnName = "location")
    protected String mLocation;

    // 签到数
    @DatabaseField(columnName = "checkinnum")
    protected int mCheckinNum;

    // 评论数
    @DatabaseField(columnName = "commentnum")
    protected int mCommentNum;

    // 评分人数
    @DatabaseField(columnName = "scorenum")
    protected int mScoreNum;

    // 照片数
    @DatabaseField(columnName = "photonum")
    protected int mPhotoNum;

    // 优惠信息
    @DatabaseField(columnName = "discount")
    protected String mDiscount;

    // 全景图id
    @DatabaseField(columnName = "panoid")
    protected String mPanoid;

    // 推荐标签
    @DatabaseField(columnName = "displaytags")
    protected String mDisplayTags;

    // 评上榜单
    @DatabaseField(columnName = "award")
    protected String mAward;


    // 单个餐厅图标Url
    @DatabaseField(columnName = "signle_icon_url")
    protected String mSingleIconUrl;

    // 餐厅社交封面Url
    @DatabaseField(columnName = "socail_cover_url")
    protected String mSocialCoverUrl;

    // 餐厅图标Url Json
    @DatabaseField(columnName = "icon_urls_json_array")
    protected String mIconUrlsJsonArray;

    // 餐厅社交图标Url Json
    @DatabaseField(columnName = "social_icon_urls_json_array")
    protected String mSocialIconUrlsJsonArray;

    // 点赞数
    @DatabaseField(columnName = "thumbupnum")
    protected int mThumbUpNum;

    // 博客数
    @DatabaseField(columnName = "blognum")
    protected int mBlogNum;

    // 菜单数
    @DatabaseField(columnName = "menunum")
    protected int mMenuNum;

    // 联系电话列表 Json
    @DatabaseField(columnName = "phone_list_json_array")
    protected String mPhoneListJsonArray;

    // 营业状态
    @DatabaseField(columnName = "status")
    protected String mStatus;

    // 状态标签地址
    @DatabaseField(columnName = "status_mark_url")
    protected String mStatusMarkUrl;

    // 餐厅图标Url
    protected List<String> mIconUrList;

    // 餐厅社交图标Url
    protected List<String> mSocialIconUrList;


    // 推荐
    public static final int MARKS_RECOMMEND = 1;
    // 是否有优惠券
    public static final int MARKS_COUPON = 2;
    // 是否有菜单
    public static final int MARKS_MENU = 3;

    // 餐厅营业中
    public static final String STATUS_OPEN = "open";
    // 餐厅即将开业
    public static final String STATUS_COME_SOON = "come_soon";
    // 餐厅即将结束运营
    public static final String STATUS_WINDING_UP = "winding_up";
    // 餐厅已删除
    public static final String STATUS_DELETED = "deleted";


    /**
     * Not a column of this row, so it is lost when the summary is reloaded from the database; only
     * the JSON constructor or setmUserRelation fills it.
     */
    protected RestaurantUserRelation mUserRelation;

    /**
     * Cache of the phone numbers; when it is null, getPhoneList rebuilds it from
     * mPhoneListJsonArray.
     */
    protected List<String> phoneList;


    /**
     * ORMLite needs a no-argument constructor to create objects when it reads rows; on this path
     * every list field starts null and is rebuilt by its getter.
     */
    public RestaurantSummary(){};

    /**
     * JSON keys do not always match the column names (for example "picurl" fills the pic_url
     * column), so a change to a key must be made here and not only in the annotations.
     */
    public RestaurantSummary(JSONObject jsonObject){
        this.setmRestaurantId(JsonUtil.getString(jsonObject, "id"));
        this.setmName(JsonUtil.getString(jsonObject, "name"));
        this.setmOriginName(JsonUtil.getString(jsonObject, "name_origin"));
        this.setmPicUrl(JsonUtil.getString(jsonObject, "picurl"));
        this.setmArea(JsonUtil.getString(jsonObject, "area"));
        this.setmType(JsonUtil.getString(jsonObject, "type"));
        this.setmRating(JsonUtil.getDouble(jsonObject, "rating"));
        this.setmSpending(JsonUtil.getString(jsonObject, "spending"));
        this.setmFavoriteNum(JsonUtil.getInt(jsonObject, "favoritenum"));
        this.setmSpendingValue(JsonUtil.getInt(jsonObject, "spendingvalue"));
        this.setmLatitude(JsonUtil.getDouble(jsonObject, "latitudewei"));
        this.setmLongitude(JsonUtil.getDouble(jsonObject, "longitudejing"));
        this.setmPhone(JsonUtil.getString(jsonObject, "phone"));

        this.setmCheckinNum(JsonUtil.getInt(jsonObject, "checkinnum", 0));
        this.setmCommentNum(JsonUtil.getInt(jsonObject, "commentnum", 0));
        this.setmScoreNum(JsonUtil.getInt(jsonObject, "scorenum", 0));
        this.setmPhotoNum(JsonUtil.getInt(jsonObject, "photonum", 0));
        this.setmMenuNum(JsonUtil.getInt(jsonObject, "menunum", 0));
        this.setmBlogNum(JsonUtil.getInt(jsonObject, "blognum", 0));

        this.setmLocation(JsonUtil.getString(jsonObject, "location"));
        this.setmDistance(JsonUtil.getString(jsonObject, "distance"));
        this.setmPanoid(JsonUtil.getString(jsonObject, "panoid"));
        this.setmAward(JsonUtil.getString(jsonObject, "award"));
        this.setmDisplayTags(JsonUtil.getString(jsonObject, "displaytags"));
        this.setmDiscount(JsonUtil.getString(jsonObject, "discount"));
        this.setmThumbUpNum(JsonUtil.getInt(jsonObject, "thumbupnum"));

        this.setmSingleIconUrl(JsonUtil.getString(jsonObject, "singleicon"));
        this.setmSocialCoverUrl(JsonUtil.getString(jsonObject, "pic_cover_url"));

        this.setmStatus(JsonUtil.getString(jsonObject, "status"));
        this.setmStatusMarkUrl(JsonUtil.getString(jsonObject, "status_mark_url"));

        // An empty or absent array leaves both the text column and the list null. Otherwise the
        // full array text is stored, but the list keeps only non-empty entries: ["a","","b"] gives
        // a list of 2. The lazy getter used after a database load adds every entry without this
        // filter.
        JSONArray mIconUrlsArray = JsonUtil.getJSONArray(jsonObject, "iconurls");
        if(mIconUrlsArray != null && mIconUrlsArray.length() > 0){
            this.setmIconUrlsJsonArray(mIconUrlsArray.toString());
            mIconUrList = new ArrayList<>();
            for(int i = 0; i < mIconUrlsArray.length(); i++){
                String mIcon = JsonUtil.getString(mIconUrlsArray, i);
                if(!StringUtil.isEmpty(mIcon)){
                    mIconUrList.add(mIcon);
                }
            }
        }

        // Same handling as the icon URLs: the full text goes to the column and only non-empty
        // entries go into the list.
        JSONArray mSocialIconUrlsArray = JsonUtil.getJSONArray(jsonObject, "socialiconurls");
        if(mSocialIconUrlsArray != null && mSocialIconUrlsArray.length() > 0){
            this.setmSocialIconUrlsJsonArray(mSocialIconUrlsArray.toString());
            mSocialIconUrList = new ArrayList<>();
            for(int i = 0; i < mSocialIconUrlsArray.length(); i++){
                String mIcon = JsonUtil.getString(mSocialIconUrlsArray, i);
                if(!StringUtil.isEmpty(mIcon)){
                    mSocialIconUrList.add(mIcon);
                }
            }
        }

        // This must run after mRestaurantId is set at the top of the constructor, because the
        // relation copies that id as its own primary key.
        JSONObject userRelated = JsonUtil.getJSONObject(jsonObject, "userrelated");
        if(userRelated != null){
            RestaurantUserRelation restaurantUserRelation = new RestaurantUserRelation(userRelated);
            restaurantUserRelation.setmRestaurantId(mRestaurantId);

            setmUserRelation(restaurantUserRelation);
        }

        // Only the raw text is kept here; mMarks stays null until getmMarks parses it. Unlike the
        // other arrays, an empty array is still stored, as "[]".
        JSONArray marks = JsonUtil.getJSONArray(jsonObject, "marks");
        if(marks != null){
            mMarksJsonString = marks.toString();
        }

        // Unlike the icon lists, entries are added without an emptiness check, so blank phone
        // strings stay in the list.
        JSONArray phoneArray = JsonUtil.getJSONArray(jsonObject, "phone_list");
        if(phoneArray != null && phoneArray.length() > 0){
            mPhoneListJsonArray = phoneArray.toString();
            phoneList = new ArrayList<String>();
            for(int i = 0; i < phoneArray.length(); i++){
                String str = JsonUtil.getString(phoneArray, i);
                phoneList.add(str);
            }
        }
    }

    @Override
    public Class<?> daoManagerClass() {
        return RestaurantSummaryDaoManagerImpl.class;
    }

    /**
     * The restaurant id is the primary key; it is null if the JSON had no "id".
     */
    @Override
    public String modulePK() {
        return this.mRestaurantId;
    }


    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmPicUrl() {
        return mPicUrl;
    }

    public void setmPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public String getmArea() {
        return mArea;
    }

    public void setmArea(String mArea) {
        this.mArea = mArea;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public double getmRating() {
        return mRating;
    }

    /**
     * A rating of exactly 0 is shown as an empty string rather than "0.0". Any other value is
     * rounded to one decimal, e.g. 4.26 becomes "4.3", with the separator taken from the default
     * locale.
     */
    public String getmRatingString(){

        return  mRating == 0 ? "" :  String.format("%.1f", mRating);
    }

    public void setmRating(double mRating) {
        this.mRating = mRating;
    }

    public String getmSpending() {
        return mSpending;
    }

    public void setmSpending(String mSpending) {
        this.mSpending = mSpending;
    }

    public int getmFavoriteNum() {
        return mFavoriteNum;
    }

    public void setmFavoriteNum(int mFavoriteNum) {
        this.mFavoriteNum = mFavoriteNum;
    }

    public int getmSpendingValue() {
        return mSpendingValue;
    }

    public void setmSpendingValue(int mSpendingValue) {
        this.mSpendingValue = mSpendingValue;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public RestaurantUserRelation getmUserRelation() {
        return mUserRelation;
    }

    public void setmUserRelation(RestaurantUserRelation mUserRelation) {
        this.mUserRelation = mUserRelation;
    }

    /**
     * Tells the data view layer to treat this item as the RESTAURANT_SUMMARY data type.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.RESTAURANT_SUMMARY.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public int getmCheckinNum() {
        return mCheckinNum;
    }

    public void setmCheckinNum(int mCheckinNum) {
        this.mCheckinNum = mCheckinNum;
    }

    public int getmCommentNum() {
        return mCommentNum;
    }

    public void setmCommentNum(int mCommentNum) {
        this.mCommentNum = mCommentNum;
    }

    public int getmScoreNum() {
        return mScoreNum;
    }

    public void setmScoreNum(int mScoreNum) {
        this.mScoreNum = mScoreNum;
    }

    public String getmLocation() {
        return mLocation;
    }

    public void setmLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public String getmDistance() {
        return mDistance;
    }

    public void setmDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public String getmPanoid() {
        return mPanoid;
    }

    public void setmPanoid(String mPanoid) {
        this.mPanoid = mPanoid;
    }

    /**
     * Parses mMarksJsonString on the first call and caches the result. It returns null when no
     * marks text exists. On a JSONException this call returns null, but mMarks was already
     * assigned before parsing. A later call therefore returns that list as it stood at the failure
     * instead of parsing again.
     */
    public List<Integer> getmMarks() {
        if(mMarks == null && mMarksJsonString != null){
            mMarks = new ArrayList<Integer>();
            try {
                JSONArray marksArray = new JSONArray(mMarksJsonString);
                for(int i = 0; i < marksArray.length(); i++){
                    Integer markInt = JsonUtil.getInt(marksArray, i);
                    mMarks.add(markInt);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return mMarks;
    }

    public int[] getSales() {
        return sales;
    }

    public void setSales(int[] sales) {
        this.sales = sales;
    }

    public int getmPhotoNum() {
        return mPhotoNum;
    }

    public void setmPhotoNum(int mPhotoNum) {
        this.mPhotoNum = mPhotoNum;
    }

    /**
     * True only when mark 3 (MARKS_MENU) is present. The int is boxed to Integer, and contains
     * compares it with equals against the parsed values. The second getmMarks call reuses the
     * cached list.
     */
    public boolean mIsHasMenu(){
        return  getmMarks() != null && getmMarks().contains(MARKS_MENU);
    }

    /**
     * True only when mark 2 (MARKS_COUPON) is present, checked the same way as the menu mark.
     */
    public  boolean mIsHasCoupon(){
        return getmMarks() != null && getmMarks().contains(MARKS_COUPON);
    }

    public String getmSingleIconUrl() {
        return mSingleIconUrl;
    }

    public void setmSingleIconUrl(String mSingleIconUrl) {
        this.mSingleIconUrl = mSingleIconUrl;
    }

    public String getmSocialCoverUrl() {
        return mSocialCoverUrl;
    }

    public void setmSocialCoverUrl(String mSocialCoverUrl) {
        this.mSocialCoverUrl = mSocialCoverUrl;
    }

    public String getmIconUrlsJsonArray() {
        return mIconUrlsJsonArray;
    }

    public void setmIconUrlsJsonArray(String mIconUrlsJsonArray) {
        this.mIconUrlsJsonArray = mIconUrlsJsonArray;
    }

    public String getmSocialIconUrlsJsonArray() {
        return mSocialIconUrlsJsonArray;
    }

    public void setmSocialIconUrlsJsonArray(String mSocialIconUrlsJsonArray) {
        this.mSocialIconUrlsJsonArray = mSocialIconUrlsJsonArray;
    }

    /**
     * Rebuilds the list from the stored JSON text only when the cache is null. Entries are added
     * without the emptiness filter the constructor applies. Any exception is swallowed, so bad
     * text leaves the list null, or partly filled if the failure came after it was created.
     */
    public List<String> getmSocialIconUrList() {

        if(mSocialIconUrList == null && mSocialIconUrlsJsonArray != null){
            try{
                JSONArray jsonArray = new JSONArray(mSocialIconUrlsJsonArray);
                if(jsonArray != null){
                    mSocialIconUrList = new ArrayList<String>();
                    for(int i = 0; i < jsonArray.length(); i++){
                        String icon = JsonUtil.getString(jsonArray, i);
                        mSocialIconUrList.add(icon);
                    }
                }
            }catch (Exception e){

            }
        }
        return mSocialIconUrList;
    }

    /**
     * Rebuilds the list from the stored text only when the cache is null. Entries are added
     * without the emptiness filter the constructor applies. Exceptions are swallowed, so
     * unparsable text leaves the list null.
     */
    public List<String> getmIconUrList() {

        if(mIconUrList == null && mIconUrlsJsonArray != null){
            try{
                JSONArray jsonArray = new JSONArray(mIconUrlsJsonArray);
                if(jsonArray != null){
                    mIconUrList = new ArrayList<String>();
                    for(int i = 0; i < jsonArray.length(); i++){
                        String icon = JsonUtil.getString(jsonArray, i);
                        mIconUrList.add(icon);
                    }
                }
            }catch (Exception e){

            }
        }
        return mIconUrList;
    }

    /**
     * Rebuilds the list from mPhoneListJsonArray only when the cache is null. A parse failure is
     * swallowed and leaves the list null.
     */
    public List<String> getPhoneList() {


        if(phoneList == null && mPhoneListJsonArray != null){
            try{
                JSONArray jsonArray = new JSONArray(mPhoneListJsonArray);
                if(jsonArray != null){
                    phoneList = new ArrayList<String>();
                    for(int i = 0; i < jsonArray.length(); i++){
                        String icon = JsonUtil.getString(jsonArray, i);
                        phoneList.add(icon);
                    }
                }
            }catch (Exception e){

            }
        }
        return phoneList;
    }

    /**
     * Replaces only the cached list; mPhoneListJsonArray is not updated, so a saved row keeps the
     * old numbers and a reload shows them again.
     */
    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }

    public int getmThumbUpNum() {
        return mThumbUpNum;
    }

    public void setmThumbUpNum(int mThumbUpNum) {
        this.mThumbUpNum = mThumbUpNum;
    }

    public String getmAward() {
        return mAward;
    }

    public void setmAward(String mAward) {
        this.mAward = mAward;
    }

    public String getmDisplayTags() {
        return mDisplayTags;
    }

    public void setmDisplayTags(String mDisplayTags) {
        this.mDisplayTags = mDisplayTags;
    }

    public String getmDiscount() {
        return mDiscount;
    }

    public void setmDiscount(String mDiscount) {
        this.mDiscount = mDiscount;
    }

    public String getmOriginName() {
        return mOriginName;
    }

    public void setmOriginName(String mOriginName) {
        this.mOriginName = mOriginName;
    }

    public int getmBlogNum() {
        return mBlogNum;
    }

    public void setmBlogNum(int mBlogNum) {
        this.mBlogNum = mBlogNum;
    }

    public int getmMenuNum() {
        return mMenuNum;
    }

    public void setmMenuNum(int mMenuNum) {
        this.mMenuNum = mMenuNum;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmStatusMarkUrl() {
        return mStatusMarkUrl;
    }

    public void setmStatusMarkUrl(String mStatusMarkUrl) {
        this.mStatusMarkUrl = mStatusMarkUrl;
    }
}
