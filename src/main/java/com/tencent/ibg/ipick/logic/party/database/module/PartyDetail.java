/*
 * Models one party event in three forms at once: fields parsed from a server JSON object, ORMLite
 * columns for the local cache, and an item for the data views. The JSON constructor fills the flat
 * columns and also builds the nested author, restaurant, user relation, recent users and
 * participant list, none of which are columns. For nested values that should survive a database
 * load, it also keeps a column copy: an id for the author and the restaurant, and raw JSON text
 * for the recent users and the participants. getmRecentUsers rebuilds its list from that text on
 * demand; the other nested getters return only what was set.
 */
package com.tencent.ibg.ipick.logic.party.database.module;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.party.database.daomanager.impl.PartyDetailDaoManagerImpl;
import com.tencent.ibg.ipick.logic.restaurant.database.module.RestaurantSummary;
import com.tencent.ibg.ipick.logic.user.database.module.UserInfo;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemDataType;
import com.tencent.ibg.ipick.ui.view.DataViewFactory$DataItemShowType;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartyDetail extends BaseAppModule implements DataViewItem, Serializable {
    /**
     * Fixed so that serialized instances still load after the class is recompiled; changing the
     * value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -3111042960043642089L;

    /**
     * Known values of mStatus, compared by isAlive, isCancelled and isExpired; matching is exact
     * and case sensitive, so "Alive" matches none of them.
     */
    public static final String STATUS_ALIVE = "alive";

    public static final String STATUS_CANCELLED = "cancelled";

    public static final String STATUS_EXPIRED = "expired";

    /**
     * No-argument constructor, which ORMLite needs to create instances when reading rows; it
     * leaves every field at its default.
     */
    public PartyDetail() {

    }
    /**
     * Parses a party from a server response in one pass. A nested object is built only when its
     * lookup returns non-null, so a response without "author", "restaurant", "userrelated" or
     * "recentusers" leaves both the object and its id or JSON column null.
     */
    public PartyDetail(JSONObject object) {
        // 活动信息可能包在 "eventinfo" 中，参与人列表则始终在外层对象里
        JSONObject eventInfoObj = object;
        // isNull is true both for a missing key and for an explicit JSON null, so in either case
        // fields are read from the outer object itself; a flat object with "id" and "title" parses
        // the same as those fields wrapped in "eventinfo".
        if (!object.isNull("eventinfo")) {
            eventInfoObj = JsonUtil.getJSONObject(object, "eventinfo");
        }

        this.setmPartyId(JsonUtil.getString(eventInfoObj, "id"));
        this.setmTitle(JsonUtil.getString(eventInfoObj, "title"));
        this.setmDescription(JsonUtil.getString(eventInfoObj, "description"));
        this.setmEventTime(JsonUtil.getLong(eventInfoObj, "eventtime"));
        this.setmCustomerRestaurant(JsonUtil.getString(eventInfoObj,"customer_restaurant"));
        this.setmCreateTime(JsonUtil.getLong(eventInfoObj, "createtime"));
        this.setmIsPrivate(JsonUtil.getBoolean2(eventInfoObj, "isprivate"));
        this.setmExpired(JsonUtil.getBoolean2(eventInfoObj, "expired"));
        this.setmAheadSeconds(JsonUtil.getLong(eventInfoObj, "aheadseconds"));
        this.setmJoinedSum(JsonUtil.getInt(eventInfoObj, "joinedsum"));
        this.setmMaybeSum(JsonUtil.getInt(eventInfoObj, "maybesum"));
        this.setmRefusedSum(JsonUtil.getInt(eventInfoObj, "refusedsum"));
        this.setmStatus(JsonUtil.getString(eventInfoObj, "status"));


        // 创建者
        JSONObject jsonObject = JsonUtil.getJSONObject(eventInfoObj, "author");
        if (jsonObject != null) {
            UserInfo userInfo = new UserInfo(jsonObject);
            setmAuthor(userInfo);
            // Only the author id is a column; the UserInfo object itself is not persisted with
            // this row.
            setmAuthorId(userInfo.getmUserId());
        }

        // 最近选择活动的人
        JSONArray jsonArray = JsonUtil.getJSONArray(eventInfoObj, "recentusers");
        if (jsonArray != null) {
            // The raw array text goes into a column so getmRecentUsers can rebuild the list after
            // a database load, where mRecentUsers starts out null.
            setmRecentUserJsonArray(jsonArray.toString());
            ArrayList<RecentUser> recentUsers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recentUserInfo = JsonUtil.getJSONObject(jsonArray, i);
                RecentUser recentUser = new RecentUser(recentUserInfo);
                recentUsers.add(recentUser);
            }
            setmRecentUsers(recentUsers);
        }

        JSONObject restObject = JsonUtil.getJSONObject(eventInfoObj, "restaurant");
        if (restObject != null) {
            RestaurantSummary restaurantSummary = new RestaurantSummary(restObject);
            // The restaurant id is the only part of the summary stored in this row;
            // mRestaurantSummary is not a column.
            setmRestaurantId(restaurantSummary.getmRestaurantId());
            setmRestaurantSummary(restaurantSummary);
        }

        JSONObject relationObj = JsonUtil.getJSONObject(eventInfoObj, "userrelated");
        if (relationObj != null) {
            PartyUserRelation relation = new PartyUserRelation(relationObj);
            // The relation takes the party id as its key, so PartyUserRelation.modulePK returns
            // the same value as this party's modulePK and a relation can be matched to its party
            // by id.
            relation.setmRelationId(this.getmPartyId());
            setmRelation(relation);
        }

        // 活动选择人列表
        JSONObject participantObj = JsonUtil.getJSONObject(object, "participant_list");
        // The participant list is kept both as raw JSON text in a column and as a parsed object;
        // only the text is persisted.
        setmPartyParticipantListJson(participantObj.toString());
        setmPartyParticipantList(new PartyRecentUserList(participantObj));
    }

    @DatabaseField(columnName = "id")
    protected String mPartyId;

    @DatabaseField(columnName = "title")
    protected String mTitle;

    @DatabaseField(columnName = "desc")
    protected String mDescription;

    @DatabaseField(columnName = "event_time")
    protected long mEventTime;

    @DatabaseField(columnName = "customer_restaurant")
    protected String mCustomerRestaurant;

    @DatabaseField(columnName = "create_time")
    protected long mCreateTime;

    @DatabaseField(columnName = "is_private")
    protected boolean mIsPrivate;

    /**
     * Stored from the "expired" flag in the response and independent of mStatus, so ismExpired and
     * isExpired can disagree, for example expired true with status "alive".
     */
    @DatabaseField(columnName = "is_expired")
    private boolean mExpired;

    @DatabaseField(columnName = "restaurant_id")
    protected String mRestaurantId;

    @DatabaseField(columnName = "recent_user_json_array")
    protected String mRecentUserJsonArray;

    @DatabaseField(columnName = "party_participant_list_json")
    private String mPartyParticipantListJson;

    @DatabaseField(columnName = "ahead_second")
    protected long mAheadSeconds;

    @DatabaseField(columnName = "joined_sum")
    protected int mJoinedSum;

    @DatabaseField(columnName = "maybe_sum")
    protected int mMaybeSum;

    @DatabaseField(columnName = "refused_sum")
    protected int mRefusedSum;

    @DatabaseField(columnName = "status")
    private String mStatus;

    /**
     * Set from the author's user id by the JSON constructor; it stays set after a load even though
     * mAuthor does not.
     */
    @DatabaseField(columnName = "author_id")
    protected String mAuthorId;

    /**
     * This field and the ones below it have no DatabaseField annotation, so ORMLite neither writes
     * nor reads them; after a load they are null until set or, for mRecentUsers, rebuilt.
     */
    protected RestaurantSummary mRestaurantSummary;

    protected PartyUserRelation mRelation;

    protected UserInfo mAuthor;

    protected ArrayList<RecentUser> mRecentUsers;

    private PartyRecentUserList mPartyParticipantList;

    public String getmRecentUserJsonArray() {
        return mRecentUserJsonArray;
    }

    public void setmRecentUserJsonArray(String recentUserJsonArray) {
        this.mRecentUserJsonArray = recentUserJsonArray;
    }

    public String getmAuthorId() {
        return mAuthorId;
    }

    public void setmAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }

    @Override
    public Class<?> daoManagerClass() {
        return PartyDetailDaoManagerImpl.class;
    }

    /**
     * Returns the party id as this module's key; a party parsed without "id" has whatever JsonUtil
     * returned for it as its key.
     */
    @Override
    public String modulePK() {
        return mPartyId;
    }

    public String getmPartyId() {
        return mPartyId;
    }

    public void setmPartyId(String mPartyId) {
        this.mPartyId = mPartyId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public long getmEventTime() {
        return mEventTime;
    }

    public void setmEventTime(long mEventTime) {
        this.mEventTime = mEventTime;
    }

    public String getmCustomerRestaurant() {
        return mCustomerRestaurant;
    }

    public void setmCustomerRestaurant(String mCustomerRestaurant) {
        this.mCustomerRestaurant = mCustomerRestaurant;
    }

    public long getmCreateTime() {
        return mCreateTime;
    }

    public void setmCreateTime(long mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public boolean ismIsPrivate() {
        return mIsPrivate;
    }

    public void setmIsPrivate(boolean mIsPrivate) {
        this.mIsPrivate = mIsPrivate;
    }

    public String getmRestaurantId() {
        return mRestaurantId;
    }

    public void setmRestaurantId(String mRestaurantId) {
        this.mRestaurantId = mRestaurantId;
    }

    public RestaurantSummary getmRestaurantSummary() {
        return mRestaurantSummary;
    }

    public void setmRestaurantSummary(RestaurantSummary mRestaurantSummary) {
        this.mRestaurantSummary = mRestaurantSummary;
    }

    public PartyUserRelation getmRelation() {
        return mRelation;
    }

    public void setmRelation(PartyUserRelation mRelation) {
        this.mRelation = mRelation;
    }

    public long getmAheadSeconds() {
        return mAheadSeconds;
    }

    public void setmAheadSeconds(long mAheadSeconds) {
        this.mAheadSeconds = mAheadSeconds;
    }

    /**
     * Every party is shown as a PARTY_LIST item with the DEFAULT show type, taken from the
     * DataViewFactory enums.
     */
    @Override
    public int getDataType() {
        return DataViewFactory$DataItemDataType.PARTY_LIST.value();
    }

    @Override
    public int getShowType() {
        return DataViewFactory$DataItemShowType.DEFAULT.value();
    }

    public int getmRefusedSum() {
        return mRefusedSum;
    }

    public void setmRefusedSum(int mRefusedSum) {
        this.mRefusedSum = mRefusedSum;
    }

    public int getmJoinedSum() {
        return mJoinedSum;
    }

    public void setmJoinedSum(int mJoinedSum) {
        this.mJoinedSum = mJoinedSum;
    }

    public int getmMaybeSum() {
        return mMaybeSum;
    }

    public void setmMaybeSum(int mMaybeSum) {
        this.mMaybeSum = mMaybeSum;
    }

    public boolean ismExpired() {
        return mExpired;
    }

    public void setmExpired(boolean mExpired) {
        this.mExpired = mExpired;
    }

    public UserInfo getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(UserInfo mAuthor) {
        this.mAuthor = mAuthor;
    }

    /**
     * Returns the cached list, rebuilding it from mRecentUserJsonArray when the list is null or
     * empty, as it is after a database load. An empty stored array is parsed again on every call,
     * since an empty result does not count as cached. Any parse error is swallowed and the current
     * field, possibly null, is returned, so callers must handle null.
     */
    public ArrayList<RecentUser> getmRecentUsers() {
        if (mRecentUsers == null || mRecentUsers.isEmpty()) {
            if (!TextUtils.isEmpty(mRecentUserJsonArray)) {
                try {
                    JSONArray jsonArray = new JSONArray(mRecentUserJsonArray);
                    if (jsonArray != null) {
                        ArrayList<RecentUser> recentUsers = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject recentUserInfo = JsonUtil.getJSONObject(jsonArray, i);
                            RecentUser recentUser = new RecentUser(recentUserInfo);
                            recentUsers.add(recentUser);
                        }
                        setmRecentUsers(recentUsers);
                    }

                } catch (Exception e) {

                }
            }
        }
        return mRecentUsers;
    }

    public void setmRecentUsers(ArrayList<RecentUser> mRecentUsers) {
        this.mRecentUsers = mRecentUsers;
    }

    public String getmPartyParticipantListJson() {
        return mPartyParticipantListJson;
    }

    public void setmPartyParticipantListJson(String partyParticipantListJson) {
        this.mPartyParticipantListJson = partyParticipantListJson;
    }

    /**
     * Returns only what was set; unlike getmRecentUsers it does not rebuild from
     * mPartyParticipantListJson, so after a database load it returns null.
     */
    public PartyRecentUserList getmPartyParticipantList() {
        return mPartyParticipantList;
    }

    public void setmPartyParticipantList(PartyRecentUserList mPartyParticipantList) {
        this.mPartyParticipantList = mPartyParticipantList;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String status) {
        this.mStatus = status;
    }


    /**
     * Each status check calls equals on the constant, so a null status returns false rather than
     * throwing.
     */
    public boolean isAlive() {
        return STATUS_ALIVE.equals(getmStatus());
    }

    public boolean isCancelled() {
        return STATUS_CANCELLED.equals(getmStatus());
    }

    public boolean isExpired() {
        return STATUS_EXPIRED.equals(getmStatus());
    }
}
