/*
 * One avatar cell in a party list row. onPartySelected loads the user's icon and shows a self
 * marker when the user's id equals the id passed in. PartyListView supplies that id as the party
 * author's id, so the marker picks out the author.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.party.database.module.RecentUser;
import com.tencent.ibg.ipick.ui.view.user.RoundImageView;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class PartyListRecentUserHeadView extends RelativeLayout implements PartyCallback{
	private RoundImageView avatarImage;
	private ImageView selfIcon;
	private String currentUserId;
	private RecentUser recentUser;

	public PartyListRecentUserHeadView(Context context) {
		super(context);
	}
	public PartyListRecentUserHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PartyListRecentUserHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		selfIcon = (ImageView) findViewById(R.id.partySelfIcon);
		avatarImage = (RoundImageView) findViewById(R.id.partySelectedUserImage);

	}

	@Override
	public void onPartySelected(DataViewItem d, String partyUserId) {
		// Null and non-RecentUser items leave the cell untouched.
		if (d != null && d instanceof RecentUser) {
			setCurrentUserId(partyUserId);
			recentUser = (RecentUser) d;
			avatarImage.loadImage(((RecentUser)d).getmIconurl());
			// The given id is stored first, and the marker is shown only when the user id is
			// non-empty and equal to it. INVISIBLE rather than GONE keeps the icon's space in the
			// layout.
			if (!TextUtils.isEmpty(recentUser.getmUserId()) && recentUser.getmUserId().equals(getCurrentUserId())) {
				selfIcon.setVisibility(VISIBLE);
			} else {
				selfIcon.setVisibility(INVISIBLE);
			}
		}		
	}
	public String getCurrentUserId() {
		return currentUserId;
	}
	public void setCurrentUserId(String currentUserId) {
		this.currentUserId = currentUserId;
	}

}
