/*
 * Shows a titled grid of recent users with a count line. onFinishInflate looks up the child views,
 * so the view must come from a layout, and bind must run after inflation. bind sets the title and
 * then, for a non-null list, the count text and a new RecentUsersAdapter that renders each user
 * with the given source.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;
import com.tencent.ibg.ipick.ui.widget.InnerGridView;
import com.tencent.ibg.ipick.util.LocaleUtils;

import java.util.ArrayList;

public class PartyRecentUsersView extends RelativeLayout {
    private InnerGridView userGrid;
    private TextView titleView;
    private TextView countView;
    private TextView moreView;
    private ArrayList<RecentUser> users;

    public PartyRecentUsersView(Context context) {
        super(context);
    }

    public PartyRecentUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PartyRecentUsersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.item_recent_users_title_text);
        countView = (TextView) findViewById(R.id.item_recent_users_count_text);
        userGrid = (InnerGridView) findViewById(R.id.item_recent_users_grid);
        moreView = (TextView) findViewById(R.id.item_recent_users_more_text);
    }

    public void bind(ArrayList<RecentUser> users, String title, String source) {
        this.users = users;
        titleView.setText(title);

        // With a null list only the title changes; the count and grid keep what they showed
        // before.
        if (users != null) {
            // party_invite_count is used as a format string, so 3 users fill its placeholder with
            // 3.
            countView.setText(String.format(LocaleUtils.getString(R.string.party_invite_count), users.size()));
            userGrid.setAdapter(new RecentUsersAdapter(this, users, source));
        }
    }
}
