/*
 * On tap, runs the JSON action held by the view's bound item. The call's return value is ignored,
 * and there is no fallback action.
 */
package com.tencent.ibg.ipick.ui.view.search.tips;

import android.view.View;

import com.tencent.ibg.ipick.ui.action.ActionProcessor;

class SearchTipsFreqareaClickListener implements View.OnClickListener{
	
	final SearchTipsFreqareaView view;
	
	SearchTipsFreqareaClickListener(SearchTipsFreqareaView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ActionProcessor.executeJsonAction(view.getContext(), view.action.getmAction());
	}
	
}
