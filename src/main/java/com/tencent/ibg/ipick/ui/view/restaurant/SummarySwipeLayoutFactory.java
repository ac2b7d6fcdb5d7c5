/*
 * DataView whose createView inflates the summary swipe layout, ibg_restaurant_summary_swipe,
 * passing null as the final argument.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class SummarySwipeLayoutFactory extends DataView {
	@Override
	public View createView(Context context) {
		return inflateView(context, R.layout.ibg_restaurant_summary_swipe,
				null);
	}
}
