/*
 * Backs a paged list of parties for one party id and list type, using a ModuleList cached by the
 * party logic manager. The constructor and each successful load read that cache. reload() requests
 * the list and reset() asks for more, with this adapter registered as the PartyInviteListener for
 * both results. Each outcome goes to the base adapter's listener and, if one is set, to a
 * CouponCountListener.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.content.Context;

import com.tencent.ibg.businesslogic.modulelist.database.module.ModuleList;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.PartyInviteListener;
import com.tencent.ibg.ipick.ui.activity.base.BaseDataViewListAdapter;
import com.tencent.ibg.ipick.ui.activity.user.CouponCountListener;
import com.tencent.ibg.ipick.ui.view.dialog.DialogController;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class PartyListAdapter extends BaseDataViewListAdapter implements PartyInviteListener {

    private int partyListType;
    /**
     * Null until the logic manager has a cached list; getCount reports zero in that case.
     */
    private ModuleList moduleList;
    private String partyId;
    private CouponCountListener userListCallback;

    public PartyListAdapter(String partyId, int partyListType, Context context) {
        super(context);
        this.partyId=partyId;
        this.context = context;
        this.partyListType = partyListType;
        this.moduleList = LogicManagerProvider.getPartyLogicManager().getCachedPartyList(partyId, partyListType);
    }

    @Override
    protected DataViewItem fetchDataItem(int index) {
        // Assumes moduleList is non-null, which holds whenever getCount has returned a positive
        // size.
        return (DataViewItem) moduleList.get(index);
    }


    @Override
    public void reload() {
        LogicManagerProvider.getPartyLogicManager().requestPartyList(partyId, partyListType, this);
    }

    /**
     * Changes the type used by later reload and reset calls. The current moduleList stays in place
     * until the next load replaces it.
     */
    public void setPartyListType(int partyListType) {
        this.partyListType = partyListType;
    }

    @Override
    public void reset() {
        // Loading more needs an existing list; with no list yet, reset does nothing.
        if (this.moduleList != null) {
            LogicManagerProvider.getPartyLogicManager().requestMorePartyList(partyId, partyListType,
                    this);
        }
    }

    @Override
    public int getCount() {
        return this.moduleList == null ? 0 : this.moduleList.size();
    }

    @Override
    public void onPartyListLoaded(String userId, int partyTypeFlag, boolean hasMore, int totalNum) {
        // hasMore goes to the listener before the list is swapped and redrawn.
        this.listener.onLoadStateChanged(hasMore);
        // The cache is read with the user id and type flag from the callback, not the adapter's
        // own fields, so the rows shown follow the request that completed.
        this.moduleList = LogicManagerProvider.getPartyLogicManager().getCachedPartyList(userId, partyTypeFlag);
        if (this.userListCallback != null) {
            this.userListCallback.onCountLoaded(totalNum, true);
        }
        notifyDataSetChanged();

    }

    @Override
    public void onPartyListFailed(String userId, int partyTypeFlag) {
        // The failure dialog appears only when the context implements DialogController.
        if (context instanceof DialogController) {
            ((DialogController) context).showFailDialog(LocaleUtils.getString(2131100275));
        }
        if (this.userListCallback != null) {
            // The callback gets -1 and false here, whereas onPartyListLoaded passes the real count
            // and true.
            this.userListCallback.onCountLoaded(-1, false);
        }
        // On failure the listener gets onLoadMore, whereas success calls onLoadStateChanged
        // instead.
        this.listener.onLoadMore();
    }

    /**
     * Optional; while it is null, count updates are skipped.
     */
    public void setUserListCallback(CouponCountListener callback) {
        this.userListCallback = callback;
    }
}
