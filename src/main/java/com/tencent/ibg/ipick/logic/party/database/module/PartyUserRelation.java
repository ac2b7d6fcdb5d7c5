/*
 * Records a user's relation to a party as parsed from a "userrelated" object: creator and invited
 * flags, a numeric state, and the devices to notify. It is keyed by the party id that PartyDetail
 * assigns after construction. The notify devices are kept twice, as a JSON text column and as a
 * non-column list of NotifyInfo, and isCurDevice rebuilds the list from the text when it is empty,
 * so the check also works on a row read back from the database.
 */
package com.tencent.ibg.ipick.logic.party.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.common.DeviceInfo;
import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.party.database.daomanager.impl.PartyUserRelationDaoManagerImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartyUserRelation extends BaseAppModule {

    public PartyUserRelation() {

    }

    /**
     * Does not set mRelationId; the caller must set it before the object has a key. The JSON text
     * is stored only for a non-null, non-empty array, so otherwise mNotifyInfoJsonString stays
     * null and isCurDevice later returns true.
     */
    public PartyUserRelation(JSONObject partyUserRelation) {
        this.setmIsCreator(JsonUtil.getBoolean2(partyUserRelation, "isCreator"));
        this.setmIsInvited(JsonUtil.getBoolean2(partyUserRelation, "isInvited"));
        this.setmState(JsonUtil.getInt(partyUserRelation, "state"));

        JSONArray array = JsonUtil.getJSONArray(partyUserRelation, "notify_info");
        if (array != null && array.length() > 0) {
            setmNotifyInfoJsonString(array.toString());
            for (int i = 0; i < array.length(); i++) {
                PartyUserRelation$NotifyInfo notifyInfo = new PartyUserRelation$NotifyInfo(this, JsonUtil.getJSONObject(array, i));
                mNotifyInfo.add(notifyInfo);
            }
        }

    }
    @DatabaseField(columnName = "partyuser_relationid")
    protected String mRelationId;

    @DatabaseField(columnName = "iscreator")
    protected boolean mIsCreator;

    @DatabaseField(columnName = "isinvited")
    protected boolean mIsInvited;

    @DatabaseField(columnName = "state")
    protected int mState;

    @DatabaseField(columnName = "notify_info_json")
    protected String mNotifyInfoJsonString;

    /**
     * Not a column: after a database load it is rebuilt from the stored JSON when first checked.
     */
    protected List<PartyUserRelation$NotifyInfo> mNotifyInfo = new ArrayList<>();


    /**
     * Two numbering schemes for the same answers: yes is 1 in both, but no is 0 here and 2 as a
     * reply option, and maybe is 2 here and 3 as a reply option, so values must not be mixed
     * between them.
     */
    public static final int RELATION_NO = 0;

    public static final int RELATION_YES = 1;

    public static final int RELATION_MAYBE = 2;
    
    public static final int REPLY_OPTION_YES = 1;

    public static final int REPLY_OPTION_NO = 2;

    public static final int REPLY_OPTION_MAYBE = 3;

    @Override
    public Class<?> daoManagerClass() {
        return PartyUserRelationDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return mRelationId;
    }

    public String getmRelationId() {
        return mRelationId;
    }

    public void setmRelationId(String relationId) {
        this.mRelationId = relationId;
    }

    public boolean ismIsCreator() {
        return mIsCreator;
    }

    public void setmIsCreator(boolean isCreator) {
        this.mIsCreator = isCreator;
    }

    public boolean ismIsInvited() {
        return mIsInvited;
    }

    public void setmIsInvited(boolean mIsInvited) {
        this.mIsInvited = mIsInvited;
    }

    public int getmState() {
        return mState;
    }

    public void setmState(int partyState) {
        this.mState = partyState;
    }

    public String getmNotifyInfoJsonString() {
        return mNotifyInfoJsonString;
    }

    public void setmNotifyInfoJsonString(String mNotifyInfoJsonString) {
        this.mNotifyInfoJsonString = mNotifyInfoJsonString;
    }

    public List<PartyUserRelation$NotifyInfo> getmNotifyInfo() {
        return mNotifyInfo;
    }

    public void setmNotifyInfo(List<PartyUserRelation$NotifyInfo> mNotifyInfo) {
        this.mNotifyInfo = mNotifyInfo;
    }

    // 检查当前设备是否在通知设备列表中（列表为空时视为是）
    public boolean isCurDevice() {
        // A null device id returns false before the notify list is even looked at.
        String curDeviceId = DeviceInfo.getDeviceUniqueId(ApplicationHolder.getApplication());
        if (curDeviceId == null) {
            return false;
        }
        // The rebuild runs only while the list is empty, so after one successful parse of a
        // non-empty array it does not run again; a stored array with no entries is parsed again on
        // every call.
        if (mNotifyInfo.isEmpty() && mNotifyInfoJsonString != null) {
            try {
                JSONArray array = new JSONArray(mNotifyInfoJsonString);
                for (int i = 0; i < array.length(); i++) {
                    mNotifyInfo.add(new PartyUserRelation$NotifyInfo(this, JsonUtil.getJSONObject(array, i)));
                }
            } catch (JSONException e) {
                // Unparseable stored JSON leaves the list empty.
            }
        }
        if (mNotifyInfo.isEmpty()) {
            return true;
        }
        // Example: entries with openudid "A" and "B" return true on device "B" and false on device
        // "C"; the comparison is exact.
        for (PartyUserRelation$NotifyInfo info : mNotifyInfo) {
            if (curDeviceId.equals(info.getmOpenUdid())) {
                return true;
            }
        }

        return false;
    }
}
