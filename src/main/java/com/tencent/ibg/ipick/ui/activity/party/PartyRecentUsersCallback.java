/*
 * Stores a loaded recent-user list in PartyRecentUsersAdapter and refreshes it; a failure is only
 * passed to the base callback.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyRecentUserList;

class PartyRecentUsersCallback extends PartyCallbackAdapter {
    final PartyRecentUsersAdapter holder;

    PartyRecentUsersCallback(PartyRecentUsersAdapter partyRecentUsersAdapater) {
        this.holder = partyRecentUsersAdapater;
    }

    @Override
    public void onRecentUsersLoaded(PartyRecentUserList userList) {
        // The listener is notified before the data changes, and only on success; the failure path
        // does not notify it.
        this.holder.listener.onLoadMore();
        holder.recentUsers = userList;
        holder.notifyDataSetChanged();
    }

    @Override
    public void onRecentUsersFailed(String partyId) {
        super.onRecentUsersFailed(partyId);
    }
}
