/*
 * On tap, performs "searchrestaurant" with the search condition of the view's bound item and the
 * view's context. No JSON action is tried first.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class SearchTipsMoreClickListener implements View.OnClickListener{
	
	final SearchTipsMoreView view;
	
	SearchTipsMoreClickListener(SearchTipsMoreView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ActionPerformerFactory.performAction("searchrestaurant", view.more.getmSearchCondition(), view.getContext());
	}
	
}
