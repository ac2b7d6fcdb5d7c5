/*
 * Closes the create or edit party screen: it logs a cancel event, hides the keyboard and finishes
 * with an animation.
 */
package com.tencent.ibg.ipick.ui.activity.party;

import android.view.View;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;

class CancelClickListener implements View.OnClickListener {
	final CreatePartyActivity activity;

	CancelClickListener(CreatePartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 统计
		if(!this.activity.editMode) {
			// A new party is logged against the restaurant id. In edit mode the else branch logs
			// against the edited party's id.
			AnalyticsTracker.getInstance().trackRestaurantAction(this.activity,
					this.activity.restaurantId, "cancelcreate");
		}
		else {
			AnalyticsTracker.getInstance().trackPartyAction(this.activity,
					this.activity.partyDetail.getmPartyId(),
					"cancel");
		}

		this.activity.hideKeyboard();
		this.activity.finishWithAnim();
	}
}
