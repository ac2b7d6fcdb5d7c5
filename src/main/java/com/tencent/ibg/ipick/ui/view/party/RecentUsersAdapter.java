/*
 * Feeds a list of RecentUser items to the recent users grid, with one item_party_recent_user view
 * per entry. A row view is reused when Android passes one back, and each row is filled by calling
 * onPartySelected with the user and the source string.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;

import java.util.ArrayList;

class RecentUsersAdapter extends BaseAdapter {
    final PartyRecentUsersView ownerView;
    private ArrayList<RecentUser> users;
    private String source;

    RecentUsersAdapter(PartyRecentUsersView ownerView, ArrayList<RecentUser> users, String source) {
        this.ownerView = ownerView;
        this.source = source;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_party_recent_user must implement PartyCallback, or the cast below
        // throws ClassCastException.
        View itemView = convertView == null
                ? LayoutInflater.from(ownerView.getContext()).inflate(R.layout.item_party_recent_user, null)
                : convertView;
        ((PartyCallback) itemView).onPartySelected(users.get(position), source);
        return itemView;
    }
}
