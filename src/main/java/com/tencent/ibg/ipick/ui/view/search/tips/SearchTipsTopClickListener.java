/*
 * On tap, tries the bound tip's JSON action first. Only when executeJsonAction returns false does
 * it open "restaurantdetail" with the tip's search condition.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class SearchTipsTopClickListener implements View.OnClickListener{
	
	final SearchTipsTopView view;
	
	SearchTipsTopClickListener(SearchTipsTopView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// A true result skips the fallback entirely.
		if(!ActionProcessor.executeJsonAction(view.getContext(), view.tip.getmAction())){
			
			ActionPerformerFactory.performAction("restaurantdetail", view.tip.getmSearchCondition(), view.getContext());
		}
	}

	
	
}
