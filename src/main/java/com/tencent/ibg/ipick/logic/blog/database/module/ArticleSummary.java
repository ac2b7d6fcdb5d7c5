/*
 * Maps one article entry of a server JSON response onto an ORMLite-persisted row that is also a
 * list item for the data views. The JSON constructor copies the scalar fields and builds the
 * nested author and user-relation objects. Each non-empty URL or name array is kept twice: as JSON
 * text in a stored column and as an in-memory list. Rows built through the no-argument constructor
 * have only the column text, so the three list getters rebuild their lists from that text on first
 * use. modulePK returns the article id as the primary key.
 */
package com.tencent.ibg.ipick.logic.blog.database.module;

import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.common.StringUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.blog.database.daomanager.impl.ArticleSummaryDaoManagerImpl;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fulfils BaseAppModule's hooks (DAO manager class and primary key) and DataViewItem's view type
 * codes.
 */
public class ArticleSummary extends BaseAppModule implements DataViewItem {
    /**
     * Not annotated as a column, so it is never written to the table; it is false on every new
     * instance and changes in this class only through setmIsShowTime.
     */
    protected boolean mIsShowTime;

    /**
     * Filled from the JSON key id and returned by modulePK as the primary key.
     */
    @DatabaseField(columnName = "id")
    protected String mArticleId;

    @DatabaseField(columnName = "title")
    protected String mTitle;

    /**
     * Copied from the nested author object's id, not from a top-level key; it stays null when the
     * JSON has no author.
     */
    @DatabaseField(columnName = "author_id")
    protected String mBloggerId;

    @DatabaseField(columnName = "sub_title")
    protected String mSubTitle;


    @DatabaseField(columnName = "description")
    protected String mDescription;

    @DatabaseField(columnName = "pic_url")
    protected String mPicUrl;

    /**
     * Read as a double and narrowed to float in the JSON constructor, as is mPictureHeight.
     */
    @DatabaseField(columnName = "pic_width")
    protected float mPictureWidth;

    @DatabaseField(columnName = "pic_height")
    protected float mPictureHeight;

    @DatabaseField(columnName = "link")
    protected String mLink;

    @DatabaseField(columnName = "timestamp")
    protected long mTimeStamp;

    /**
     * JSON array text of picture URLs, for example ["u1","u2"]; it is the persisted form from
     * which getmPictureUrlList rebuilds the list.
     */
    @DatabaseField(columnName = "picture_urls")
    protected String mPictureUrlJsonArray;

    @DatabaseField(columnName = "favorite_num")
    protected int mFavoriteNum;

    @DatabaseField(columnName = "readnum")
    protected int mReadNum;

    @DatabaseField(columnName = "tag")
    protected String mArticleTag;

    @DatabaseField(columnName = "restaurantname")
    protected String mRestaurantName;

    @DatabaseField(columnName = "distance")
    protected String mDistance;

    /**
     * Like mPictureUrlJsonArray, this column and mSocialNamesArray hold JSON array text that backs
     * mSocialIconUrlList and mSocialNameList.
     */
    @DatabaseField(columnName = "social_icon_urls")
    protected String mSocialIconUrlsArray;

    @DatabaseField(columnName = "social_names")
    protected String mSocialNamesArray;

    /**
     * The three lists have no column; the JSON constructor fills them directly, and otherwise
     * their getters parse the matching text column on demand.
     */
    protected List<String> mPictureUrlList;

    protected List<String> mSocialIconUrlList;
    protected List<String> mSocialNameList;


    /**
     * The lists are created first so that the array loops below and the lazy getters can append to
     * them without null checks.
     */
    public ArticleSummary(JSONObject json) {
        mPictureUrlList = new ArrayList<String>();
        mSocialIconUrlList = new ArrayList<String>();
        mSocialNameList = new ArrayList<String>();

        // The article id must be set before the user-relation block further down, which copies it
        // into the relation.
        setmArticleId(JsonUtil.getString(json, "id"));
        setmTitle(JsonUtil.getString(json, "title"));
        setmSubTitle(JsonUtil.getString(json, "subtitle"));
        setmDescription(JsonUtil.getString(json, "description"));
        setmPicUrl(JsonUtil.getString(json, "picurl"));
        setmPictureWidth((float) JsonUtil.getDouble(json, "pic_width"));
        setmPictureHeight((float) JsonUtil.getDouble(json, "pic_height"));
        setmLink(JsonUtil.getString(json, "link"));
        setmTimeStamp(JsonUtil.getLong(json, "timestamp"));

        // Only this counter passes an explicit 0 to JsonUtil.getInt; the readnum read below uses
        // the two-argument form.
        setmFavoriteNum(JsonUtil.getInt(json, "favoritenum", 0));

        JSONArray pictureUrlArray = JsonUtil.getJSONArray(json, "picurls");
        // An absent or empty picurls array leaves both the column text and the list untouched, so
        // the column stays null and the list stays empty.
        if (pictureUrlArray != null && pictureUrlArray.length() > 0) {
            // Set picture url json string to Database
            setmPictureUrlJsonArray(pictureUrlArray.toString());

            //Set picture url list to the article summary
            for (int index = 0; index < pictureUrlArray.length(); index++) {
                String pictureUrl = JsonUtil.getString(pictureUrlArray, index);
                mPictureUrlList.add(pictureUrl);
            }
        }

        // The author object supplies both the nested BloggerInfo and the value of the author_id
        // column.
        JSONObject authorJSONObject = JsonUtil.getJSONObject(json, "author");
        if (authorJSONObject != null) {
            setmBloggerInfo(new BloggerInfo(authorJSONObject));
            setmBloggerId(JsonUtil.getString(authorJSONObject, "id"));
        }

        JSONObject userRelatedJSONObject = JsonUtil.getJSONObject(json, "userrelated");
        if (userRelatedJSONObject != null) {
            // The relation JSON is never read for an id, so the article id is copied in from this
            // summary, giving the relation the same primary key as this row.
            setmBlogArticleUserRelation(new BlogArticleUserRelation(userRelatedJSONObject));
            getmBlogArticleUserRelation().setmArticleId(getmArticleId());
        }

        setmReadNum(JsonUtil.getInt(json, "readnum"));

        setmArticleTag(JsonUtil.getString(json, "tag"));

        setmRestaurantName(JsonUtil.getString(json, "restaurantname"));

        setmDistance(JsonUtil.getString(json, "distance"));


        // Social icon URLs and names follow the same pattern as picurls: the array text goes to
        // the column and each element is appended to the list.
        JSONArray socialIconJsonArray = JsonUtil.getJSONArray(json, "socialiconurls");
        if (socialIconJsonArray != null && socialIconJsonArray.length() > 0) {
            setmSocialIconUrlsArray(socialIconJsonArray.toString());
            for (int index = 0; index < socialIconJsonArray.length(); index++) {
                String iconUrl = JsonUtil.getString(socialIconJsonArray, index);
                this.mSocialIconUrlList.add(iconUrl);
            }
        }

        JSONArray socialNamesArray = JsonUtil.getJSONArray(json, "socialnames");
        if (socialNamesArray != null && socialNamesArray.length() > 0) {
            setmSocialNamesArray(socialNamesArray.toString());
            for (int index = 0; index < socialNamesArray.length(); index++) {
                String iconUrl = JsonUtil.getString(socialNamesArray, index);
                this.mSocialNameList.add(iconUrl);
            }
        }

    }

    /**
     * ORMLite builds loaded rows through a no-argument constructor; only the empty lists are set
     * here, and the list getters derive their contents from the column strings.
     */
    public ArticleSummary() {
        mPictureUrlList = new ArrayList<String>();
        mSocialIconUrlList = new ArrayList<String>();
        mSocialNameList = new ArrayList<String>();
    }

    @Override
    public Class<?> daoManagerClass() {
        return ArticleSummaryDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return this.getmArticleId();
    }

    public String getmArticleId() {
        return mArticleId;
    }

    public void setmArticleId(String mArticleId) {
        this.mArticleId = mArticleId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmSubTitle() {
        return mSubTitle;
    }

    public void setmSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmPicUrl() {
        return mPicUrl;
    }

    public void setmPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public float getmPictureWidth() {
        return mPictureWidth;
    }

    public void setmPictureWidth(float mPictureWidth) {
        this.mPictureWidth = mPictureWidth;
    }

    public float getmPictureHeight() {
        return mPictureHeight;
    }

    public void setmPictureHeight(float mPictureHeight) {
        this.mPictureHeight = mPictureHeight;
    }

    public String getmLink() {
        return mLink;
    }

    public void setmLink(String mLink) {
        this.mLink = mLink;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public BloggerInfo getmBloggerInfo() {
        return mBloggerInfo;
    }

    public void setmBloggerInfo(BloggerInfo mBloggerInfo) {
        this.mBloggerInfo = mBloggerInfo;
    }


    public String getmPictureUrlJsonArray() {
        return mPictureUrlJsonArray;
    }

    public void setmPictureUrlJsonArray(String mPictureUrlJsonArray) {
        this.mPictureUrlJsonArray = mPictureUrlJsonArray;
    }

    /**
     * Rebuilds the list from mPictureUrlJsonArray only while the list is empty and the text is
     * non-empty; e.g. the text ["a","b"] yields [a, b] on the first call, and later calls return
     * that same list without parsing again. A JSONException is caught and its stack trace printed,
     * leaving the list with whatever was appended before the failure.
     */
    public List<String> getmPictureUrlList() {

        if (mPictureUrlList.size() == 0) {
            if (!StringUtil.isEmpty(mPictureUrlJsonArray)) {
                try {
                    JSONArray pictureUrlJsonArray = new JSONArray(mPictureUrlJsonArray);
                    for (int index = 0; index < pictureUrlJsonArray.length(); index++) {
                        String iconurl = JsonUtil.getString(pictureUrlJsonArray, index).toString();
                        mPictureUrlList.add(iconurl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        // Returns the live field, so callers that modify the returned list change this summary's
        // list.
        return mPictureUrlList;
    }

    /**
     * Setting a non-empty list stops the getter from reparsing the column text.
     */
    public void setmPictureUrlList(List<String> mPictureUrlList) {
        this.mPictureUrlList = mPictureUrlList;
    }

    @Override
    public int getDataType() {
        // Type code from DataViewFactory that selects the view used to show this item.
        return DataViewFactory$DataItemDataType.BLOG_ARTICLE_LIST.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public String getmBloggerId() {
        return mBloggerId;
    }

    public void setmBloggerId(String mBloggerId) {
        this.mBloggerId = mBloggerId;
    }

    public int getmFavoriteNum() {
        return mFavoriteNum;
    }

    public void setmFavoriteNum(int mFavoriteNum) {
        this.mFavoriteNum = mFavoriteNum;
    }

    public BlogArticleUserRelation getmBlogArticleUserRelation() {
        return mBlogArticleUserRelation;
    }

    public void setmBlogArticleUserRelation(BlogArticleUserRelation mBlogArticleUserRelation) {
        this.mBlogArticleUserRelation = mBlogArticleUserRelation;
    }

    public int getmReadNum() {
        return mReadNum;
    }

    public void setmReadNum(int mReadNum) {
        this.mReadNum = mReadNum;
    }

    /**
     * Neither nested object is annotated as a column, so both are null on instances built with the
     * no-argument constructor until their setters are called.
     */
    protected BlogArticleUserRelation mBlogArticleUserRelation;

    protected BloggerInfo mBloggerInfo;


    public String getmArticleTag() {
        return mArticleTag;
    }

    public void setmArticleTag(String mArticleTag) {
        this.mArticleTag = mArticleTag;
    }

    public String getmRestaurantName() {
        return mRestaurantName;
    }

    public void setmRestaurantName(String mRestaurantName) {
        this.mRestaurantName = mRestaurantName;
    }

    public String getmDistance() {
        return mDistance;
    }

    public void setmDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public String getmSocialIconUrlsArray() {
        return mSocialIconUrlsArray;
    }

    public void setmSocialIconUrlsArray(String mSocialIconUrlsArray) {
        this.mSocialIconUrlsArray = mSocialIconUrlsArray;
    }

    /**
     * Same lazy rebuild as getmPictureUrlList, here from mSocialIconUrlsArray, and with the same
     * catch-and-print handling of a JSONException.
     */
    public List<String> getmSocialIconUrlList() {
        if (mSocialIconUrlList.size() == 0) {
            if (!StringUtil.isEmpty(mSocialIconUrlsArray)) {
                JSONArray iconUrls = null;
                try {
                    iconUrls = new JSONArray(mSocialIconUrlsArray);
                    if (iconUrls != null && iconUrls.length() > 0) {
                        for (int index = 0; index < iconUrls.length(); index++) {
                            String iconUrl = JsonUtil.getString(iconUrls, index);
                            this.mSocialIconUrlList.add(iconUrl);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        return mSocialIconUrlList;
    }

    public void setmSocialIconUrlList(List<String> mSocialIconUrlList) {
        this.mSocialIconUrlList = mSocialIconUrlList;
    }

    public boolean ismIsShowTime() {
        return mIsShowTime;
    }

    public void setmIsShowTime(boolean mIsShowTime) {
        this.mIsShowTime = mIsShowTime;
    }

    public String getmSocialNamesArray() {
        return mSocialNamesArray;
    }

    public void setmSocialNamesArray(String mSocialNamesArray) {
        this.mSocialNamesArray = mSocialNamesArray;
    }

    /**
     * Unlike the other two list getters, this one checks the text only against null, and it
     * catches the parse exception before the loop; after a failed parse socialName stays null, so
     * nothing is appended and the empty list is returned.
     */
    public List<String> getmSocialNameList() {
        if (mSocialNameList.size() == 0) {
            if (mSocialNamesArray != null) {
                JSONArray socialName = null;
                try {
                    socialName = new JSONArray(mSocialNamesArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (socialName != null && socialName.length() > 0) {
                    for (int index = 0; index < socialName.length(); index++) {
                        String iconUrl = JsonUtil.getString(socialName, index);
                        this.mSocialNameList.add(iconUrl);
                    }
                }


            }
        }
        return mSocialNameList;
    }

    public void setmSocialNameList(List<String> mSocialNameList) {
        this.mSocialNameList = mSocialNameList;
    }


}
