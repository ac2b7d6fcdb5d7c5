/*
 * Header showing how many parties the user created and joined, plus a create button. bind fills
 * both counts from a UserPartyInfo and keeps that object. onClick either starts
 * CreatePartyActivity, or opens PartyListActivity for the created or joined list with the stored
 * user id. Until a UserPartyInfo has been bound, taps on the counts show a loading hint toast
 * instead of navigating.
 */
package com.tencent.ibg.ipick.ui.view.party;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.party.database.module.UserPartyInfo;
import com.tencent.ibg.ipick.ui.activity.party.CreatePartyActivity;
import com.tencent.ibg.ipick.ui.activity.party.PartyListActivity;
import com.tencent.ibg.ipick.ui.view.toast.ToastUtil;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.uilibrary.dataview.DataViewBinder;
import com.tencent.ibg.uilibrary.dataview.DataViewItem;

public class PartyHeadView extends RelativeLayout implements View.OnClickListener, DataViewBinder{

	private Button createButton;
	private TextView requestedCountText;
	private TextView joinedCountText;

	private UserPartyInfo userPartyInfo;

	public PartyHeadView(Context context) {
		super(context);
	}

	public PartyHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PartyHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		createButton = (Button) findViewById(R.id.partyCreateBt);
		requestedCountText = (TextView) findViewById(R.id.partyRequestedCountText);
		joinedCountText = (TextView) findViewById(R.id.partyJoinedCountText);
		
		createButton.setOnClickListener(this);
		requestedCountText.setOnClickListener(this);
		joinedCountText.setOnClickListener(this);
  	}
	
	@Override
	public void bind(DataViewItem dataViewItem) {
		// Null and other item types are ignored and leave the stored info unchanged.
		if (dataViewItem instanceof UserPartyInfo) {
			joinedCountText.setText(String.valueOf(((UserPartyInfo) dataViewItem).getmJoinePartyNum()));
			userPartyInfo =  (UserPartyInfo) dataViewItem;
			requestedCountText.setText(String.valueOf(userPartyInfo.getmCreatePartyNum()));
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.partyCreateBt:
				// Creating needs no bound data, so this always starts the create screen.
				getContext().startActivity( new Intent(getContext(), CreatePartyActivity.class ) );
				break;
			case R.id.partyRequestedCountText:
				// userPartyInfo is null until the first bind, so the user id needed below is not
				// known yet and only the hint toast is shown.
				if (userPartyInfo == null) {
					ToastUtil.show( getContext(), LocaleUtils.getString(R.string.party_loading_user_info_hint));
				} else { 
					Intent intent = new Intent(getContext(),PartyListActivity.class);
					// list flag 1: parties created by the user
					intent.putExtra("KEY_PARTY_LIST_FLAG", 1);
					intent.putExtra("KEY_USER_ID", userPartyInfo.getmUserId());
					getContext().startActivity(intent);
				}
				break;
			case R.id.partyJoinedCountText:
				// Uses the same guard as the created list; only the list flag differs.
				if (userPartyInfo == null) {
					ToastUtil.show(getContext(), LocaleUtils.getString(R.string.party_loading_user_info_hint));
				} else { 
					Intent intent1 = new Intent(getContext(), PartyListActivity.class);
					// list flag 2: parties joined by the user
					intent1.putExtra("KEY_PARTY_LIST_FLAG", 2);
					intent1.putExtra("KEY_USER_ID", userPartyInfo.getmUserId());
					getContext().startActivity(intent1);
				}
				break;
			default:
				break;
		}
	}

}
