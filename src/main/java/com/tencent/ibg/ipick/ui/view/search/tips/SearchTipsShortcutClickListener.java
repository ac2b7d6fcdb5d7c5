/*
 * Each tap hands "searchrestaurant", the search condition of the bound shortcut item, and the
 * view's context to ActionPerformerFactory. The item is read from the view at click time.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;

class SearchTipsShortcutClickListener implements View.OnClickListener{
	
	final SearchTipsShortcutView view;
	
	SearchTipsShortcutClickListener(SearchTipsShortcutView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ActionPerformerFactory.performAction("searchrestaurant", view.shortcut.getmSearchCondition(), view.getContext());
	}
	
}
