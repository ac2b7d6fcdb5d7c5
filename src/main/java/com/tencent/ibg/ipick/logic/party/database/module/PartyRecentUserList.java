/*
 * Splits a participant JSON object into four lists of RecentUser by reply, read from "accept",
 * "refuse", "uncertain" and "notrespond". Each list is built by the same loop and set only when
 * JsonUtil.getJSONArray returns an array for its key; otherwise that list stays null. The class
 * has no columns; PartyDetail builds it from "participant_list" and persists only the raw JSON
 * text.
 */
package com.tencent.ibg.ipick.logic.party.database.module;

import com.tencent.ibg.common.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartyRecentUserList {

    protected ArrayList<RecentUser> mAcceptRecentUserList;

    protected ArrayList<RecentUser> mRefuseRecentUserList;

    protected ArrayList<RecentUser> mUncertainRecentUserList;

    protected ArrayList<RecentUser> mNotrespondRecentUserList;

    /**
     * Each of the four blocks reuses jsonArray and builds a fresh list, so their order does not
     * matter. Elements are added in array order, so {"accept":[a,b],"refuse":[]} gives two
     * accepted users in the server's order and an empty refuse list.
     */
    public PartyRecentUserList(JSONObject partyParticipantObj) {
        JSONArray jsonArray = JsonUtil.getJSONArray(partyParticipantObj, "accept");
        if (jsonArray != null) {
            ArrayList<RecentUser> recentUsers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recentUserInfo = JsonUtil.getJSONObject(jsonArray, i);
                RecentUser recentUser = new RecentUser(recentUserInfo);
                recentUsers.add(recentUser);
            }
            setmAcceptRecentUserList(recentUsers);
        }

        jsonArray = JsonUtil.getJSONArray(partyParticipantObj, "refuse");
        if (jsonArray != null) {
            ArrayList<RecentUser> recentUsers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recentUserInfo = JsonUtil.getJSONObject(jsonArray, i);
                RecentUser recentUser = new RecentUser(recentUserInfo);
                recentUsers.add(recentUser);
            }
            setmRefuseRecentUserList(recentUsers);
        }

        jsonArray = JsonUtil.getJSONArray(partyParticipantObj, "uncertain");
        if (jsonArray != null) {
            ArrayList<RecentUser> recentUsers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recentUserInfo = JsonUtil.getJSONObject(jsonArray, i);
                RecentUser recentUser = new RecentUser(recentUserInfo);
                recentUsers.add(recentUser);
            }
            setmUncertainRecentUserList(recentUsers);
        }

        jsonArray = JsonUtil.getJSONArray(partyParticipantObj, "notrespond");
        if (jsonArray != null) {
            ArrayList<RecentUser> recentUsers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject recentUserInfo = JsonUtil.getJSONObject(jsonArray, i);
                RecentUser recentUser = new RecentUser(recentUserInfo);
                recentUsers.add(recentUser);
            }
            setmNotrespondRecentUserList(recentUsers);
        }
    }


    /**
     * Getters return the stored list itself, possibly null; changes made through them change this
     * object.
     */
    public ArrayList<RecentUser> getmAcceptRecentUserList() {
        return mAcceptRecentUserList;
    }

    public void setmAcceptRecentUserList(ArrayList<RecentUser> recentUserList) {
        this.mAcceptRecentUserList = recentUserList;
    }

    public ArrayList<RecentUser> getmRefuseRecentUserList() {
        return mRefuseRecentUserList;
    }

    public void setmRefuseRecentUserList(ArrayList<RecentUser> recentUserList) {
        this.mRefuseRecentUserList = recentUserList;
    }

    public ArrayList<RecentUser> getmUncertainRecentUserList() {
        return mUncertainRecentUserList;
    }

    public void setmUncertainRecentUserList(ArrayList<RecentUser> recentUserList) {
        this.mUncertainRecentUserList = recentUserList;
    }

    public ArrayList<RecentUser> getmNotrespondRecentUserList() {
        return mNotrespondRecentUserList;
    }

    public void setmNotrespondRecentUserList(ArrayList<RecentUser> mNotrespondRecentUserList) {
        this.mNotrespondRecentUserList = mNotrespondRecentUserList;
    }

}
