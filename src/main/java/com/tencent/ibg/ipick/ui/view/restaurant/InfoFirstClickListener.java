/*
 * Dispatches clicks on the restaurant detail's action buttons by view id. Each case may record a
 * tracker action, toggle the matching state on the info view, forward to the hosting context when
 * it implements RestaurantActionListener, and report a button click with the restaurant id. Ids
 * not listed do nothing.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.mobanalytics.AnalyticsEvents;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.ui.view.share.ShareOptionActionFactory.ShareOptionActionType;
import com.tencent.ibg.ipick.ui.widget.scrolltabviewpager.TabTitleListener;

class InfoFirstClickListener implements View.OnClickListener {

	final RestaurantDetailInfoFirstView infoFirstView;

	InfoFirstClickListener(RestaurantDetailInfoFirstView infoFirstView) {
		this.infoFirstView = infoFirstView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.restaurantdetail_comment_btn:
			AnalyticsTracker.getInstance().trackAction(infoFirstView.context, infoFirstView.restaurantId,
					"rate");
			if (infoFirstView.context instanceof RestaurantActionListener){
				// When the summary is loaded and has at least one comment, the host switches to
				// its review tab; otherwise, or before the summary is set, the rate flow opens.
				if (infoFirstView.summary != null && infoFirstView.summary.getmCommentNum() > 0){
					((TabTitleListener)infoFirstView.getContext()).onTabTitleChanged("review");
				}
				else{
					((RestaurantActionListener)infoFirstView.context).onRate();
				}
				
				// This event is logged only when the context is a RestaurantActionListener, while
				// the Rating report below runs on every click.
				AnalyticsEvents.trackAccessPostFeed("restaurant_info_comment");
			} 
			
			LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(infoFirstView.restaurantId, 
					"Rating");
			break;
		// The config's "review" button writes a review, as the rate screen does.
		case R.id.restaurantdetail_comment_camera_btn:
			if (infoFirstView.context instanceof RestaurantActionListener)
				((RestaurantActionListener) infoFirstView.context).onRate();
			break;
		case R.id.restaurantdetail_favorite_btn:
			AnalyticsTracker.getInstance().trackAction(infoFirstView.context, infoFirstView.restaurantId,
					"collect");
			// The view's collection state is toggled before the host is told, so the button
			// reflects the tap even when the context is not a RestaurantActionListener.
			infoFirstView.toggleAction(ShareOptionActionType.ACTION_COLLECTION);
			if (infoFirstView.context instanceof RestaurantActionListener)
				((RestaurantActionListener) infoFirstView.context).onCollect();
			LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(infoFirstView.restaurantId, 
					"Favorite");
			break;
		case R.id.restaurantdetail_partybating_btn:
			AnalyticsTracker.getInstance().trackAction(infoFirstView.context, infoFirstView.restaurantId,
					"invite");
			if (infoFirstView.context instanceof RestaurantActionListener)
				((RestaurantActionListener) infoFirstView.context).onInvite();
			LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(infoFirstView.restaurantId, 
					"Meetup");
			break;
		case R.id.restaurantdetail_thumb_up_btn:
			infoFirstView.toggleAction(ShareOptionActionType.ACTION_THUMB_UP);
			if (infoFirstView.context instanceof RestaurantActionListener)
				((RestaurantActionListener) infoFirstView.context).onThumbUp();
			LogicManagerProvider.getStatLogicManager().reportRestaurantButtonClick(infoFirstView.restaurantId, 
					"Like");
			break;
		// Check-in toggles its state and notifies the host, but sends neither a tracker action nor
		// a button report.
		case R.id.restaurantdetail_checkin_btn:
			infoFirstView.toggleAction(ShareOptionActionType.ACTION_CHECKIN);
			if (infoFirstView.context instanceof RestaurantActionListener)
				((RestaurantActionListener) infoFirstView.context).onCheckin();
			break;
		}
	}

}
