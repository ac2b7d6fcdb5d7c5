/*
 * Turns a tap on a header pager page into onPhotoClick, using the page index read from the view's
 * tag.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.view.View;

class HeaderPageClickListener implements View.OnClickListener {

	final RestaurantDetailHeaderView.HeaderViewPageAdapter adapter;

	HeaderPageClickListener(
			RestaurantDetailHeaderView.HeaderViewPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold an Integer, or the cast and unboxing throw.
		int position = ((Integer) v.getTag()).intValue();

		if (adapter.headerView.listener != null) {
			adapter.headerView.listener.onPhotoClick(position);
		}

	}

}
