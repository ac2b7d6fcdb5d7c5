/*
 * Builds a reply to a party invitation from an event id, an integer option and a comment. Each
 * setter adds its value when called, so a field that is never set is never sent.
 */
package com.tencent.ibg.ipick.logic.party.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ReplyPartyRequest extends AppRequest{

    protected String mPartyId;

    protected int mOption;

    protected String mComment;

    public String getmPartyId() {
        return mPartyId;
    }

    public void setmPartyId(String mPartyId) {
        this.mPartyId = mPartyId;
        addStringValue("eventid", mPartyId);
    }

    public int getmOption() {
        return mOption;
    }

    public void setmOption(int mOption) {
        this.mOption = mOption;
        addIntValue("option", mOption);
    }

    public String getmComment() {
        return mComment;
    }

    public void setmComment(String mComment) {
        this.mComment = mComment;
        addStringValue("comment", mComment);
    }
}
