/*
 * Holds the three group views of a recent-users row, each looked up once by id from the inflated
 * layout. PartyRecentUsersAdapter keeps the holder as the view's tag and shows, hides and binds
 * these views on each getView call.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.ui.view.party.PartyRecentUsersView;

class PartyRecentUsersHolder {
    PartyRecentUsersView acceptedView;
    PartyRecentUsersView refusedView;
    PartyRecentUsersView uncertainView;
    final PartyRecentUsersAdapter owner;

    PartyRecentUsersHolder(PartyRecentUsersAdapter partyRecentUsersAdapater, View view) {
        this.owner = partyRecentUsersAdapater;

        this.acceptedView = (PartyRecentUsersView) view.findViewById(R.id.party_recent_users_accepted_view);

        this.refusedView = (PartyRecentUsersView) view.findViewById(R.id.party_recent_users_refused_view);

        this.uncertainView = (PartyRecentUsersView) view.findViewById(R.id.party_recent_users_uncertain_view);
    }
}
