/*
 * Records share dialog events for the restaurant through AnalyticsTracker.trackShare, each
 * callback under its own fixed label; showing the dialog and a share failure record nothing.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.ui.view.share.ShareDialog;
import com.tencent.ibg.ipick.ui.view.share.ShareDialogListener;

class InfoFirstShareListener implements ShareDialogListener {

	final RestaurantDetailInfoFirstView infoFirstView;

	InfoFirstShareListener(RestaurantDetailInfoFirstView infoFirstView) {
		this.infoFirstView = infoFirstView;
	}

	@Override
	public void onDialogShow(ShareDialog dialog) {
		// do nothing
	}

	@Override
	public void onDialogDismiss(ShareDialog dialog) {
		// Dismissing the dialog is recorded as "cancel", separately from onShareCancel, which uses
		// its own label.
		AnalyticsTracker.getInstance().trackShare(infoFirstView.context, infoFirstView.restaurantId,
				"cancel");
	}

	@Override
	public void onPrepareShare(ShareDialog dialog) {
		// The prepare, start, success and cancel callbacks each send one fixed label, whatever
		// channel the dialog used.
		AnalyticsTracker.getInstance().trackShare(infoFirstView.context, infoFirstView.restaurantId,
				"wechatmoment");
	}

	@Override
	public void onStartShare(ShareDialog dialog) {
		AnalyticsTracker.getInstance().trackShare(infoFirstView.context, infoFirstView.restaurantId,
				"wechatfriend");
	}

	@Override
	public void onShareSuccess(ShareDialog dialog) {
		AnalyticsTracker.getInstance().trackShare(infoFirstView.context, infoFirstView.restaurantId,
				"facebookfriend");
	}

	@Override
	public void onShareFailure(ShareDialog dialog) {
		// do nothing
	}

	@Override
	public void onShareCancel(ShareDialog dialog) {
		AnalyticsTracker.getInstance().trackShare(infoFirstView.context, infoFirstView.restaurantId,
				"facebookwall");
	}

}
