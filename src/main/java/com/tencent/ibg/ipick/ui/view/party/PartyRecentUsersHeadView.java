/*
 * One participant cell with an avatar, a nickname and a self marker. onPartySelected fills the
 * cell from a RecentUser and shows the marker only when that user's id equals the id passed in.
 * Other item types leave the cell untouched.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class PartyRecentUsersHeadView extends RelativeLayout implements PartyCallback{
	
	private TextView nameText;
	private RoundImageView avatarImage;
	private ImageView selfIcon;
	private String currentUserId;

	private RecentUser recentUser;

	public PartyRecentUsersHeadView(Context context) {
		super(context);
	}

	public PartyRecentUsersHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PartyRecentUsersHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		nameText = (TextView) findViewById(R.id.partySelectedUserNameText);
		avatarImage = (RoundImageView) findViewById(R.id.partySelectedUserImage);
		selfIcon = (ImageView) findViewById(R.id.partySelfIcon);
	}


	@Override
	public void onPartySelected(DataViewItem d, String partyUserId) {
		if (d instanceof RecentUser) {
			// The given id is stored first, so getCurrentUserId returns it for the comparison
			// below.
			setCurrentUserId(partyUserId);
			recentUser = (RecentUser) d;
			avatarImage.loadImage(recentUser.getmIconurl());
			nameText.setText(recentUser.getmNick());

			// An empty or null user id never matches. INVISIBLE rather than GONE keeps the
			// marker's space in the layout.
			if (!TextUtils.isEmpty(recentUser.getmUserId()) && recentUser.getmUserId().equals(getCurrentUserId())) {
				selfIcon.setVisibility(VISIBLE);
			} else {
				selfIcon.setVisibility(INVISIBLE);
			}
		}		
	}
	/**
	 * Returns the id last passed to onPartySelected, or null before the first call.
	 */
	public String getCurrentUserId() {
		return currentUserId;
	}
	public void setCurrentUserId(String currentUserId) {
		this.currentUserId = currentUserId;
	}

}
