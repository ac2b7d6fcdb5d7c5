/*
 * Holds one entry of a relation's "notify_info" array: a device id under "openudid" and a notify
 * id, with a back-reference to the owning PartyUserRelation.
 */
package com.tencent.ibg.ipick.logic.party.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class PartyUserRelation$NotifyInfo {

    final PartyUserRelation mParentRelation;
    String mOpenUdid;
    String mNotifyId;

    /**
     * Package-private, so only code in this package, such as PartyUserRelation, creates entries.
     */
    PartyUserRelation$NotifyInfo(PartyUserRelation relation, JSONObject object) {
        this.mParentRelation = relation;
        this.mOpenUdid = JsonUtil.getString(object, "openudid");
        this.mNotifyId = JsonUtil.getString(object, "notify_id");
    }

    public String getmOpenUdid() {
        return mOpenUdid;
    }

    public void setmOpenUdid(String mOpenUdid) {
        this.mOpenUdid = mOpenUdid;
    }

    public String getmNotifyId() {
        return mNotifyId;
    }

    public void setmNotifyId(String mNotifyId) {
        this.mNotifyId = mNotifyId;
    }
}
