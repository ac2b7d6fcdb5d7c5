package com.tencent.ibg.ipick.ui.view.search.tips;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionPerformerFactory;
import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class SearchTipsBottomClickListener implements View.OnClickListener{
	
	final SearchTipsBottomView view;
	
	SearchTipsBottomClickListener(SearchTipsBottomView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The search with the condition starts only when the JSON action reports it did not run.
		if(!ActionProcessor.executeJsonAction(view.getContext(), view.tipsBottom.getmAction())){
			ActionPerformerFactory.performAction("searchrestaurant", view.tipsBottom.getmSearchCondition(), view.getContext());
		}
	}
	
}
