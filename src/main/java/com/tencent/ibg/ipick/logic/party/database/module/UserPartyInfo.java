/*
 * Holds one user's party summary as an ORMLite-mapped row: the user id, counts of created and
 * joined parties, and two in-memory lists of PartyDetail. Only the id, createnum and joinnum
 * fields carry DatabaseField annotations, so only they are mapped to columns. The base class is
 * told which DAO manager handles this type through daoManagerClass, and which value keys the row
 * through modulePK.
 */
package com.tencent.ibg.ipick.logic.party.database.module;

import com.j256.ormlite.field.DatabaseField;
import com.tencent.ibg.ipick.logic.base.database.module.BaseAppModule;
import com.tencent.ibg.ipick.logic.party.database.daomanager.impl.UserPartyInfoDaoManagerImpl;

import java.util.ArrayList;

public class UserPartyInfo extends BaseAppModule {

    /**
     * Column id, also returned by modulePK as the row key, so a null user id gives a null key.
     */
    @DatabaseField(columnName = "id")
    protected String mUserId;

    @DatabaseField(columnName = "createnum")
    protected int mCreatePartyNum;

    @DatabaseField(columnName = "joinnum")
    protected int mJoinePartyNum;

    /**
     * Neither list is annotated, so ORMLite does not store them and a row loaded from the database
     * has them null until a caller sets them.
     */
    protected ArrayList<PartyDetail> mCreatedPartyList;

    protected ArrayList<PartyDetail> mJoinedPartyList;

    @Override
    public Class<?> daoManagerClass() {

        return UserPartyInfoDaoManagerImpl.class;
    }

    @Override
    public String modulePK() {
        return this.mUserId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public int getmCreatePartyNum() {
        return mCreatePartyNum;
    }

    public void setmCreatePartyNum(int mCreatePartyNum) {
        this.mCreatePartyNum = mCreatePartyNum;
    }

    public int getmJoinePartyNum() {
        return mJoinePartyNum;
    }

    public void setmJoinePartyNum(int mJoinePartyNum) {
        this.mJoinePartyNum = mJoinePartyNum;
    }

    public ArrayList<PartyDetail> getmCreatedPartyList() {
        return mCreatedPartyList;
    }

    public void setmCreatedPartyList(ArrayList<PartyDetail> mCreatedPartyList) {
        this.mCreatedPartyList = mCreatedPartyList;
    }

    public ArrayList<PartyDetail> getmJoinedPartyList() {
        return mJoinedPartyList;
    }

    public void setmJoinedPartyList(ArrayList<PartyDetail> mJoinedPartyList) {
        this.mJoinedPartyList = mJoinedPartyList;
    }

    @Override
    public String toString() {
        return "UserPartyInfo{" +
                "mUserId='" + mUserId + '\'' +
                ", mCreatePartyNum=" + mCreatePartyNum +
                ", mJoinePartyNum=" + mJoinePartyNum +
                ", mCreatedPartyList=" + mCreatedPartyList +
                ", mJoinedPartyList=" + mJoinedPartyList +
                '}';
    }
}
