/*
 * On tap, performs "restaurantdetail" rather than a search. It passes the bound item's search
 * condition as the argument, along with the view's context.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class SearchTipsSingleClickListener implements View.OnClickListener{
	
	final SearchTipsSingleView view;
	
	SearchTipsSingleClickListener(SearchTipsSingleView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ActionPerformerFactory.performAction("restaurantdetail", view.single.getmSearchCondition(), view.getContext());
	}
	
}
