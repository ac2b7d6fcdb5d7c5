/*
 * Holds a user's account profile: city, gender, birthday, descriptive texts and a list of
 * credit-card filters, plus the UserInfo it belongs to. It is built from a server JSON object or
 * loaded as a database row. The credit cards are stored as their raw JSON array text and turned
 * into SearchCouponFilter objects either at construction or lazily on first read. The account key
 * is the user id taken from the nested userinfo object, and the UserInfo itself is not a column,
 * so AccountInfoDaoManagerImpl saves and reattaches it separately.
 */
package com.tencent.ibg.ipick.logic.user.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.search.module.advance.SearchCouponFilter;
import com.tencent.ibg.ipick.logic.user.database.daomanager.impl.AccountInfoDaoManagerImpl;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfo extends BaseAppModule implements Serializable, Cloneable {

    private static final long serialVersionUID = 648710023339870411L;

    /**
     * Primary key as returned by modulePK; stored in the column named id.
     */
    @DatabaseField(columnName = "id")
    protected String mUserId;

    @DatabaseField(columnName = "city")
    protected String mCity;

    @DatabaseField(columnName = "gender")
    protected int mGender;

    @DatabaseField(columnName = "birthday")
    protected long mBirthday;

    @DatabaseField(columnName = "nickname_desc")
    protected String mNicknameDesc;

    @DatabaseField(columnName = "birthday_desc")
    protected String mBirthdayDesc;

    @DatabaseField(columnName = "credit_desc")
    protected String mCreditDesc;

    /**
     * Raw JSON text of the creditcard array; this is what is persisted, while mCreditCardList is
     * only an in-memory cache of it.
     */
    @DatabaseField(columnName = "creditcard")
    protected String mCreditCardJsonArray;

    protected ArrayList<SearchCouponFilter> mCreditCardList;

    /**
     * Not a column, so it is not written with the row and is restored by
     * AccountInfoDaoManagerImpl.findByPK when mUserId is set.
     */
    protected UserInfo mUserInfo;

    public AccountInfo() {

    }

    /**
     * A null json leaves every field at its Java default, including a null mUserId and therefore a
     * null modulePK.
     */
    public AccountInfo(JSONObject json) {
        if (json != null) {

            JSONObject userInfoJson = JsonUtil.getJSONObject(json, "userinfo");
            // The account id comes only from userinfo.id; with no userinfo object, mUserId stays
            // null.
            if (userInfoJson != null) {
                this.mUserInfo = new UserInfo(userInfoJson);
                this.setmUserId(mUserInfo.getmUserId());
                if (null != mUserInfo)
                    mUserId = mUserInfo.getmUserId();
            }

            this.mCity = JsonUtil.getString(json, "city");
            this.mGender = JsonUtil.getInt(json, "gender");
            this.mBirthday = JsonUtil.getLong(json, "birthday");
            this.mNicknameDesc = JsonUtil.getString(json, "nickname_desc");
            this.mBirthdayDesc = JsonUtil.getString(json, "birthday_desc");
            this.mCreditDesc = JsonUtil.getString(json, "credit_desc");

            JSONArray creditCardListJsonArray = JsonUtil.getJSONArray(json, "creditcard");
            if (creditCardListJsonArray != null) {

                // Keeps the array both as text for the column and as parsed objects, so later
                // reads need not reparse. Entries that do not yield a JSONObject are skipped, so a
                // three-element array with one such entry gives a two-item list.
                this.setmCreditCardJsonArray(creditCardListJsonArray.toString());
                mCreditCardList = new ArrayList<SearchCouponFilter>();

                for (int i = 0; i < creditCardListJsonArray.length(); i++) {
                    JSONObject creditCardJson = JsonUtil.getJSONObject(creditCardListJsonArray, i);
                    if (creditCardJson != null) {
                        SearchCouponFilter creditCard = new SearchCouponFilter(creditCardJson);

                        mCreditCardList.add(creditCard);
                    }
                }
            }
        }
    }

    @Override
    public Class<?> daoManagerClass() {
        return AccountInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return mUserId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public int getmGender() {
        return mGender;
    }

    public void setmGender(int mGender) {
        this.mGender = mGender;
    }

    public long getmBirthday() {
        return mBirthday;
    }

    public void setmBirthday(long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public String getmCreditCardJsonArray() {
        return mCreditCardJsonArray;
    }

    public void setmCreditCardJsonArray(String mCreditCardJsonArray) {
        this.mCreditCardJsonArray = mCreditCardJsonArray;
    }

    /**
     * Returns the cached list if present; otherwise parses mCreditCardJsonArray, or returns null
     * when that text is null too.
     */
    public ArrayList<SearchCouponFilter> getmCreditCardList() {
        if (mCreditCardList != null) {
            return mCreditCardList;
        } else {

            if (mCreditCardJsonArray != null) {
                try {
                    // The list is created before parsing, so text that fails to parse leaves an
                    // empty list cached, and later calls return it without trying again.
                    mCreditCardList = new ArrayList<SearchCouponFilter>();
                    JSONArray mFollowListJsonArray = new JSONArray(mCreditCardJsonArray);
                    for (int i = 0; i < mFollowListJsonArray.length(); i++) {
                        JSONObject mCreditCardJson = JsonUtil.getJSONObject(mFollowListJsonArray, i);
                        if (mCreditCardJson != null) {
                            SearchCouponFilter mCreditCard = new SearchCouponFilter(mCreditCardJson);
                            mCreditCardList.add(mCreditCard);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return mCreditCardList;
        }
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public String getmNicknameDesc() {
        return mNicknameDesc;
    }

    public void setmNicknameDesc(String mNicknameDesc) {
        this.mNicknameDesc = mNicknameDesc;
    }

    public String getmBirthdayDesc() {
        return mBirthdayDesc;
    }

    public void setmBirthdayDesc(String mBirthdayDesc) {
        this.mBirthdayDesc = mBirthdayDesc;
    }

    public String getmCreditDesc() {
        return mCreditDesc;
    }

    public void setmCreditDesc(String mCreditDesc) {
        this.mCreditDesc = mCreditDesc;
    }

    /**
     * Replaces only the cache; mCreditCardJsonArray is not rewritten, so the stored column keeps
     * its earlier text.
     */
    public void setmCreditCardList(ArrayList<SearchCouponFilter> mCreditCardList) {
        this.mCreditCardList = mCreditCardList;
    }

    /**
     * Copy made by super.clone and cast to AccountInfo; if CloneNotSupportedException is raised it
     * is swallowed and null is returned.
     */
    public AccountInfo clone() {
        AccountInfo feedModule = null;

        try {
            feedModule = (AccountInfo)super.clone();
        }
        catch (CloneNotSupportedException e) {
            // ... empty
        }
        return feedModule;
    }
}
