/*
 * DataView whose createView inflates the restaurant list cell layout,
 * ibg_restaurant_list_cell_view_item_layout, passing null as the final argument.
 */
package com.tencent.ibg.ipick.ui.view.restaurant;

import android.content.Context;
import android.view.View;

import com.tencent.ibg.ipick.R;
import com.tencent.ibg.uilibrary.dataview.DataView;

public class RestaurantListCellItemFactory extends DataView {
	@Override
	public View createView(Context context) {
		return inflateView(context, R.layout.ibg_restaurant_list_cell_view_item_layout,
				null);
	}
}
