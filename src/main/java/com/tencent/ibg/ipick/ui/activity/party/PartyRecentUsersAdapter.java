/*
 * Shows a party's recent users as at most one row, split into accepted, refused and uncertain
 * groups. reload() asks the party logic manager for the lists. PartyRecentUsersCallback then
 * stores the returned PartyRecentUserList in recentUsers and refreshes the adapter. getView binds
 * each non-empty group to its view in a PartyRecentUsersHolder and hides the empty ones.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.party.callback.PartyCallbackAdapter;
import com.tencent.ibg.ipick.logic.party.database.module.PartyRecentUserList;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;
import com.tencent.ibg.ipick.ui.activity.base.BaseListAdapter;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;

public class PartyRecentUsersAdapter extends BaseListAdapter {

    private Context context;
    private String partyId;

    /**
     * Package-visible so the callback can set it; it stays null until the first successful load.
     */
    PartyRecentUserList recentUsers;
    /**
     * A single callback instance is reused for every reload.
     */
    private PartyCallbackAdapter partyCallback = new PartyRecentUsersCallback(this);

    public PartyRecentUsersAdapter(Context context, String partyId) {
        this.context = context;
        this.partyId = partyId;
    }

    @Override
    public void reload() {
        LogicManagerProvider.getPartyLogicManager().requestRecentUsers(this.partyId, this.partyCallback);
    }

    @Override
    public void reset() {
    }

    @Override
    public int getCount() {
        // Zero rows until data has loaded, then exactly one row holding all three groups.
        return this.recentUsers == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object and no id; getView reads recentUsers directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        PartyRecentUsersHolder partyRecentUsersHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2130903274, null);
            // The holder is created once per inflated view and kept as its tag, so recycled views
            // skip the findViewById lookups.
            convertView.setTag(new PartyRecentUsersHolder(this, convertView));
        }
        partyRecentUsersHolder = (PartyRecentUsersHolder) convertView.getTag();
        if (this.recentUsers != null) {
            // Each flag is 0 when its list has users and 1 when it is null or empty. For example,
            // accepted users present and no refusals gives acceptedEmpty 0 and refusedEmpty 1, so
            // the accepted view shows and the refused view is hidden.
            int acceptedEmpty = !isEmptyList(this.recentUsers.getmAcceptRecentUserList()) ? 0 : 1;
            int refusedEmpty = !isEmptyList(this.recentUsers.getmRefuseRecentUserList()) ? 0 : 1;
            int uncertainEmpty = !isEmptyList(this.recentUsers.getmUncertainRecentUserList()) ? 0 : 1;
            // Visibility is set in both branches because a recycled view may still show a group
            // from earlier data.
            if (acceptedEmpty == 0) {
                ((PartyRecentUsersHolder) convertView.getTag()).acceptedView.setVisibility(View.VISIBLE);
                partyRecentUsersHolder.acceptedView.bind(this.recentUsers.getmAcceptRecentUserList(), LocaleUtils.getString(2131099988), "");
            } else {
                ((PartyRecentUsersHolder) convertView.getTag()).acceptedView.setVisibility(View.GONE);
            }
            if (refusedEmpty == 0) {
                partyRecentUsersHolder.refusedView.setVisibility(View.VISIBLE);
                partyRecentUsersHolder.refusedView.bind(this.recentUsers.getmRefuseRecentUserList(), LocaleUtils.getString(2131100089), "");
            } else {
                partyRecentUsersHolder.refusedView.setVisibility(View.GONE);
            }
            if (uncertainEmpty == 0) {
                partyRecentUsersHolder.uncertainView.setVisibility(View.VISIBLE);
                partyRecentUsersHolder.uncertainView.bind(this.recentUsers.getmUncertainRecentUserList(), LocaleUtils.getString(2131099946), "");
            } else {
                partyRecentUsersHolder.uncertainView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Treats null the same as an empty list, so a missing group is hidden rather than bound.
     */
    public boolean isEmptyList(ArrayList<RecentUser> userList) {
        return userList == null || userList.isEmpty();
    }
}
